/*
 * Holds the views and variables of the contact details screen, and leaves the four layout-named
 * setters to a subclass. Two protected constructors feed one private one. The four-argument form
 * leaves every view field null apart from the included top view. The long form takes all 24 views
 * and fixes the observed-field count at 25. The top view binding is stored twice, as contact and
 * topViewBinding. The host and the shared media adapter each have a plain setter that forwards to
 * the layout-named abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.contact.details.ContactDetailViewModel;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsHost;
import com.elvalio.itelmobiledialer.contact.details.SharedMediaAdapter;

import yk.CallLogAdapter;

/**
 * Binding of activity_contact_details: the contact's top view (picture, name, number), the rows
 * that ContactDetailViewModel switches, the shared media row and the contact's call log. Its
 * variables are the view model, the host screen and the two list adapters (the shared media
 * adapter is the layout's viewState variable).
 */
public abstract class ContactDetailsBinding extends ViewDataBinding {

    /** The included top view with the contact's picture. */
    public final ContactDetailsTopViewBinding contact;
    /** The same included top view, under the name the layout's binding uses. */
    public final ContactDetailsTopViewBinding topViewBinding;

    /**
     * One view per constructor argument, in the constructors' order; every one of these is null
     * when the binding is built through the four-argument constructor.
     */
    public final LinearLayout mediaVisibleLayout;
    public final LinearLayout lockedLayout;
    public final TextView autoReplyView;
    public final LinearLayout birthdayLayout;
    public final TextView mediaCountText;
    public final LinearLayout contactSavedLayout;
    public final LinearLayout favouriteLayout;
    public final TextView messageRow;
    public final TextView callRow;
    public final LinearLayout privateLayout;
    public final LinearLayout reportedLayout;
    public final RecyclerView callLogRecycler;
    public final RecyclerView membersRecycler;
    public final SwitchCompat ringMuteSwitch;
    public final SwitchCompat notificationMuteSwitch;
    public final TextView callBarredLayout;
    public final LinearLayout recordingLayout;
    public final TextView syncingLayout;
    public final TextView fileCountText;
    public final TextView shareLayout;
    public final TextView numberText;
    public final TextView callCountText;
    public final TextView deleteLayout;

    /**
     * The getters return these as they stand; nothing in this class assigns them, so they stay
     * null until a subclass stores a value.
     */
    protected ContactDetailViewModel viewModel;
    protected ContactDetailsHost host;
    protected SharedMediaAdapter viewState;
    protected CallLogAdapter callLogAdapter;

    /**
     * Builds a binding whose only view is the included top view. contact lands in the
     * topViewBinding slot, the 18th view argument, and the other 23 views are null, so code using
     * this form must null-check those fields.
     */
    protected ContactDetailsBinding(Object bindingComponent, View root, int localFieldCount,
            ContactDetailsTopViewBinding contact) {
        this(bindingComponent, root, localFieldCount, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, contact, null, null, null, null,
                null, null);
    }

    /**
     * Takes every view in layout order and fixes localFieldCount at 25, which sizes
     * ViewDataBinding's table of observed fields for this binding.
     */
    protected ContactDetailsBinding(Object bindingComponent, View root, LinearLayout mediaVisibleLayout,
            LinearLayout lockedLayout, TextView autoReplyView, LinearLayout birthdayLayout,
            TextView mediaCountText, LinearLayout contactSavedLayout, LinearLayout favouriteLayout,
            TextView messageRow, TextView callRow, LinearLayout privateLayout, LinearLayout reportedLayout,
            RecyclerView callLogRecycler, RecyclerView membersRecycler, SwitchCompat ringMuteSwitch,
            SwitchCompat notificationMuteSwitch, TextView callBarredLayout, LinearLayout recordingLayout,
            ContactDetailsTopViewBinding topViewBinding, TextView syncingLayout, TextView fileCountText,
            TextView shareLayout, TextView numberText, TextView callCountText, TextView deleteLayout) {
        this(bindingComponent, root, 25, mediaVisibleLayout, lockedLayout, autoReplyView, birthdayLayout,
                mediaCountText, contactSavedLayout, favouriteLayout, messageRow, callRow, privateLayout,
                reportedLayout, callLogRecycler, membersRecycler, ringMuteSwitch, notificationMuteSwitch,
                callBarredLayout, recordingLayout, topViewBinding, syncingLayout, fileCountText, shareLayout,
                numberText, callCountText, deleteLayout);
    }

