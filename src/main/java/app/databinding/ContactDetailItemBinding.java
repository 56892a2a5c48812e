/*
 * Binds a contact-detail header layout to a ContactDetailViewModel and routes taps on it to a
 * ContactDetailsActivity host. The setters and onFieldChange only OR bits into mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits under the lock, re-reads just
 * the LiveData fields whose bits are set, and pushes those values into the views. Four callback
 * objects carry source ids 1 to 4, and _internalCallbackOnClick and onNumberLongClick pick the
 * action by id. Both read the handler only when the tap arrives, so taps do nothing until
 * setHandler has run.
 */
package app.databinding;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import bindings.BindingAdapters;
import callback.ClickCallback;
import callback.ClickCallback2;
import callback.LongClickCallback;
import callback.LongClickCallbackListener;
import checks.NullChecks;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailViewModel;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsHost;
import com.elvalio.itelmobiledialer.contact.details.ContactProfilePictureActivity;
import com.elvalio.itelmobiledialer.types.CallActionType;
import com.elvalio.itelmobiledialer.util.CallUtil;

import app.settings.AppFlags;

/**
 * Implements ClickCallback and LongClickCallbackListener so the ClickCallback2 and
 * LongClickCallback objects built in the constructor can call back into this binding with their
 * source id.
 */
