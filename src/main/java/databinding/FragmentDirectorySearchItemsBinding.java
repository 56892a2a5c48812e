/*
 * Holds the views of one directory search result row: the contact's picture, name and number, and
 * the add-to-contact, audio call and message icons. The caller finds the views and passes them in,
 * because the class has no inflate or bind step of its own. It only keeps the references and
 * returns rootView as the row's root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of a directory search row (fragment_directory_search_items); the root is the row's
 * main content itself.
 */
public final class FragmentDirectorySearchItemsBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageView ivAddToContact;
    public final ImageView ivAudioCall;
    public final ImageView ivMessage;
    public final ShapeableImageView ivPhoneContactImage;
    public final ConstraintLayout mainContent;
    public final TextView tvContactName;
    public final TextView tvPhoneNumber;

    /**
     * Each argument is stored as given, with no null check, so a missing view shows up only when a
     * caller uses that field.
     */
    public FragmentDirectorySearchItemsBinding(ConstraintLayout rootView, ImageView ivAddToContact, ImageView ivAudioCall,
                                               ImageView ivMessage, ShapeableImageView ivPhoneContactImage,
                                               ConstraintLayout mainContent, TextView tvContactName, TextView tvPhoneNumber) {
        this.rootView = rootView;
        this.ivAddToContact = ivAddToContact;
        this.ivAudioCall = ivAudioCall;
        this.ivMessage = ivMessage;
        this.ivPhoneContactImage = ivPhoneContactImage;
        this.mainContent = mainContent;
        this.tvContactName = tvContactName;
        this.tvPhoneNumber = tvPhoneNumber;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
