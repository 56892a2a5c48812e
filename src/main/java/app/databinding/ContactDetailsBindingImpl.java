/*
 * Binds the contact details screen's views to a ContactDetailViewModel's LiveData fields and sends
 * the screen's clicks and switch toggles to its host activity. The setters for the host, the two
 * adapters and the view model, and onFieldChange for each observed LiveData, set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and updates
 * only the views whose bits are set. The listener objects made in the constructor carry numeric
 * source ids, and _internalCallbackOnClick and onTermsCheckedChanged switch on those ids after
 * casting the host to ContactDetailsActivity. Mute toggles read and write per-number expiry keys
 * through PreferenceDataManager. An included top-view binding receives the same host, view model
 * and lifecycle owner, and is rebound at the end of every pass.
 */
package app.databinding;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.values.ChatConstants;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailViewModel;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsHost;
import com.elvalio.itelmobiledialer.contact.details.SharedMediaAdapter;
import com.elvalio.itelmobiledialer.contact.details.MuteDismissListener;
import com.elvalio.itelmobiledialer.ui.activity.settings_notification_tone.NotificationSettingsActivity;
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.UserWiseFullCallLogActivity;
import com.elvalio.itelmobiledialer.util.AppConstants;

import callback.CheckedChangeHandler;
import callback.CheckedChangeListener;
import callback.ClickCallback;
import callback.ClickCallback2;
import ih.MuteDialog;
import bindings.BindingAdapters;
import blocking.ContactActionsHelper;
import yk.CallLogAdapter;
import views.ViewUtils;
import app.text.StringHelper;

import checks.NullChecks;
import timber.log.Timber;

/**
 * Acts as both the click handler and the checked-change handler for its own listener fields. Each
 * listener is built with this binding and a source id, and those ids are the cases handled below.
 * Views and bindings not declared here (mediaVisibleLayout, topViewBinding, host, viewModel and so
 * on) are inherited fields that the super constructor call fills.
 */
public final class ContactDetailsBindingImpl extends ContactDetailsBinding implements ClickCallback, CheckedChangeHandler {
    /**
     * Describes layout includes for a bindings array of 33 slots; the static block registers the
     * one include.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(33);
    /**
     * Views that have an id but no binding expression, mapped to their slot in the bindings array
     * so that mapBindings still finds them.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Listener fields are final and created once in the constructor, but executeBindings attaches
     * them to views only when the full-rebind bit 29 is set.
     */
    public final ClickCallback2 avatarListener;
    public final ClickCallback2 backListener;
    public final ClickCallback2 blockListener;
    public final TextView blockTextView;
    public final ClickCallback2 callLogListener;
    public final RelativeLayout callLogRow;
    public final ClickCallback2 callLogRowListener;
    public final TextView callLogTextView;
    public final ClickCallback2 deleteListener;
    public final ClickCallback2 editListener;
    public final LinearLayout editRow;
    public final ClickCallback2 groupInCommonListener;
    /**
     * The two CheckedChangeListener fields feed onTermsCheckedChanged: id 6 is attached to
     * notificationMuteSwitch and id 7 to ringMuteSwitch.
     */
    public final CheckedChangeListener notificationMuteListener;
    public final ClickCallback2 notificationSettingsListener;
    public final CheckedChangeListener ringMuteListener;
    public final ClickCallback2 selectDeviceListener;
    public final TextView selectDeviceText;
    public final ClickCallback2 shareListener;
    public final ClickCallback2 unblockListener;

    /**
     * Bit layout: bits 0 and 2 to 24 mark a changed LiveData at that local field id, bit 1 the
     * top-view binding, bit 25 the host, bit 26 the call-log adapter, bit 27 the view state, bit
     * 28 the view model, and bit 29 a full rebind. executeBindings sets bits 30 to 37 on its local
     * copy only, to choose between derived branches. Guard every read and write with synchronized
     * (this).
     */
    public long mDirtyFlags;

    static {
        // Slot 1 of the bindings array holds the layout that includes contact_details_top_view,
        // and that included binding lands in slot 31, which the constructor casts to
        // ContactDetailsTopViewBinding.
        sIncludes.setIncludes(1, new String[]{"contact_details_top_view"}, new int[]{31}, new int[]{R.layout.contact_details_top_view});
        sViewsWithIds = new SparseIntArray();
        // ivArrow occupies slot 32, the last index of the 33-slot array. It is located but never
        // read by this class.
        sViewsWithIds.put(R.id.ivArrow, 32);
    }

    /**
     * Public entry point: mapBindings walks the inflated view tree once and fills a 33-entry
     * array, using the include and id tables built in the static block.
     */
    public ContactDetailsBindingImpl(View view) {
        this(view, mapBindings(null, view, 33, sIncludes, sViewsWithIds));
    }