    private ContactDetailsBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout mediaVisibleLayout, LinearLayout lockedLayout, TextView autoReplyView,
            LinearLayout birthdayLayout, TextView mediaCountText, LinearLayout contactSavedLayout,
            LinearLayout favouriteLayout, TextView messageRow, TextView callRow, LinearLayout privateLayout,
            LinearLayout reportedLayout, RecyclerView callLogRecycler, RecyclerView membersRecycler,
            SwitchCompat ringMuteSwitch, SwitchCompat notificationMuteSwitch, TextView callBarredLayout,
            LinearLayout recordingLayout, ContactDetailsTopViewBinding topViewBinding, TextView syncingLayout,
            TextView fileCountText, TextView shareLayout, TextView numberText, TextView callCountText,
            TextView deleteLayout) {
        // The superclass must run first; it records the root view and sizes the observed-field
        // table from localFieldCount.
        super(bindingComponent, root, localFieldCount);
        // Both names point at the same included binding, so code that uses either one reaches the
        // same views.
        this.contact = topViewBinding;
        this.topViewBinding = topViewBinding;
        this.mediaVisibleLayout = mediaVisibleLayout;
        this.lockedLayout = lockedLayout;
        this.autoReplyView = autoReplyView;
        this.birthdayLayout = birthdayLayout;
        this.mediaCountText = mediaCountText;
        this.contactSavedLayout = contactSavedLayout;
        this.favouriteLayout = favouriteLayout;
        this.messageRow = messageRow;
        this.callRow = callRow;
        this.privateLayout = privateLayout;
        this.reportedLayout = reportedLayout;
        this.callLogRecycler = callLogRecycler;
        this.membersRecycler = membersRecycler;
        this.ringMuteSwitch = ringMuteSwitch;
        this.notificationMuteSwitch = notificationMuteSwitch;
        this.callBarredLayout = callBarredLayout;
        this.recordingLayout = recordingLayout;
        this.syncingLayout = syncingLayout;
        this.fileCountText = fileCountText;
        this.shareLayout = shareLayout;
        this.numberText = numberText;
        this.callCountText = callCountText;
        this.deleteLayout = deleteLayout;
    }

    public ContactDetailViewModel getViewModel() {
        return viewModel;
    }

    public ContactDetailsHost getHost() {
        return host;
    }

    /**
     * Returns the viewState variable; setSharedMediaAdapter forwards to setViewState, so the two
     * names refer to one variable.
     */
    public SharedMediaAdapter getSharedMediaAdapter() {
        return viewState;
    }

    public CallLogAdapter getCallLogListAdapter() {
        return callLogAdapter;
    }

    public abstract void setViewModel(ContactDetailViewModel viewModel);

    /** The host screen; the layout calls this variable activity. */
    public void setHost(ContactDetailsHost host) {
        // Only forwards, so all work happens in the subclass's setActivity, and overriding
        // setActivity alone changes both entry points.
        setActivity(host);
    }

    public abstract void setActivity(ContactDetailsHost host);

    /** The shared media adapter; the layout calls this variable viewState. */
    public void setSharedMediaAdapter(SharedMediaAdapter sharedMediaAdapter) {
        // Forwards to setViewState, the layout's name for this variable; getSharedMediaAdapter
        // reads the matching viewState field.
        setViewState(sharedMediaAdapter);
    }

    public abstract void setViewState(SharedMediaAdapter viewState);

    /**
     * Unlike the host and the media adapter, the call log adapter has a single setter, whose name
     * matches getCallLogListAdapter.
     */
    public abstract void setCallLogListAdapter(CallLogAdapter callLogListAdapter);
}
