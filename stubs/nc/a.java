/*
 * Stand-in for the cell scanner of the Huawei location kit (R8 name nc.a), which Maven Central does
 * not serve; i is set while a scan is out, a gives the cells of a scan as the kit keeps them.
 */
package nc;

import java.util.ArrayList;
import java.util.List;

public final class a {
    public boolean i;

    public Object a(List cells) {
        return new ArrayList<Object>(cells);
    }
}
