/*
 * Holds the root ConstraintLayout of one add_new_did_list_item row; no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

import com.nurutalk.app.R;

/** Binding of the layout add_new_did_list_item: holds its views; the mapper builds it from the slots below. */
public class AddNewDidListItemBinding extends LayoutOnlyBinding {

    /**
     * Maps each view id to a slot number from 1 to 6; the static block fills it once, before any
     * instance exists.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView1, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.textView3, 3);
        sViewsWithIds.put(R.id.textView4, 4);
        sViewsWithIds.put(R.id.textView5, 5);
        sViewsWithIds.put(R.id.button6, 6);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Only the root view goes to the base constructor; rootLayout is stored as given.
     */
    public AddNewDidListItemBinding(Object component, View root, ConstraintLayout rootLayout) {
        super(root);
        this.rootLayout = rootLayout;
    }
}
