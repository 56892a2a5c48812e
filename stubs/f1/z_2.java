/*
 * Stand-in for an R8-renamed androidx accessibility command (f1.z_2; AccessibilityViewCommand
 * with its arguments dropped by R8), which app code can't name; only i, which acts on the view and
 * tells whether it did.
 */
package f1;

import android.view.View;

public interface z_2 {
    boolean i(View view);
}
