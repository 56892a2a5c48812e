package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.elvalio.itelmobiledialer.contact.details.ContactDetailViewModel;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsHost;

/**
 * Binding of contact_details_top_view, the head of the contact details screen: the contact's
 * picture, name and number, bound to ContactDetailViewModel, with its clicks going to the host.
 */
public abstract class ContactDetailsTopViewBinding extends ViewDataBinding {

    public final ImageView imageViewContactImage;

    /** The call and message buttons and the status line; null in a binding made without them. */
    public final FloatingActionButton callButton;
    /** The contact's picture: the same view as imageViewContactImage. */
    public final ImageView profileImage;
    public final FloatingActionButton messageButton;
    public final TextView statusTextView;

    protected ContactDetailsHost handler;
    protected ContactDetailViewModel viewModel;

    protected ContactDetailsTopViewBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView imageViewContactImage) {
        this(bindingComponent, root, localFieldCount, null, imageViewContactImage, null, null);
    }

    protected ContactDetailsTopViewBinding(Object bindingComponent, View root,
            FloatingActionButton callButton, ImageView profileImage, FloatingActionButton messageButton,
            TextView statusTextView) {
        this(bindingComponent, root, 7, callButton, profileImage, messageButton, statusTextView);
    }

    private ContactDetailsTopViewBinding(Object bindingComponent, View root, int localFieldCount,
            FloatingActionButton callButton, ImageView profileImage, FloatingActionButton messageButton,
            TextView statusTextView) {
        super(bindingComponent, root, localFieldCount);
        this.imageViewContactImage = profileImage;
        this.callButton = callButton;
        this.profileImage = profileImage;
        this.messageButton = messageButton;
        this.statusTextView = statusTextView;
    }

    /** The host screen; the layout calls this variable both activity and handler. */
    public void setActivity(ContactDetailsHost host) {
        setHandler(host);
    }

    public abstract void setHandler(ContactDetailsHost handler);

    public abstract void setViewModel(ContactDetailViewModel viewModel);
}