    /**
     * Every index used below must match the slot mapBindings assigned. Shifting the layout without
     * updating these indexes would cast the wrong view or throw ClassCastException.
     */
    private ContactDetailsBindingImpl(View view, Object[] binds) {
        // Passes the mapped views to the superclass in the order its constructor expects; the
        // superclass stores them as the inherited view fields used throughout this class.
        super(null, view, (LinearLayout) binds[11], (LinearLayout) binds[20], (TextView) binds[22], (LinearLayout) binds[23], (TextView) binds[17], (LinearLayout) binds[16], (LinearLayout) binds[2], (TextView) binds[13], (TextView) binds[8], (LinearLayout) binds[18], (LinearLayout) binds[15], (RecyclerView) binds[14], (RecyclerView) binds[9], (SwitchCompat) binds[21], (SwitchCompat) binds[19], (TextView) binds[4], (LinearLayout) binds[5], (ContactDetailsTopViewBinding) binds[31], (TextView) binds[26], (TextView) binds[24], (TextView) binds[29], (TextView) binds[3], (TextView) binds[7], (TextView) binds[28]);
        // Marks everything dirty while the fields are set up. invalidateAll at the end of the
        // constructor then replaces this value with only the full-rebind bit.
        mDirtyFlags = -1L;

        mediaVisibleLayout.setTag(null);
        lockedLayout.setTag(null);
        autoReplyView.setTag(null);
        birthdayLayout.setTag(null);
        mediaCountText.setTag(null);
        contactSavedLayout.setTag(null);
        favouriteLayout.setTag(null);
        // Slot 30 may be absent from the inflated layout, so it is handed to ViewUtils.bind only
        // when mapBindings found a view there.
        Object obj = binds[30];
        if (obj != null) {
            ViewUtils.bind((View) obj);
        }
        ((LinearLayout) binds[0]).setTag(null);
        ((LinearLayout) binds[1]).setTag(null);

        // These four views have no inherited field, so this class keeps its own final references.
        // executeBindings needs them to attach listeners and to set visibility.
        callLogTextView = (TextView) binds[10];
        callLogTextView.setTag(null);
        callLogRow = (RelativeLayout) binds[12];
        callLogRow.setTag(null);
        selectDeviceText = (TextView) binds[25];
        selectDeviceText.setTag(null);
        blockTextView = (TextView) binds[27];
        blockTextView.setTag(null);
        editRow = (LinearLayout) binds[6];
        editRow.setTag(null);
        messageRow.setTag(null);
        callRow.setTag(null);
        privateLayout.setTag(null);
        reportedLayout.setTag(null);
        callLogRecycler.setTag(null);
        membersRecycler.setTag(null);
        ringMuteSwitch.setTag(null);
        notificationMuteSwitch.setTag(null);
        callBarredLayout.setTag(null);
        recordingLayout.setTag(null);

        // Registers the included top-view binding as a child of this binding. hasPendingBindings
        // and invalidateAll also reach it directly.
        setContainedBinding(topViewBinding);
        syncingLayout.setTag(null);
        fileCountText.setTag(null);
        shareLayout.setTag(null);
        numberText.setTag(null);
        callCountText.setTag(null);
        deleteLayout.setTag(null);
        // Associates the root view with this binding so that it can later be found from the view.
        setRootTag(view);

        // Source ids map to actions in _internalCallbackOnClick: 1 and 2 open media details, 3 and
        // 4 open the full call log, 5 passes the contact to c_2.m, 8 opens notification settings,
        // 9 opens groups in common, 10 opens device selection, 11 and 12 toggle blocking, 13
        // reports spam and 14 shares an invitation.
        callLogRowListener = new ClickCallback2(this, 4);
        notificationSettingsListener = new ClickCallback2(this, 8);
        avatarListener = new ClickCallback2(this, 5);
        groupInCommonListener = new ClickCallback2(this, 9);
        editListener = new ClickCallback2(this, 2);
        shareListener = new ClickCallback2(this, 14);
        callLogListener = new ClickCallback2(this, 3);
        // Toggle ids 6 and 7 go to onTermsCheckedChanged instead of the click switch. They share
        // the id space with click ids, so 6 and 7 have no click case.
        ringMuteListener = new CheckedChangeListener(this, 7);
        notificationMuteListener = new CheckedChangeListener(this, 6);
        blockListener = new ClickCallback2(this, 12);
        deleteListener = new ClickCallback2(this, 13);
        backListener = new ClickCallback2(this, 1);
        selectDeviceListener = new ClickCallback2(this, 10);
        unblockListener = new ClickCallback2(this, 11);

        // Sets the full-rebind bit, invalidates the top view and schedules the first
        // executeBindings, which is also the pass that attaches every listener above.
        invalidateAll();
    }

