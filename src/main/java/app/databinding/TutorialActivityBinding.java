/*
 * Extends the tutorial binding with its own typed references to the root layout and three texts.
 * The texts are also passed up to ActivityTutorialBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nurutalk.app.R;

/** Binding of the layout activity_tutorial: holds its views; the mapper builds it from the slots below. */
public class TutorialActivityBinding extends databinding.ActivityTutorialBinding {

    /**
     * Only the three texts have entries here, at slots 2 to 4. Neither rootLayout nor included is
     * looked up through this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.textView3, 3);
        sViewsWithIds.put(R.id.textView4, 4);
    }

    public final LinearLayout rootLayout;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;

    public TutorialActivityBinding(View root, LinearLayout rootLayout, TextView textView2, TextView textView3, TextView textView4, Object included) {
        super(root, textView2, textView3, textView4);
        this.rootLayout = rootLayout;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }
}
