package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nurutalk.app.R;

/** Binding of the layout rate_and_talktime: holds its views; the mapper builds it from the slots below. */
public class RateAndTalktimeBinding extends LayoutOnlyBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textView1, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.imageView3, 3);
        sViewsWithIds.put(R.id.textView4, 4);
    }

    public final ImageView imageView3;
    public final ConstraintLayout rootLayout;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView4;

    public RateAndTalktimeBinding(Object component, View root, ImageView imageView3, ConstraintLayout rootLayout, TextView textView1, TextView textView2, TextView textView4) {
        super(root);
        this.imageView3 = imageView3;
        this.rootLayout = rootLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView4 = textView4;
    }

    /** Shows the rate row (the layout's root) when visible is true and removes it otherwise. */
    public void setEmptyVisible(boolean visible) {
        rootLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