    /**
     * Runs when a view wired to a ClickCallback2 is tapped. Every case reads the current host and
     * does nothing while it is null, so taps before setActivity is called are dropped. The host is
     * cast to ContactDetailsActivity, which means only that implementation of ContactDetailsHost
     * works here.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Read once up front and used only by the block/unblock cases 11 and 12.
        ContactActionsHelper helper = ContactActionsHelper.instance;
        switch (sourceId) {
            // Id 1 is attached to callBarredLayout in executeBindings. It does the same thing as
            // id 2, which is attached to editRow.
            case 1: {
                ContactDetailsHost host = this.host;
                if (host != null) {
                    ((ContactDetailsActivity) host).openMediaDetails();
                }
                break;
            }
            case 2: {
                ContactDetailsHost host = this.host;
                if (host != null) {
                    ((ContactDetailsActivity) host).openMediaDetails();
                }
                break;
            }
            // Ids 3 (callLogTextView) and 4 (callLogRow) both open UserWiseFullCallLogActivity for
            // the activity's phone number, passing an empty string as the third argument.
            case 3: {
                ContactDetailsHost host = this.host;
                if (host != null) {
                    ContactDetailsActivity activity = (ContactDetailsActivity) host;
                    UserWiseFullCallLogActivity.start(activity, activity.phoneNumber, "");
                }
                break;
            }
            case 4: {
                ContactDetailsHost host = this.host;
                if (host != null) {
                    ContactDetailsActivity activity = (ContactDetailsActivity) host;
                    UserWiseFullCallLogActivity.start(activity, activity.phoneNumber, "");
                }
                break;
            }
            case 5: {
                ContactDetailsHost host = this.host;
                if (host != null) {
                    ContactDetailsActivity activity = (ContactDetailsActivity) host;
                    com.bumptech.glide.c_2.m(activity, activity.phoneNumber, activity.contactName, false);
                }
                break;
            }
            // Id 8 is attached to autoReplyView. The phone number and contact name travel under
            // the extras "target_key" and "target_name_key", which NotificationSettingsActivity is
            // expected to read.
            case 8: {
                ContactDetailsHost host = this.host;
                if (host != null) {
                    ContactDetailsActivity activity = (ContactDetailsActivity) host;
                    String phoneNumber = activity.phoneNumber;
                    String name = activity.contactName;
                    int i = AppConstants.constant;
                    Intent intent = new Intent(activity, NotificationSettingsActivity.class);
                    intent.putExtra("target_key", phoneNumber);
                    intent.putExtra("target_name_key", name);
                    activity.startActivity(intent);
                }
                break;
            }
            // Id 9 is attached to birthdayLayout.
            case 9: {
                ContactDetailsHost host = this.host;
                if (host != null) {
                    ContactDetailsActivity activity = (ContactDetailsActivity) host;
                    // The target activity is named by a string, so it is resolved only when
                    // startActivity runs, not at compile time.
                    Intent intent = new Intent().setClassName(activity, "com.elvalio.itelmobiledialer.chat.group.GroupInCommonActivity");
                    NullChecks.checkExpressionValue(intent, "setClassName(...)");
                    intent.putExtra(ChatConstants.GROUP_IN_COMMON_KEY_NUMBER, activity.phoneNumber);
                    activity.startActivity(intent);
                }
                break;
            }
            // Id 10 is attached to selectDeviceText. The number is passed under "KEY_NUMBER".
            case 10: {
                ContactDetailsHost host = this.host;
                if (host != null) {
                    ContactDetailsActivity activity = (ContactDetailsActivity) host;
                    String phoneNumber = activity.phoneNumber;
                    int i = AppConstants.constant;
                    Intent intent = new Intent();
                    // An exception thrown while setting the component or the extra is logged
                    // through Timber. startActivity is still called afterwards with whatever the
                    // intent holds by then.
                    try {
                        intent.setClassName(activity, "com.solnetro.base.im.ui.SelectDeviceActivity");
                        intent.putExtra("KEY_NUMBER", phoneNumber);
                    } catch (Exception e) {
                        Timber.e("Class error: %s", e.getMessage());
                    }
                    activity.startActivity(intent);
                }
                break;
            }
            // Ids 11 (syncingLayout) and 12 (blockTextView) both call toggleBlock with the same
            // arguments. Whether the number is blocked or unblocked depends on the helper, not on
            // which view was tapped.
            case 11: {
                ContactDetailsHost host = this.host;
                if (host != null) {
                    ContactDetailsActivity activity = (ContactDetailsActivity) host;
                    helper.toggleBlock(activity, activity.phoneNumber);
                }
                break;
            }
            case 12: {
                ContactDetailsHost host = this.host;
                if (host != null) {
                    ContactDetailsActivity activity = (ContactDetailsActivity) host;
                    helper.toggleBlock(activity, activity.phoneNumber);
                }
                break;
            }
            // Id 13 is attached to deleteLayout and calls the activity's reportSpam.
            case 13: {
                ContactDetailsHost host = this.host;
                if (host != null) {
                    ((ContactDetailsActivity) host).reportSpam();
                }
                break;
            }
            // Id 14 is attached to shareLayout.
            case 14: {
                ContactDetailsHost host = this.host;
                if (host != null) {
                    Context context = (ContactDetailsActivity) host;
                    int i = AppConstants.constant;
                    // Builds a plain-text SEND intent with the invitation text as the body and the
                    // email subject string as the subject. It is wrapped in a system chooser
                    // titled "Share via", so the user picks the target app.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    String message = Supplier.getString(R.string.invitationText);
                    String subject = Supplier.getString(R.string.email_subject);
                    intent.putExtra("android.intent.extra.SUBJECT", subject);
                    intent.putExtra("android.intent.extra.TEXT", message);
                    context.startActivity(Intent.createChooser(intent, "Share via"));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs when notificationMuteSwitch (id 6) or ringMuteSwitch (id 7) changes, with z as the new
     * checked state. Both cases treat a contact as muted when the stored RING_MUTE_STATUS expiry,
     * in epoch milliseconds and keyed by the phone number, is later than now. A missing key reads
     * as -1, so it counts as not muted. Any other id, and a null host, do nothing.
     */
    @Override
    public final void onTermsCheckedChanged(int i, boolean z) {
        switch (i) {
            // Notification toggle. It writes to preferences only when the switch contradicts the
            // stored state. Example: expiry in the future and z false leads to an unmute; expiry
            // -1 and z true leads to a mute. A muted contact toggled on, or an unmuted one toggled
            // off, writes nothing.
            case 6: {
                ContactDetailsHost host = this.host;
                if (host != null) {
                    ContactDetailsActivity activity = (ContactDetailsActivity) host;
                    ContactDetailViewModel viewModel = activity.getViewModel();
                    String key = activity.phoneNumber;
                    NullChecks.checkParameter(key, "keyNumber");
                    Timber.Forest forest = Timber.Forest;
                    // Both debug lines re-read the preference. They have no effect on the decision
                    // below.
                    forest.d(StringHelper.concat("MUTE_STATUS: ", PreferenceDataManager.quickGet(key + "RING_MUTE_STATUS", -1L) - System.currentTimeMillis() > 0L));
                    forest.d("isChecked: " + z);
                    // Unmuting removes the expiry key and the paired NOTIFICATION_MUTE_STATUS flag
                    // together, so neither is left behind without the other.
                    if (PreferenceDataManager.quickGet(key + "RING_MUTE_STATUS", -1L) - System.currentTimeMillis() > 0L && !z) {
                        PreferenceDataManager.quickRemove(key + "RING_MUTE_STATUS");
                        PreferenceDataManager.quickRemove(key + "NOTIFICATION_MUTE_STATUS");
                    } else if (PreferenceDataManager.quickGet(key + "RING_MUTE_STATUS", -1L) - System.currentTimeMillis() <= 0L && z) {
                        // mute for one year
                        PreferenceDataManager.quickPut(key + "RING_MUTE_STATUS", System.currentTimeMillis() + 31536000000L);
                        // The expiry written is now plus 31,536,000,000 ms (365 days of 86,400,000
                        // ms each). A toggle at time T therefore stays muted until T plus that
                        // amount, unless it is cleared earlier.
                        PreferenceDataManager.quickPut(key + "NOTIFICATION_MUTE_STATUS", true);
                    }
                    // Runs in all three outcomes, including the one that wrote nothing, so the
                    // view model's mute LiveData, and through it the switch states, is refreshed
                    // from preferences.
                    viewModel.loadMuteStatus(key);
                }
                break;
            }
            // Ring toggle. Unmuting works as in case 6 and reloads the status at once. Muting does
            // not write the keys here: it opens MuteDialog with both key names, and status reload
            // is left to the dismiss listener.
            case 7: {
                ContactDetailsHost host = this.host;
                if (host != null) {
                    ContactDetailsActivity activity = (ContactDetailsActivity) host;
                    ContactDetailViewModel viewModel = activity.getViewModel();
                    String key = activity.phoneNumber;
                    NullChecks.checkParameter(key, "keyNumber");
                    Timber.Forest forest = Timber.Forest;
                    forest.d(StringHelper.concat("MUTE_STATUS: ", PreferenceDataManager.quickGet(key + "RING_MUTE_STATUS", -1L) - System.currentTimeMillis() > 0L));
                    forest.d("isChecked: " + z);
                    if (PreferenceDataManager.quickGet(key + "RING_MUTE_STATUS", -1L) - System.currentTimeMillis() > 0L && !z) {
                        PreferenceDataManager.quickRemove(key + "RING_MUTE_STATUS");
                        PreferenceDataManager.quickRemove(key + "NOTIFICATION_MUTE_STATUS");
                        viewModel.loadMuteStatus(key);
                    } else if (PreferenceDataManager.quickGet(key + "RING_MUTE_STATUS", -1L) - System.currentTimeMillis() <= 0L && z) {
                        // MuteDialog receives the full preference key names, the number with each
                        // suffix appended, rather than the bare number.
                        Dialog muteDialog = new MuteDialog(activity, key + "RING_MUTE_STATUS", key + "NOTIFICATION_MUTE_STATUS");
                        muteDialog.show();
                        // The listener is attached after show(). It receives the same view model
                        // and key, and it fires whenever the dialog is dismissed, however the
                        // dialog ends.
                        muteDialog.setOnDismissListener(new MuteDismissListener(viewModel, key));
                    }

                    // The broadcast below is sent on every ring toggle, whatever branch ran above,
                    // including toggles that changed no preference.
                    Context context = AppContext.getAccess().getContext();
                    Context packageContext = AppContext.getAccess().getContext();
                    Boolean checked = z;
                    int constant = AppConstants.constant;
                    // Carries the new checked state and the number. setPackage limits delivery to
                    // receivers inside this app's own package.
                    Intent intent = new Intent("com.elvalio.itelmobiledialer.messageintent");
                    intent.putExtra("mute_unmute_change", checked);
                    intent.putExtra("KEY_NUMBER", key);
                    intent.setPackage(packageContext.getPackageName());
                    context.sendBroadcast(intent);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Applies pending changes to the views. It first computes each value whose dirty bit is set,
     * reading the LiveData and registering it under its local field id so that later changes reach
     * onFieldChange. It then pushes only those values to views. Null LiveData or null values unbox
     * to false or 0 through safeUnbox. The included top view is always rebound last.
     */
    @Override
    public final void executeBindings() {
        long j;
        // Takes the flags and clears them in one locked step. A change that arrives while this
        // pass runs sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Local snapshots of the bound variables, so that one pass uses one consistent set even if
        // a setter runs meanwhile.
        ContactDetailsHost host = this.host;
        CallLogAdapter callLogAdapter = this.callLogAdapter;
        SharedMediaAdapter viewState = this.viewState;
        ContactDetailViewModel viewModel = this.viewModel;
        // Stays true only if the call-count branch below confirms a positive count.
        // hasPositiveCallCount is cleared on every other path.
        boolean hasPositiveCallCount = true;
        Integer missingValue = null;
        boolean isRecording;
        boolean isError;
        boolean isSyncing;
        boolean isEmpty;
        String mediaCount;
        String number;
        String fileCount;
        boolean isRingMuted;
        boolean isCallBarred;
        boolean isInvitePending;
        boolean noUnread;
        boolean notReported;
        boolean isBirthdayShown;
        boolean isFileShared;
        boolean isLocked;
        boolean isMediaVisible;
        boolean isAutoReply;
        Integer callCountValue;
        String callCount;
        boolean isContactSaved;
        boolean isFavourite;
        boolean isNotificationMuted;
        boolean isLoading;
        boolean isReported;
        boolean isPrivate;
        LiveData callCountLiveData;
        // Mask 0x31fffffd covers bits 0 and 2 to 24 plus bits 28 and 29: every LiveData field, the
        // view model and a full rebind. When none is set, all values fall to the defaults in the
        // else branch at the end of this block.
        if ((0x31fffffdL & j) != 0L) {
            // Bits 0 (hasUnread), 24 (callCount), 28 and 29. The call-count bit is included
            // because the call-row decision depends on both values.
            long unreadFlags = j & 0x31000001L;
            if (unreadFlags != 0L) {
                LiveData hasUnreadLiveData;
                if (viewModel != null) {
                    hasUnreadLiveData = viewModel.hasUnread;
                } else {
                    hasUnreadLiveData = null;
                }
                // Registering under id 0 replaces any earlier observer for that slot, so swapping
                // view models moves the observation to the new LiveData. A null argument only
                // drops the old registration.
                updateLiveDataRegistration(0, hasUnreadLiveData);
                // A null view model or a null value gives noUnread true, because safeUnbox(null)
                // is false.
                noUnread = !ViewDataBinding.safeUnbox(hasUnreadLiveData != null ? (Boolean) hasUnreadLiveData.getValue() : null);
                // Sets derived bits on the local copy only. With no unread, bits 31 and 35 enable
                // the zero-calls and positive-calls checks further down. Otherwise bits 30 and 34
                // are set, and nothing below reads them.
                if (unreadFlags != 0L) {
                    if (noUnread) {
                        j |= 0x880000000L;
                    } else {
                        j |= 0x440000000L;
                    }
                }
            } else {
                noUnread = false;
            }
            // Bits 2 (isReported), 22 (messageCount), 28 and 29. When notReported holds, bits 33
            // and 37 enable the message-count checks below. Otherwise bits 32 and 36 are set, and
            // nothing below reads them.
            long reportedFlags = j & 0x30400004L;
            if (reportedFlags != 0L) {
                LiveData isReportedLiveData;
                if (viewModel != null) {
                    isReportedLiveData = viewModel.isReported;
                } else {
                    isReportedLiveData = null;
                }
                updateLiveDataRegistration(2, isReportedLiveData);
                isReported = ViewDataBinding.safeUnbox(isReportedLiveData != null ? (Boolean) isReportedLiveData.getValue() : null);
                notReported = !isReported;
                if (reportedFlags != 0L) {
                    if (notReported) {
                        j |= 0x2200000000L;
                    } else {
                        j |= 0x1100000000L;
                    }
                }
            } else {
                isReported = false;
                notReported = false;
            }
            // Each block below follows one pattern: if its own LiveData bit, bit 28 or bit 29 is
            // set, read the field, re-register it and unbox it; otherwise default to false or
            // null. The local id passed to updateLiveDataRegistration must equal the bit tested
            // here, or changes would mark the wrong views dirty.
            if ((j & 0x30000008L) != 0L) {
                LiveData isPrivateLiveData;
                if (viewModel != null) {
                    isPrivateLiveData = viewModel.isPrivate;
                } else {
                    isPrivateLiveData = null;
                }
                updateLiveDataRegistration(3, isPrivateLiveData);
                isPrivate = ViewDataBinding.safeUnbox(isPrivateLiveData != null ? (Boolean) isPrivateLiveData.getValue() : null);
            } else {
                isPrivate = false;
            }
            if ((j & 0x30000010L) != 0L) {
                LiveData isErrorLiveData;
                if (viewModel != null) {
                    isErrorLiveData = viewModel.isError;
                } else {
                    isErrorLiveData = null;
                }
                updateLiveDataRegistration(4, isErrorLiveData);
                isError = ViewDataBinding.safeUnbox(isErrorLiveData != null ? (Boolean) isErrorLiveData.getValue() : null);
            } else {
                isError = false;
            }
            if ((j & 0x30000020L) != 0L) {
                LiveData isContactSavedLiveData;
                if (viewModel != null) {
                    isContactSavedLiveData = viewModel.isContactSaved;
                } else {
                    isContactSavedLiveData = null;
                }
                updateLiveDataRegistration(5, isContactSavedLiveData);
                isContactSaved = ViewDataBinding.safeUnbox(isContactSavedLiveData != null ? (Boolean) isContactSavedLiveData.getValue() : null);
            } else {
                isContactSaved = false;
            }
            if ((j & 0x30000040L) != 0L) {
                LiveData isBirthdayShownLiveData;
                if (viewModel != null) {
                    isBirthdayShownLiveData = viewModel.isBirthdayShown;
                } else {
                    isBirthdayShownLiveData = null;
                }
                updateLiveDataRegistration(6, isBirthdayShownLiveData);
                isBirthdayShown = ViewDataBinding.safeUnbox(isBirthdayShownLiveData != null ? (Boolean) isBirthdayShownLiveData.getValue() : null);
            } else {
                isBirthdayShown = false;
            }
            if ((j & 0x30000080L) != 0L) {
                LiveData notificationMutedLiveData;
                if (viewModel != null) {
                    notificationMutedLiveData = viewModel.notificationMuted;
                } else {
                    notificationMutedLiveData = null;
                }
                updateLiveDataRegistration(7, notificationMutedLiveData);
                isNotificationMuted = ViewDataBinding.safeUnbox(notificationMutedLiveData != null ? (Boolean) notificationMutedLiveData.getValue() : null);
            } else {
                isNotificationMuted = false;
            }
            if ((j & 0x30000100L) != 0L) {
                LiveData isFileSharedLiveData;
                if (viewModel != null) {
                    isFileSharedLiveData = viewModel.isFileShared;
                } else {
                    isFileSharedLiveData = null;
                }
                updateLiveDataRegistration(8, isFileSharedLiveData);
                isFileShared = ViewDataBinding.safeUnbox(isFileSharedLiveData != null ? (Boolean) isFileSharedLiveData.getValue() : null);
            } else {
                isFileShared = false;
            }
            if ((j & 0x30000200L) != 0L) {
                LiveData isSyncingLiveData;
                if (viewModel != null) {
                    isSyncingLiveData = viewModel.isSyncing;
                } else {
                    isSyncingLiveData = null;
                }
                updateLiveDataRegistration(9, isSyncingLiveData);
                isSyncing = ViewDataBinding.safeUnbox(isSyncingLiveData != null ? (Boolean) isSyncingLiveData.getValue() : null);
            } else {
                isSyncing = false;
            }
            if ((j & 0x30000400L) != 0L) {
                LiveData isEmptyLiveData;
                if (viewModel != null) {
                    isEmptyLiveData = viewModel.isEmpty;
                } else {
                    isEmptyLiveData = null;
                }
                updateLiveDataRegistration(10, isEmptyLiveData);
                isEmpty = ViewDataBinding.safeUnbox(isEmptyLiveData != null ? (Boolean) isEmptyLiveData.getValue() : null);
            } else {
                isEmpty = false;
            }
            if ((j & 0x30000800L) != 0L) {
                LiveData isLoadingLiveData;
                if (viewModel != null) {
                    isLoadingLiveData = viewModel.isLoading;
                } else {
                    isLoadingLiveData = null;
                }
                updateLiveDataRegistration(11, isLoadingLiveData);
                isLoading = ViewDataBinding.safeUnbox(isLoadingLiveData != null ? (Boolean) isLoadingLiveData.getValue() : null);
            } else {
                isLoading = false;
            }
            if ((j & 0x30001000L) != 0L) {
                LiveData mediaCountLiveData;
                if (viewModel != null) {
                    mediaCountLiveData = viewModel.mediaCount;
                } else {
                    mediaCountLiveData = null;
                }
                updateLiveDataRegistration(12, mediaCountLiveData);
                // A null count becomes the text "0", not an empty string, because it is unboxed
                // before formatting.
                mediaCount = Integer.toString(ViewDataBinding.safeUnbox(mediaCountLiveData != null ? (Integer) mediaCountLiveData.getValue() : null));
            } else {
                mediaCount = null;
            }
            if ((j & 0x30002000L) != 0L) {
                LiveData numberLiveData;
                if (viewModel != null) {
                    numberLiveData = viewModel.number;
                } else {
                    numberLiveData = null;
                }
                updateLiveDataRegistration(13, numberLiveData);
                // The number is passed through as is, so a null value reaches setText as null.
                if (numberLiveData != null) {
                    number = (String) numberLiveData.getValue();
                } else {
                    number = null;
                }
            } else {
                number = null;
            }
            if ((j & 0x30004000L) != 0L) {
                LiveData fileCountLiveData;
                if (viewModel != null) {
                    fileCountLiveData = viewModel.fileCount;
                } else {
                    fileCountLiveData = null;
                }
                updateLiveDataRegistration(14, fileCountLiveData);
                // Same as mediaCount: a missing file count is shown as "0".
                fileCount = Integer.toString(ViewDataBinding.safeUnbox(fileCountLiveData != null ? (Integer) fileCountLiveData.getValue() : null));
            } else {
                fileCount = null;
            }
            if ((j & 0x30008000L) != 0L) {
                LiveData isLockedLiveData;
                if (viewModel != null) {
                    isLockedLiveData = viewModel.isLocked;
                } else {
                    isLockedLiveData = null;
                }
                updateLiveDataRegistration(15, isLockedLiveData);
                isLocked = ViewDataBinding.safeUnbox(isLockedLiveData != null ? (Boolean) isLockedLiveData.getValue() : null);
            } else {
                isLocked = false;
            }
            if ((j & 0x30010000L) != 0L) {
                LiveData ringMutedLiveData;
                if (viewModel != null) {
                    ringMutedLiveData = viewModel.ringMuted;
                } else {
                    ringMutedLiveData = null;
                }
                updateLiveDataRegistration(16, ringMutedLiveData);
                isRingMuted = ViewDataBinding.safeUnbox(ringMutedLiveData != null ? (Boolean) ringMutedLiveData.getValue() : null);
            } else {
                isRingMuted = false;
            }
            if ((j & 0x30020000L) != 0L) {
                LiveData isFavouriteLiveData;
                if (viewModel != null) {
                    isFavouriteLiveData = viewModel.isFavourite;
                } else {
                    isFavouriteLiveData = null;
                }
                updateLiveDataRegistration(17, isFavouriteLiveData);
                isFavourite = ViewDataBinding.safeUnbox(isFavouriteLiveData != null ? (Boolean) isFavouriteLiveData.getValue() : null);
            } else {
                isFavourite = false;
            }
            if ((j & 0x30040000L) != 0L) {
                LiveData isCallBarredLiveData;
                if (viewModel != null) {
                    isCallBarredLiveData = viewModel.isCallBarred;
                } else {
                    isCallBarredLiveData = null;
                }
                updateLiveDataRegistration(18, isCallBarredLiveData);
                isCallBarred = ViewDataBinding.safeUnbox(isCallBarredLiveData != null ? (Boolean) isCallBarredLiveData.getValue() : null);
            } else {
                isCallBarred = false;
            }
            if ((j & 0x30080000L) != 0L) {
                LiveData isMediaVisibleLiveData;
                if (viewModel != null) {
                    isMediaVisibleLiveData = viewModel.isMediaVisible;
                } else {
                    isMediaVisibleLiveData = null;
                }
                updateLiveDataRegistration(19, isMediaVisibleLiveData);
                isMediaVisible = ViewDataBinding.safeUnbox(isMediaVisibleLiveData != null ? (Boolean) isMediaVisibleLiveData.getValue() : null);
            } else {
                isMediaVisible = false;
            }
            if ((j & 0x30100000L) != 0L) {
                LiveData isAutoReplyLiveData;
                if (viewModel != null) {
                    isAutoReplyLiveData = viewModel.isAutoReply;
                } else {
                    isAutoReplyLiveData = null;
                }
                updateLiveDataRegistration(20, isAutoReplyLiveData);
                isAutoReply = ViewDataBinding.safeUnbox(isAutoReplyLiveData != null ? (Boolean) isAutoReplyLiveData.getValue() : null);
            } else {
                isAutoReply = false;
            }
            if ((j & 0x30200000L) != 0L) {
                LiveData isInvitePendingLiveData;
                if (viewModel != null) {
                    isInvitePendingLiveData = viewModel.isInvitePending;
                } else {
                    isInvitePendingLiveData = null;
                }
                updateLiveDataRegistration(21, isInvitePendingLiveData);
                isInvitePending = ViewDataBinding.safeUnbox(isInvitePendingLiveData != null ? (Boolean) isInvitePendingLiveData.getValue() : null);
            } else {
                isInvitePending = false;
            }
            if ((j & 0x30800000L) != 0L) {
                LiveData isRecordingLiveData;
                if (viewModel != null) {
                    isRecordingLiveData = viewModel.isRecording;
                } else {
                    isRecordingLiveData = null;
                }
                updateLiveDataRegistration(23, isRecordingLiveData);
                isRecording = ViewDataBinding.safeUnbox(isRecordingLiveData != null ? (Boolean) isRecordingLiveData.getValue() : null);
            } else {
                isRecording = false;
            }
            // callCount gets its own bit 24, but the same LiveData is also read again below when
            // the no-unread bits are set. The value found here is kept as a fallback for that
            // second read.
            if ((j & 0x31000000L) != 0L) {
                if (viewModel != null) {
                    callCountLiveData = viewModel.callCount;
                } else {
                    callCountLiveData = null;
                }
                updateLiveDataRegistration(24, callCountLiveData);
                if (callCountLiveData != null) {
                    callCountValue = (Integer) callCountLiveData.getValue();
                } else {
                    callCountValue = null;
                }
                // As with the other counts, null becomes "0".
                callCount = Integer.toString(ViewDataBinding.safeUnbox(callCountValue));
            } else {
                callCountValue = null;
                callCount = null;
                callCountLiveData = null;
            }
        } else {
            mediaCount = null;
            callCountValue = null;
            callCount = null;
            callCountLiveData = null;
            fileCount = null;
            number = null;
            isPrivate = false;
            isInvitePending = false;
            isLoading = false;
            isContactSaved = false;
            isReported = false;
            isLocked = false;
            isAutoReply = false;
            isMediaVisible = false;
            isBirthdayShown = false;
            isFavourite = false;
            isFileShared = false;
            isRingMuted = false;
            isNotificationMuted = false;
            noUnread = false;
            notReported = false;
            isCallBarred = false;
            isRecording = false;
            isSyncing = false;
            isEmpty = false;
            isError = false;
        }
        // messageCount is local id 22. It is read and registered only when the contact is not
        // reported, because only bits 33 or 37 open this block. While reported, messageCount
        // changes are not observed.
        boolean hasMessages;
        boolean noMessages;
        if ((j & 0x2200000000L) != 0L) {
            LiveData messageCountLiveData;
            if (viewModel != null) {
                messageCountLiveData = viewModel.messageCount;
            } else {
                messageCountLiveData = null;
            }
            updateLiveDataRegistration(22, messageCountLiveData);
            // missingValue is always null, so a missing LiveData unboxes to 0 and counts as having
            // no messages.
            int messageCountNumber = ViewDataBinding.safeUnbox(messageCountLiveData != null ? (Integer) messageCountLiveData.getValue() : missingValue);
            // Example: not reported and a count of 0 gives noMessages true and hasMessages false.
            // A count of 5 gives the reverse.
            if ((j & 0x2000000000L) != 0L && messageCountNumber == 0) {
                noMessages = true;
            } else {
                noMessages = false;
            }
            if ((j & 0x200000000L) != 0L && messageCountNumber > 0) {
                hasMessages = true;
            } else {
                hasMessages = false;
            }
        } else {
            hasMessages = false;
            noMessages = false;
        }
        // Reached only when noUnread is true, because bits 31 and 35 are set only in that branch.
        boolean noCalls;
        if ((j & 0x880000000L) != 0L) {
            if (viewModel != null) {
                callCountLiveData = viewModel.callCount;
            }
            updateLiveDataRegistration(24, callCountLiveData);
            // Re-registers id 24 with the same LiveData as above. If the view model is null, the
            // fallback callCountValue is also null and unboxes to 0.
            int callCountNumber = ViewDataBinding.safeUnbox(callCountLiveData != null ? (Integer) callCountLiveData.getValue() : callCountValue);
            // Example: no unread and a call count of 0 gives noCalls true and hasPositiveCallCount
            // false. A count of 3 gives noCalls false and hasPositiveCallCount true.
            if ((j & 0x80000000L) != 0L && callCountNumber == 0) {
                noCalls = true;
            } else {
                noCalls = false;
            }
            if ((j & 0x800000000L) == 0L || callCountNumber <= 0) {
                hasPositiveCallCount = false;
            }
        } else {
            noCalls = false;
            hasPositiveCallCount = false;
        }
        // Final call-area decision. Unread messages hide both the zero-calls row and the call
        // list. Otherwise exactly one of them is shown, depending on whether the count is 0 or
        // positive.
        long unreadMask = j & 0x31000001L;
        boolean showCalls;
        if (unreadMask != 0L) {
            if (!noUnread) {
                noCalls = false;
            }
            showCalls = !noUnread ? false : hasPositiveCallCount;
        } else {
            noCalls = false;
            showCalls = false;
        }
        // Final message-area decision. A reported contact hides both views. Otherwise messageRow
        // shows for zero messages and callLogRecycler for a positive count.
        long reportedMask = j & 0x30400004L;
        boolean showMessages;
        boolean showNoMessages;
        if (reportedMask != 0L) {
            showMessages = !notReported ? false : hasMessages;
            showNoMessages = notReported ? noMessages : false;
        } else {
            showMessages = false;
            showNoMessages = false;
        }
        // Visibility flags go to BindingAdapters.setVisible, one per view, gated by the same bit
        // mask used when their value was computed.
        if ((j & 0x30080000L) != 0L) {
            BindingAdapters.setVisible(this.mediaVisibleLayout, isMediaVisible);
        }
        if ((j & 0x30008000L) != 0L) {
            BindingAdapters.setVisible(this.lockedLayout, isLocked);
        }
        // Bit 29 is set only by invalidateAll, so listeners are attached during the first pass and
        // on later full rebinds, never on ordinary field changes.
        if ((j & 0x20000000L) != 0L) {
            // This pairing decides which handler case each view triggers. For example,
            // autoReplyView opens notification settings (id 8) and contactSavedLayout runs id 5.
            this.autoReplyView.setOnClickListener(this.notificationSettingsListener);
            this.birthdayLayout.setOnClickListener(this.groupInCommonListener);
            this.contactSavedLayout.setOnClickListener(this.avatarListener);
            this.callLogTextView.setOnClickListener(this.callLogListener);
            this.callLogRow.setOnClickListener(this.callLogRowListener);
            this.selectDeviceText.setOnClickListener(this.selectDeviceListener);
            this.blockTextView.setOnClickListener(this.blockListener);
            this.editRow.setOnClickListener(this.editListener);
            // ringMuteSwitch gets the id 7 listener, which can open MuteDialog, and
            // notificationMuteSwitch gets id 6, which writes the mute keys directly.
            this.ringMuteSwitch.setOnCheckedChangeListener(this.ringMuteListener);
            this.notificationMuteSwitch.setOnCheckedChangeListener(this.notificationMuteListener);
            // callBarredLayout runs id 1, syncingLayout id 11, shareLayout id 14 and deleteLayout
            // id 13.
            this.callBarredLayout.setOnClickListener(this.backListener);
            this.syncingLayout.setOnClickListener(this.unblockListener);
            this.shareLayout.setOnClickListener(this.shareListener);
            this.deleteLayout.setOnClickListener(this.deleteListener);
        }
        if ((j & 0x30100000L) != 0L) {
            BindingAdapters.setVisible(this.autoReplyView, isAutoReply);
        }
        if ((j & 0x30000040L) != 0L) {
            BindingAdapters.setVisible(this.birthdayLayout, isBirthdayShown);
        }
        if ((j & 0x30001000L) != 0L) {
            TextViewBindingAdapter.setText(this.mediaCountText, mediaCount);
        }
        if ((j & 0x30000020L) != 0L) {
            BindingAdapters.setVisible(this.contactSavedLayout, isContactSaved);
        }
        if ((j & 0x30020000L) != 0L) {
            BindingAdapters.setVisible(this.favouriteLayout, isFavourite);
        }
        if ((j & 0x30000100L) != 0L) {
            BindingAdapters.setVisible(this.callLogTextView, isFileShared);
        }
        if ((j & 0x30200000L) != 0L) {
            BindingAdapters.setVisible(this.selectDeviceText, isInvitePending);
        }
        if ((j & 0x30000800L) != 0L) {
            BindingAdapters.setVisible(this.blockTextView, isLoading);
        }
        // Both message-area views update together whenever isReported, messageCount, the view
        // model or a full rebind is dirty.
        if (reportedMask != 0L) {
            BindingAdapters.setVisible(this.messageRow, showNoMessages);
            BindingAdapters.setVisible(this.callLogRecycler, showMessages);
        }
        // Both call-area views update together whenever hasUnread, callCount, the view model or a
        // full rebind is dirty.
        if (unreadMask != 0L) {
            BindingAdapters.setVisible(this.callRow, noCalls);
            BindingAdapters.setVisible(this.membersRecycler, showCalls);
        }
        if ((j & 0x30000008L) != 0L) {
            BindingAdapters.setVisible(this.privateLayout, isPrivate);
        }
        if ((j & 0x30000004L) != 0L) {
            BindingAdapters.setVisible(this.reportedLayout, isReported);
        }
        // Bits 26 and 29: a new call-log adapter, or a full rebind, replaces the adapter on
        // callLogRecycler.
        if ((j & 0x24000000L) != 0L) {
            this.callLogRecycler.setAdapter(callLogAdapter);
        }
        // Bits 27 and 29: the SharedMediaAdapter set through setViewState goes onto
        // membersRecycler.
        if ((j & 0x28000000L) != 0L) {
            this.membersRecycler.setAdapter(viewState);
        }
        // ringMuteSwitch's checked state comes from notificationMuted (id 7), and
        // notificationMuteSwitch's from ringMuted (id 16). A toggle that reloads mute status
        // therefore moves the switches through these two LiveData fields.
        if ((j & 0x30000080L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.ringMuteSwitch, isNotificationMuted);
        }
        if ((j & 0x30010000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.notificationMuteSwitch, isRingMuted);
        }
        if ((j & 0x30040000L) != 0L) {
            BindingAdapters.setVisible(this.callBarredLayout, isCallBarred);
        }
        if ((j & 0x30800000L) != 0L) {
            BindingAdapters.setVisible(this.recordingLayout, isRecording);
        }
        // Bits 25 and 29 forward the host to the top view, and bits 28 and 29 forward the view
        // model, so the included view tracks the same objects as this binding.
        if ((j & 0x22000000L) != 0L) {
            this.topViewBinding.setActivity(host);
        }
        if ((j & 0x30000000L) != 0L) {
            this.topViewBinding.setViewModel(viewModel);
        }
        if ((j & 0x30000200L) != 0L) {
            BindingAdapters.setVisible(this.syncingLayout, isSyncing);
        }
        if ((j & 0x30004000L) != 0L) {
            TextViewBindingAdapter.setText(this.fileCountText, fileCount);
        }
        if ((j & 0x30000400L) != 0L) {
            BindingAdapters.setVisible(this.shareLayout, isEmpty);
        }
        if ((j & 0x30002000L) != 0L) {
            TextViewBindingAdapter.setText(this.numberText, number);
        }
        if ((j & 0x31000000L) != 0L) {
            TextViewBindingAdapter.setText(this.callCountText, callCount);
        }
        if ((j & 0x30000010L) != 0L) {
            BindingAdapters.setVisible(this.deleteLayout, isError);
        }
        // Runs on every pass, even when no bit above was set, so the top view applies its own
        // pending changes together with this one.
        ViewDataBinding.executeBindingsOn(this.topViewBinding);
    }

    /**
     * Reports pending work when this binding has any dirty bit set, or when the included top view
     * has pending bindings of its own.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (! topViewBinding.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    /**
     * Replaces the flags with bit 29 alone. Every section mask in executeBindings includes that
     * bit, so the next pass recomputes every value, re-registers every LiveData and re-attaches
     * listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 536870912L;
        }
        // Invalidates the child before requesting the rebind, so the child's pass inside
        // executeBindingsOn sees all of its own views dirty as well.
        topViewBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Called when an observed object changes. localFieldId is the slot given to
     * updateLiveDataRegistration, and each accepted case sets bit 1 shifted left by that id. Only
     * fieldId 0, a change to the whole object, is accepted; other field ids return false, and so
     * does an unknown slot.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slots 0 and 2 to 24 are LiveData fields. For example, slot 12 (mediaCount) sets
            // 4096, which is bit 12, and the mediaCount block in executeBindings tests that bit in
            // 0x30001000.
            case 0: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
            // Slot 1 is the top-view binding and sets bit 2. No section mask in executeBindings
            // tests that bit alone.
            case 1: {
                ContactDetailsTopViewBinding contactDetailsTopViewBinding = (ContactDetailsTopViewBinding) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
            case 2: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
            case 3: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
            }
            case 4: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 16L;
                }
                return true;
            }
            case 5: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 32L;
                }
                return true;
            }
            case 6: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 64L;
                }
                return true;
            }
            case 7: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 128L;
                }
                return true;
            }
            case 8: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 256L;
                }
                return true;
            }
            case 9: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 512L;
                }
                return true;
            }
            case 10: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 1024L;
                }
                return true;
            }
            case 11: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 2048L;
                }
                return true;
            }
            case 12: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 4096L;
                }
                return true;
            }
            case 13: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 8192L;
                }
                return true;
            }
            case 14: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 16384L;
                }
                return true;
            }
            case 15: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 32768L;
                }
                return true;
            }
            case 16: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 65536L;
                }
                return true;
            }
            case 17: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 131072L;
                }
                return true;
            }
            case 18: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 262144L;
                }
                return true;
            }
            case 19: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 524288L;
                }
                return true;
            }
            case 20: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 1048576L;
                }
                return true;
            }
            case 21: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 2097152L;
                }
                return true;
            }
            case 22: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 4194304L;
                }
                return true;
            }
            case 23: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 8388608L;
                }
                return true;
            }
            // Slot 24 is callCount. Bit 16777216 (0x1000000) appears both in its own mask
            // 0x31000000 and in the unread mask 0x31000001, so a call-count change refreshes the
            // count text and the call-area visibility.
            case 24: {
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 16777216L;
                }
                return true;
            }
            // Returning false tells the caller that nothing here was invalidated.
            default:
                return false;
        }
    }

    /**
     * Each setter follows the same order: store the field, set its dirty bit under the lock,
     * notify observers of the variable id, then request a rebind. Setting the bit before
     * requestRebind ensures the scheduled pass sees it.
     */
    @Override
    public final void setActivity(ContactDetailsHost contactDetailsHost) {
        this.host = contactDetailsHost;
        synchronized (this) {
            // Bit 25 triggers only the 0x22000000 section, which passes the host to the top view.
            // Click handlers read the host field directly when a tap happens.
            mDirtyFlags |= 33554432L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public final void setCallLogListAdapter(CallLogAdapter callLogAdapter) {
        this.callLogAdapter = callLogAdapter;
        synchronized (this) {
            // Bit 26 triggers only the 0x24000000 section, which sets the adapter on
            // callLogRecycler.
            mDirtyFlags |= 67108864L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * The top view is given the same owner, so its LiveData observers start and stop with the same
     * lifecycle as this binding's observers.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topViewBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Generic setter keyed by variable id: 32 goes to setActivity, 9 to setCallLogListAdapter, 37
     * to setViewState and 39 to setViewModel. Any other id leaves everything untouched and returns
     * false. The cast throws if the value has the wrong type for its id.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (32 == variableId) {
            setActivity((ContactDetailsHost) variable);
        } else if (9 == variableId) {
            setCallLogListAdapter((CallLogAdapter) variable);
        } else if (37 == variableId) {
            setViewState((SharedMediaAdapter) variable);
        } else if (39 != variableId) {
            variableSet = false;
        } else {
            setViewModel((ContactDetailViewModel) variable);
        }
        return variableSet;
    }

    /**
     * Bit 27 triggers only the 0x28000000 section, which sets this adapter on membersRecycler.
     */
    @Override
    public final void setViewState(SharedMediaAdapter contactDetailsViewState) {
        this.viewState = contactDetailsViewState;
        synchronized (this) {
            mDirtyFlags |= 134217728L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Bit 28 is part of every 0x30000000-based mask. A new view model therefore re-reads and
     * re-registers every LiveData field, and it is passed on to the top view.
     */
    @Override
    public final void setViewModel(ContactDetailViewModel contactDetailViewModel) {
        this.viewModel = contactDetailViewModel;
        synchronized (this) {
            mDirtyFlags |= 268435456L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
}
