/*
 * Keeps the root layout of the old image dialog screen for the mapper. It binds no variables and
 * stores no other view reference.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.github.chrisbanes.photoview.PhotoView;

import com.nurutalk.app.R;

/** Binding of the layout activity_image_dialog_old: holds its views; the mapper builds it from the slots below. */
public class ImageDialogOldActivityBinding extends LayoutOnlyBinding {

    /**
     * Maps the eight view ids inside the layout to array indexes 1 to 8 for mapBindings. The
     * constructor keeps only the root layout, so the views found this way are not stored in this
     * binding.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.photoView1, 1);
        sViewsWithIds.put(R.id.layout2, 2);
        sViewsWithIds.put(R.id.imageView3, 3);
        sViewsWithIds.put(R.id.imageView4, 4);
        sViewsWithIds.put(R.id.imageView5, 5);
        sViewsWithIds.put(R.id.imageView6, 6);
        sViewsWithIds.put(R.id.progressBar7, 7);
        sViewsWithIds.put(R.id.button8, 8);
    }

    public final ConstraintLayout rootLayout;

    public ImageDialogOldActivityBinding(Object component, View root, ConstraintLayout rootLayout) {
        super(root);
        this.rootLayout = rootLayout;
    }
}
