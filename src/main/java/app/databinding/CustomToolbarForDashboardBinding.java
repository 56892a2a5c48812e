/*
 * Holds the views of the dashboard's custom toolbar, two images and two text views under a root,
 * after they have been found by id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nurutalk.app.R;

/** Binding of the layout custom_toolbar_for_dashboard: holds its views; the mapper builds it from the slots below. */
public class CustomToolbarForDashboardBinding extends LayoutOnlyBinding {

    /**
     * The slots run from 1 to 4 and match the digits in the view names; a builder reads the slot
     * for each id to place the view it finds.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView1, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.textView3, 3);
        sViewsWithIds.put(R.id.imageView4, 4);
    }

    /**
     * Typed as a plain View, so no particular layout class is assumed for the toolbar's root.
     */
    public final View rootLayout;
    public final AppCompatImageView imageView1;
    public final AppCompatImageView imageView4;
    public final TextView textView3;
    public final TextView textView2;

    public CustomToolbarForDashboardBinding(Object component, View root, View rootLayout, AppCompatImageView imageView1, AppCompatImageView imageView4, TextView textView3, TextView textView2) {
        super(root);
        this.rootLayout = rootLayout;
        this.imageView1 = imageView1;
        this.imageView4 = imageView4;
        this.textView3 = textView3;
        this.textView2 = textView2;
    }
}
