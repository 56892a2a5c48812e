/*
 * Stand-in for material's ExtendedFloatingActionButton.Size (R8 name z6.g_2), a package-private
 * interface that app code can't reach: the size and padding of one button state.
 */
package z6;

import android.view.ViewGroup;

public interface g_2 {
    int getWidth();

    int getHeight();

    /** The layout parameters of the state. */
    ViewGroup.LayoutParams o();

    /** The start padding of the state. */
    int k();

    /** The end padding of the state. */
    int s();
}
