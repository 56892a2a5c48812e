/*
 * Holds the views of one in-app purchase row as the mapper passes them: its root layout and two
 * text views. It binds no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nurutalk.app.R;

/** Binding of the layout google_in_app_purchase_single_item: holds its views; the mapper builds it from the slots below. */
public class GoogleInAppPurchaseSingleItemBinding extends LayoutOnlyBinding {

    /**
     * Gives mapBindings the array indexes 1 and 2 for the two text views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textView1, 1);
        sViewsWithIds.put(R.id.textView2, 2);
    }

    public final RelativeLayout rootLayout;
    public final TextView textView2;
    public final TextView textView1;

    /**
     * textView2 comes before textView1 and both are TextViews, so swapping them still compiles but
     * binds the wrong view.
     */
    public GoogleInAppPurchaseSingleItemBinding(Object component, View root, RelativeLayout rootLayout, TextView textView2, TextView textView1) {
        super(root);
        this.rootLayout = rootLayout;
        this.textView2 = textView2;
        this.textView1 = textView1;
    }
}
