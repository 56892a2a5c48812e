/*
 * Holds the views of one dial pad contact suggestion row as plain mutable fields, set by whatever
 * code inflates the row.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of one dial pad contact suggestion row (dial_pad_contacts_single_item), filled in by DialpadContactsAdapter. */
public final class DialContactItemBinding implements ViewBinding {
    /**
     * getRoot returns this field, so it must be assigned before the binding reaches code that
     * calls getRoot; otherwise that code gets null.
     */
    public LinearLayout root;
    public Button unblockButton;
    public LinearLayout callButtonsHolder;
    public FrameLayout contactImageHolder;
    public ShapeableImageView contactImage;
    public RelativeLayout mainContent;
    public ShapeableImageView onlineStatus;
    public RelativeLayout phoneContactHeaderHolder;
    public TextView name;
    public TextView phoneNumber;
    public TextView sectionLetter;

    @Override
    public View getRoot() {
        return root;
    }
}
