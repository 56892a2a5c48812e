/*
 * Holds the views of the roaming package screen as the mapper passes them. It binds no variables
 * and keeps nothing beyond these references.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;

/** Binding of the layout fragment_roaming_package: holds its views; the mapper builds it from the slots below. */
public class FragmentRoamingPackageBinding extends LayoutOnlyBinding {

    /**
     * Maps each view id to its index in the array that mapBindings fills, so the mapper can pick
     * out the views it passes to the constructor; these indexes run 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerView1, 1);
        sViewsWithIds.put(R.id.progressBar2, 2);
        sViewsWithIds.put(R.id.layout3, 3);
        sViewsWithIds.put(R.id.button4, 4);
        sViewsWithIds.put(R.id.button5, 5);
    }

    public final Button button5;
    public final Button button4;
    public final View rootLayout;
    public final ProgressBar progressBar2;
    public final RecyclerView recyclerView1;

    /**
     * The parameters are positional and two of them are Buttons, so swapping them still compiles
     * but stores each button in the other's field.
     */
    public FragmentRoamingPackageBinding(Object component, View root, Button button5, Button button4, View rootLayout, ProgressBar progressBar2, RecyclerView recyclerView1) {
        super(root);
        this.button5 = button5;
        this.button4 = button4;
        this.rootLayout = rootLayout;
        this.progressBar2 = progressBar2;
        this.recyclerView1 = recyclerView1;
    }
}
