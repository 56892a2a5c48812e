package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.contact.details.ContactDetailViewModel;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsHost;
import com.elvalio.itelmobiledialer.contact.details.SharedMediaAdapter;

import yk.CallLogAdapter;

/**
 * Binding of activity_contact_details: the contact's top view (picture, name, number), the rows
 * that ContactDetailViewModel switches, the shared media row and the contact's call log. Its
 * variables are the view model, the host screen and the two list adapters.
 */
public abstract class ContactDetailsBinding extends ViewDataBinding {

    /** The included top view with the contact's picture. */
    public final ContactDetailsTopViewBinding contact;

    protected ContactDetailViewModel mViewModel;
    protected ContactDetailsHost mHost;
    protected SharedMediaAdapter mSharedMediaAdapter;
    protected CallLogAdapter mCallLogListAdapter;

    protected ContactDetailsBinding(Object bindingComponent, View root, int localFieldCount,
            ContactDetailsTopViewBinding contact) {
        super(bindingComponent, root, localFieldCount);
        this.contact = contact;
    }

    public ContactDetailViewModel getViewModel() {
        return mViewModel;
    }

    public ContactDetailsHost getHost() {
        return mHost;
    }

    public SharedMediaAdapter getSharedMediaAdapter() {
        return mSharedMediaAdapter;
    }

    public CallLogAdapter getCallLogListAdapter() {
        return mCallLogListAdapter;
    }

    public abstract void setViewModel(ContactDetailViewModel viewModel);

    public abstract void setHost(ContactDetailsHost host);

    public abstract void setSharedMediaAdapter(SharedMediaAdapter sharedMediaAdapter);

    public abstract void setCallLogListAdapter(CallLogAdapter callLogListAdapter);
}
