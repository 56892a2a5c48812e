/*
 * Holds the views of one selectable row: two text views and a radio button inside a linear layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nurutalk.app.R;

/** Binding of the layout did_selection_item: holds its views; the mapper builds it from the slots below. */
public class DidSelectionItemBinding extends LayoutOnlyBinding {

    /**
     * Three ids in slots 1 to 3, matching the digits in the field names; a builder uses this table
     * to find each view before calling the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textView1, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.radioButton3, 3);
    }

    public final TextView textView1;
    public final TextView textView2;
    public final RadioButton radioButton3;
    public final LinearLayout rootLayout;

    public DidSelectionItemBinding(Object component, View root, TextView textView1, TextView textView2, RadioButton radioButton3, LinearLayout rootLayout) {
        super(root);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.radioButton3 = radioButton3;
        this.rootLayout = rootLayout;
    }
}
