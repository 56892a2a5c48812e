package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nurutalk.app.R;

/** Binding of the layout custom_toolbar_with_only_title: holds its views; the mapper builds it from the slots below. */
public class CustomToolbarWithOnlyTitleBinding extends LayoutOnlyBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textView1, 1);
    }

    public final View rootLayout;
    public final TextView textView1;

    public CustomToolbarWithOnlyTitleBinding(Object component, View root, View rootLayout, TextView textView1) {
        super(root);
        this.rootLayout = rootLayout;
        this.textView1 = textView1;
    }
}
