/*
 * Holds the views of one contact picker row, among them a picture, a status icon, and name, number
 * and info texts. A builder uses the id table below to find the views, then hands them to the
 * constructor, which only stores them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;

import com.nurutalk.app.R;

/** Binding of the layout contact_picker_list_single_item_original: holds its views; the mapper builds it from the slots below. */
public class ContactPickerListSingleItemBinding extends LayoutOnlyBinding {

    /**
     * Ten view ids map to slots 1 through 10 of the found-views array. Each id must appear once,
     * because a SparseIntArray keeps only the last slot put for a key.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.nameText, 1);
        sViewsWithIds.put(R.id.statusIcon, 2);
        sViewsWithIds.put(R.id.numberText, 3);
        sViewsWithIds.put(R.id.infoText, 4);
        sViewsWithIds.put(R.id.shapeableImageView5, 5);
        sViewsWithIds.put(R.id.imageView6, 6);
        sViewsWithIds.put(R.id.textView7, 7);
        sViewsWithIds.put(R.id.imageView8, 8);
        sViewsWithIds.put(R.id.imageView9, 9);
        sViewsWithIds.put(R.id.shapeableImageView10, 10);
    }

    public final ConstraintLayout rootLayout;
    public final ImageView imageView8;
    public final ImageView statusIcon;
    public final ImageView imageView9;
    public final ShapeableImageView shapeableImageView5;
    public final ImageView imageView6;
    public final TextView nameText;
    public final TextView numberText;
    public final TextView infoText;

    /**
     * The parameter order differs from the slot order in the table, so callers must match views by
     * name, not by slot number.
     */
    public ContactPickerListSingleItemBinding(Object component, View root, ConstraintLayout rootLayout, ImageView imageView8, ImageView statusIcon, ImageView imageView9, ShapeableImageView shapeableImageView5, ImageView imageView6, TextView nameText, TextView numberText, TextView infoText) {
        super(root);
        this.rootLayout = rootLayout;
        this.imageView8 = imageView8;
        this.statusIcon = statusIcon;
        this.imageView9 = imageView9;
        this.shapeableImageView5 = shapeableImageView5;
        this.imageView6 = imageView6;
        this.nameText = nameText;
        this.numberText = numberText;
        this.infoText = infoText;
    }
}
