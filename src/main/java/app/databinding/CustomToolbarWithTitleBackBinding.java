/*
 * Holds the views of a toolbar with one image and one title; they are found by id and passed in
 * already looked up.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

import com.nurutalk.app.R;

/** Binding of the layout custom_toolbar_with_title_back: holds its views; the mapper builds it from the slots below. */
public class CustomToolbarWithTitleBackBinding extends LayoutOnlyBinding {

    /**
     * Two ids, in slots 1 and 2; a new view in the layout needs its id and the next free slot
     * added here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView1, 1);
        sViewsWithIds.put(R.id.textView2, 2);
    }

    public final AppCompatImageView imageView1;
    public final View rootLayout;
    public final TextView textView2;

    /**
     * Stores the given views as they are; the parent keeps root.
     */
    public CustomToolbarWithTitleBackBinding(Object component, View root, AppCompatImageView imageView1, View rootLayout, TextView textView2) {
        super(root);
        this.imageView1 = imageView1;
        this.rootLayout = rootLayout;
        this.textView2 = textView2;
    }
}
