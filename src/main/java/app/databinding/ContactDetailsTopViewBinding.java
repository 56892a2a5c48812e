package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.contact.details.ContactDetailViewModel;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsHost;

/**
 * Binding of contact_details_top_view, the head of the contact details screen: the contact's
 * picture, name and number, bound to ContactDetailViewModel, with its clicks going to the host.
 */
public abstract class ContactDetailsTopViewBinding extends ViewDataBinding {

    public final ImageView imageViewContactImage;

    protected ContactDetailsTopViewBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView imageViewContactImage) {
        super(bindingComponent, root, localFieldCount);
        this.imageViewContactImage = imageViewContactImage;
    }

    public abstract void setActivity(ContactDetailsHost host);

    public abstract void setViewModel(ContactDetailViewModel viewModel);
}
