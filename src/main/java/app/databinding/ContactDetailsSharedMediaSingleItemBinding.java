/*
 * Holds the views of one shared media item. A builder finds each view by id through the table
 * below, then passes the found views to the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nurutalk.app.R;

/** Binding of the layout contact_details_shared_media_single_item: holds its views; the mapper builds it from the slots below. */
public class ContactDetailsSharedMediaSingleItemBinding extends LayoutOnlyBinding {

    /**
     * Maps each view id to its slot in the array of found views. The slots run from 1 to 4, and
     * slot 0 is not used by this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.thumbnail, 1);
        sViewsWithIds.put(R.id.imageView2, 2);
        sViewsWithIds.put(R.id.captionText, 3);
        sViewsWithIds.put(R.id.mediaIcon, 4);
    }

    public final ImageView mediaIcon;
    public final ImageView imageView2;
    public final ConstraintLayout rootLayout;
    public final TextView captionText;
    public final ImageView thumbnail;

    /**
     * Each view arrives already looked up; LayoutOnlyBinding receives root, and this class stores
     * the other five views.
     */
    public ContactDetailsSharedMediaSingleItemBinding(Object component, View root, ImageView mediaIcon, ImageView imageView2, ConstraintLayout rootLayout, TextView captionText, ImageView thumbnail) {
        super(root);
        this.mediaIcon = mediaIcon;
        this.imageView2 = imageView2;
        this.rootLayout = rootLayout;
        this.captionText = captionText;
        this.thumbnail = thumbnail;
    }
}