public final class ContactDetailItemBinding extends ContactDetailsTopViewBinding
        implements ClickCallback, LongClickCallbackListener {
    /**
     * Maps view ids that carry no binding tag to their slot in the array built by mapBindings;
     * only the label is placed this way, at slot 10.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x80 is set by setHandler. The -1 start value never reaches a bind pass, because the
     * constructor's invalidateAll overwrites it with 0x200.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView2;
    public final LinearLayout mboundView3;
    public final ImageView mboundView4;
    public final TextView mboundView5;
    public final ConstraintLayout rootLayout;
    public final ClickCallback2 profileClickListener;
    public final LongClickCallback callLongClickListener;
    public final ClickCallback2 pictureClickListener;
    public final ClickCallback2 callActionListener;

    static {
        // The slot must stay below the 11 slots requested from mapBindings in the public
        // constructor.
        sViewsWithIds.put(R.id.label, 10);
    }

    public ContactDetailItemBinding(View view) {
        // mapBindings walks the view tree and fills an 11-slot array: tagged views land at the
        // slot named in their tag, and untagged ones land at the slot given in sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds));
    }

    /**
     * Slots 8, 1, 9 and 7 go to the base class as the call button, profile image, message button
     * and status text; the other slots become this class's fields.
     */
    private ContactDetailItemBinding(View view, Object[] bindings) {
        super(null, view, (FloatingActionButton) bindings[8], (ImageView) bindings[1],
                (FloatingActionButton) bindings[9], (TextView) bindings[7]);
        TextView label = (TextView) bindings[10];
        callButton.setTag(null);
        profileImage.setTag(null);
        messageButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (LinearLayout) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (ImageView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
        rootLayout = (ConstraintLayout) bindings[6];
        rootLayout.setTag(null);
        statusTextView.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(view);
        // Source ids are 1 for a picture tap, 2 for a long press on the row, 3 for the call button
        // and 4 for the message button, which gets profileClickListener. These ids must match the
        // branches in _internalCallbackOnClick.
        profileClickListener = new ClickCallback2(this, 4);
        callLongClickListener = new LongClickCallback(this, 2);
        pictureClickListener = new ClickCallback2(this, 1);
        callActionListener = new ClickCallback2(this, 3);
        // Sets only the full-rebind bit 0x200, which every mask in executeBindings includes. The
        // first pass therefore reads all seven values and also attaches the listeners.
        invalidateAll();
    }

    /**
     * Dispatches by source id. Any other id does nothing, as does any tap while the handler is
     * null. The handler is cast to ContactDetailsActivity, so a handler of another
     * ContactDetailsHost type makes a tap throw ClassCastException.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId != 3) {
                if (sourceId == 4) {
                    ContactDetailsHost handler = this.handler;
                    if (handler != null) {
                        ContactDetailsActivity activity = (ContactDetailsActivity) handler;
                        // Id 4 opens the chat window for the status text after
                        // PhoneNumberUtil.translateNumber. If the status value is null,
                        // String.valueOf passes on the text "null".
                        com.solnetro.base.im.chat_window.Switcher.switchToChatWindow(activity,
                                PhoneNumberUtil.translateNumber(String.valueOf(activity.getViewModel().statusText.getValue())),
                                false, false, true, false);
                    }
                }
            } else {
                ContactDetailsHost handler = this.handler;
                if (handler != null) {
                    ContactDetailsActivity activity = (ContactDetailsActivity) handler;
                    // In the single-button call mode the call starts at once: subscribers are
                    // dialled on processedNumber and others on phoneNumber. Any other mode shows
                    // call options for the status text instead.
                    if (AppFlags.callActionType == CallActionType.BOTH_SINGLE_BUTTON) {
                        if (activity.isSubscriber) {
                            CallUtil.startCall(activity, activity.processedNumber, false);
                        } else {
                            CallUtil.startCall(activity, activity.phoneNumber, false);
                        }
                    } else {
                        CallUtil.showCallOptions(activity, String.valueOf(activity.getViewModel().statusText.getValue()));
                    }
                }
            }
        } else {
            // Id 1 opens ContactProfilePictureActivity, passing the contact name and number as the
            // "title" and "number" extras.
            ContactDetailsHost handler = this.handler;
            if (handler != null) {
                ContactDetailsActivity activity = (ContactDetailsActivity) handler;
                int requestCode = ContactProfilePictureActivity.requestCode;
                String title = activity.contactName;
                String number = activity.phoneNumber;
                NullChecks.checkNotNull(title, "title");
                NullChecks.checkNotNull(number, "number");
                Intent intent = new Intent(activity, ContactProfilePictureActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("number", number);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * A long press passes processedNumber to Util.copyToClipboardAndVibrate without checking the
     * source id. It returns true only when a handler is set, so with no handler the press is
     * reported as unhandled.
     */
    @Override
    public final boolean onNumberLongClick(int sourceId) {
        ContactDetailsHost handler = this.handler;
        boolean handled;
        if (handler != null) {
            ContactDetailsActivity activity = (ContactDetailsActivity) handler;
            Util.copyToClipboardAndVibrate(activity, activity.processedNumber);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Each value is read and its view written under the same mask, so the null or false defaults
     * given to unchanged values never reach a view. Example: a presenceIcon change sets 0x2; 0x37f
     * & 0x2 is nonzero, only the 0x302 branch reads the icon, and only mboundView4 is redrawn.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a bit set by another thread during
        // this pass survives for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ContactDetailViewModel viewModel = this.viewModel;
        boolean isBlocked;
        String displayNumber;
        String statusText;
        String nameText;
        boolean hasVoicemail;
        Drawable presenceIcon;
        boolean isTrusted;
        // Bits 0x1..0x40 track the view model's LiveData fields, 0x100 the view model, 0x200 a full rebind.
        if ((0x37fL & dirtyFlags) != 0L) {
            // Each field is observed under local id 0 to 6 through updateLiveDataRegistration.
            // When that LiveData changes, onFieldChange receives the same id and sets bit 1 << id.
            // With a null view model, null is registered for that id.
            if ((dirtyFlags & 0x301L) != 0L) {
                LiveData statusTextData;
                if (viewModel != null) {
                    statusTextData = viewModel.statusText;
                } else {
                    statusTextData = null;
                }
                updateLiveDataRegistration(0, statusTextData);
                if (statusTextData != null) {
                    statusText = (String) statusTextData.getValue();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                LiveData presenceIconData;
                if (viewModel != null) {
                    presenceIconData = viewModel.presenceIcon;
                } else {
                    presenceIconData = null;
                }
                updateLiveDataRegistration(1, presenceIconData);
                if (presenceIconData != null) {
                    presenceIcon = (Drawable) presenceIconData.getValue();
                } else {
                    presenceIcon = null;
                }
            } else {
                presenceIcon = null;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                LiveData isBlockedData;
                if (viewModel != null) {
                    isBlockedData = viewModel.isBlocked;
                } else {
                    isBlockedData = null;
                }
                updateLiveDataRegistration(2, isBlockedData);
                // safeUnbox turns a missing or null Boolean into false, so an unset flag binds as
                // false.
                isBlocked = ViewDataBinding.safeUnbox(isBlockedData != null ? (Boolean) isBlockedData.getValue() : null);
            } else {
                isBlocked = false;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                LiveData isTrustedData;
                if (viewModel != null) {
                    isTrustedData = viewModel.isTrusted;
                } else {
                    isTrustedData = null;
                }
                updateLiveDataRegistration(3, isTrustedData);
                isTrusted = ViewDataBinding.safeUnbox(isTrustedData != null ? (Boolean) isTrustedData.getValue() : null);
            } else {
                isTrusted = false;
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                LiveData hasVoicemailData;
                if (viewModel != null) {
                    hasVoicemailData = viewModel.hasVoicemail;
                } else {
                    hasVoicemailData = null;
                }
                updateLiveDataRegistration(4, hasVoicemailData);
                hasVoicemail = ViewDataBinding.safeUnbox(hasVoicemailData != null ? (Boolean) hasVoicemailData.getValue() : null);
            } else {
                hasVoicemail = false;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                LiveData displayNumberData;
                if (viewModel != null) {
                    displayNumberData = viewModel.displayNumber;
                } else {
                    displayNumberData = null;
                }
                updateLiveDataRegistration(5, displayNumberData);
                if (displayNumberData != null) {
                    displayNumber = (String) displayNumberData.getValue();
                } else {
                    displayNumber = null;
                }
            } else {
                displayNumber = null;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                LiveData nameTextData;
                if (viewModel != null) {
                    nameTextData = viewModel.nameText;
                } else {
                    nameTextData = null;
                }
                updateLiveDataRegistration(6, nameTextData);
                if (nameTextData != null) {
                    nameText = (String) nameTextData.getValue();
                } else {
                    nameText = null;
                }
            } else {
                nameText = null;
            }
        } else {
            hasVoicemail = false;
            nameText = null;
            isTrusted = false;
            isBlocked = false;
            presenceIcon = null;
            displayNumber = null;
            statusText = null;
        }
        // Listeners are attached only on a full rebind; the callback objects are final fields, so
        // attaching them once is enough.
        if ((dirtyFlags & 0x200L) != 0L) {
            callButton.setOnClickListener(this.callActionListener);
            profileImage.setOnClickListener(pictureClickListener);
            messageButton.setOnClickListener(profileClickListener);
            rootLayout.setOnLongClickListener(this.callLongClickListener);
        }
        // Bits map to views as follows: 0x8 isTrusted to callButton, 0x10 hasVoicemail to
        // messageButton, 0x40 nameText to mboundView2, 0x4 isBlocked to mboundView3, 0x2 the icon
        // to mboundView4, 0x20 the number to mboundView5, and 0x1 the status text to
        // statusTextView.
        if ((0x308L & dirtyFlags) != 0L) {
            BindingAdapters.setFabShown(callButton, isTrusted);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            BindingAdapters.setVisible(messageButton, hasVoicemail);
        }
        if ((0x340L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView2, nameText);
        }
        if ((0x304L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(mboundView3, isBlocked);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            mboundView4.setImageDrawable(presenceIcon);
        }
        if ((0x320L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView5, displayNumber);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(statusTextView, statusText);
        }
    }

    /**
     * Returns true while any bit is still set, including the handler bit 0x80, which no binding
     * step reads.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces every pending bit with 0x200 rather than OR-ing, which is enough because 0x200
     * already makes every branch run.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the registration id from executeBindings: 0 statusText, 1 presenceIcon, 2
     * isBlocked, 3 isTrusted, 4 hasVoicemail, 5 displayNumber, 6 nameText. Only fieldId 0, a
     * change of the whole value, marks bit 1 << localFieldId; other field ids return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = true;
        switch (localFieldId) {
            case 0:
                {
                    MutableLiveData liveData = (MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 1L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 1:
                {
                    MutableLiveData liveData = (MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 2L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 2:
                {
                    MutableLiveData liveData = (MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 4L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 3:
                {
                    MutableLiveData liveData = (MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 8L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 4:
                {
                    MutableLiveData liveData = (MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x10L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 5:
                {
                    MutableLiveData liveData = (MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x20L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 6:
                {
                    MutableLiveData liveData = (MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x40L;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            // Ids outside 0 to 6 are never registered by this binding, so they are reported as
            // unhandled.
            default:
                return false;
        }
    }

    /**
     * Stores the handler and sets 0x80. No mask in executeBindings tests 0x80, so the handler
     * matters only to the callbacks, which read it when a tap arrives.
     */
    @Override
    public final void setHandler(ContactDetailsHost handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * Variable id 32 is the handler and 39 is the view model; any other id returns false, telling
     * the caller this layout has no such variable.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (32 == variableId) {
            setHandler((ContactDetailsHost) variable);
        } else {
            if (39 != variableId) {
                return false;
            }
            setViewModel((ContactDetailViewModel) variable);
        }
        return true;
    }

    /**
     * Bit 0x100 makes the next pass re-read all seven LiveData fields of the new view model and
     * re-register them under ids 0 to 6. This replaces the observations made for the previous view
     * model.
     */
    @Override
    public final void setViewModel(ContactDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
}
