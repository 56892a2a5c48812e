/*
 * Offers one static list, created once when the class loads.
 */
package app.settings;

import java.util.ArrayList;

public abstract class SharedItems {
    public static final ArrayList pendingItems;

    static {
        pendingItems = new ArrayList();
    }
}
