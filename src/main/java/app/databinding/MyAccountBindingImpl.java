/*
 * Binds an account screen's views to MyAccountViewModel LiveData and routes taps on its rows to a
 * MyAccountHandler. The constructor pulls views out of the layout with mapBindings, builds five
 * listeners and calls invalidateAll. setHandler, setViewModel and onFieldChange each set bits in
 * the shared dirtyFlags mask and request a rebind. executeBindings takes and clears that mask
 * under the object lock, re-reads only the LiveData whose bits are set, re-registers their
 * observers and pushes the values into views. Clicks and the phone-row long click come back
 * through _internalCallbackOnClick and onNumberLongClick, which cast the handler to
 * MyAccountActivity before acting.
 */
package app.databinding;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountActivity;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountHandler;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountViewModel;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.PresenceStatusManager;
import com.elvalio.itelmobiledialer.ui.activity.settings_delete_my_account.DeleteMyAccountActivity;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_registration.StartRegistrationActivity;

import bindings.BindingAdapters;
import app.settings.FeatureFlags;
import androidx.appcompat.content.res.AppCompatResources;
import views.ViewUtils;

/**
 * Layout of dirtyFlags as used below: bits 0x1 through 0x4000 each stand for one LiveData field,
 * equal to 1 << localFieldId, so field 12 is 0x1000; 0x8000 marks a new handler, 0x10000 a new
 * view model and 0x20000 a full invalidation.
 */
public final class MyAccountBindingImpl extends MyAccountBindingBase implements callback.ClickCallback, callback.LongClickCallbackListener {

    // maps view ids to their index in the bindings array
    public static final SparseIntArray viewIdIndexes;
    static {
        viewIdIndexes = new SparseIntArray();
        // Each entry tells mapBindings which slot of the bindings array receives the view with
        // that id; these slots, 43 to 48, sit after slots 0 to 42, which are the ones the
        // constructor reads.
        viewIdIndexes.put(R.id.fBtnCamera, 43);
        viewIdIndexes.put(R.id.balance_text, 44);
        viewIdIndexes.put(R.id.document_1, 45);
        viewIdIndexes.put(R.id.date_of_birth, 46);
        viewIdIndexes.put(R.id.tvGender, 47);
        viewIdIndexes.put(R.id.document_2, 48);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20000
     * before any binding pass runs; every later write happens inside synchronized(this).
     */
    public long dirtyFlags = -1L;
    public final LinearLayout userIdRow;
    public final ImageView userIdIcon;
    public final LinearLayout phoneRow;
    public final ImageView phoneIcon;
    public final LinearLayout emailRow;
    public final ImageView emailIcon;
    public final TextView emailText;
    public final LinearLayout addressRow;
    public final ImageView addressIcon;
    public final TextView addressText;
    public final LinearLayout genderRow;
    public final ImageView genderIcon;
    public final TextView genderText;
    public final LinearLayout birthDateRow;
    public final ImageView birthDateIcon;
    public final TextView birthDateText;
    public final LinearLayout documentRow;
    public final ImageView documentIcon;
    public final LinearLayout signupRow;
    public final ImageView signupIcon;
    public final ImageView signupBadge;
    public final LinearLayout profileRow;
    public final ImageView profileIcon;
    public final LinearLayout deleteAccountRow;
    public final ImageView deleteAccountIcon;
    public final LinearLayout presenceRow;
    public final AppCompatImageView presenceIcon;
    public final TextView presenceText;
    public final LinearLayout nameRow;
    public final ImageView nameIcon;
    /**
     * Each listener is built with a number that matches a case in _internalCallbackOnClick: 1
     * presence, 3 register, 4 profile and 5 delete account; 2 belongs to the long-click listener.
     */
    public final callback.ClickCallback2 profileClickListener;
    public final callback.ClickCallback2 presenceClickListener;
    public final callback.LongClickCallback signupLongClickListener;
    public final callback.ClickCallback2 deleteAccountClickListener;
    public final callback.ClickCallback2 registerClickListener;

    public MyAccountBindingImpl(View root) {
        // Sizes the bindings array at 49 slots; the two nulls mean no data binding component and
        // no include layouts are passed.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 49, null, viewIdIndexes));
    }
    private MyAccountBindingImpl(View root, Object[] bindings) {
        // Passes eleven views, picked by slot and cast to their expected widget types, to the base
        // class, which keeps them as fields such as phoneText and profileImage used below.
        super(null, root, (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[34]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing tags removes the binding markers mapBindings used to find each view, so the
        // views' tags no longer hold them.
        this.phoneText.setTag(null);
        this.balanceText.setTag(null);
        this.dobValueText.setTag(null);
        this.signupStatusText.setTag(null);
        this.registerButton.setTag(null);
        this.nameText.setTag(null);
        this.emailValueText.setTag(null);
        this.genderValueText.setTag(null);
        this.profileImage.setTag(null);
        // Slot 42 can be null, so ViewUtils.bind runs only when a view was mapped into it.
        Object userIdLabel = bindings[42];
        if (userIdLabel != null) {
            ViewUtils.bind((android.view.View) userIdLabel);
        }
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.userIdRow = (android.widget.LinearLayout) bindings[11];
        this.userIdRow.setTag(null);
        this.userIdIcon = (android.widget.ImageView) bindings[12];
        this.userIdIcon.setTag(null);
        this.phoneRow = (android.widget.LinearLayout) bindings[14];
        this.phoneRow.setTag(null);
        this.phoneIcon = (android.widget.ImageView) bindings[15];
        this.phoneIcon.setTag(null);
        this.emailRow = (android.widget.LinearLayout) bindings[17];
        this.emailRow.setTag(null);
        this.emailIcon = (android.widget.ImageView) bindings[18];
        this.emailIcon.setTag(null);
        this.emailText = (android.widget.TextView) bindings[19];
        this.emailText.setTag(null);
        this.addressRow = (android.widget.LinearLayout) bindings[20];
        this.addressRow.setTag(null);
        this.addressIcon = (android.widget.ImageView) bindings[21];
        this.addressIcon.setTag(null);
        this.addressText = (android.widget.TextView) bindings[22];
        this.addressText.setTag(null);
        this.genderRow = (android.widget.LinearLayout) bindings[23];
        this.genderRow.setTag(null);
        this.genderIcon = (android.widget.ImageView) bindings[24];
        this.genderIcon.setTag(null);
        this.genderText = (android.widget.TextView) bindings[25];
        this.genderText.setTag(null);
        this.birthDateRow = (android.widget.LinearLayout) bindings[26];
        this.birthDateRow.setTag(null);
        this.birthDateIcon = (android.widget.ImageView) bindings[27];
        this.birthDateIcon.setTag(null);
        this.birthDateText = (android.widget.TextView) bindings[28];
        this.birthDateText.setTag(null);
        this.documentRow = (android.widget.LinearLayout) bindings[29];
        this.documentRow.setTag(null);
        this.documentIcon = (android.widget.ImageView) bindings[30];
        this.documentIcon.setTag(null);
        this.signupRow = (android.widget.LinearLayout) bindings[32];
        this.signupRow.setTag(null);
        this.signupIcon = (android.widget.ImageView) bindings[33];
        this.signupIcon.setTag(null);
        this.signupBadge = (android.widget.ImageView) bindings[36];
        this.signupBadge.setTag(null);
        this.profileRow = (android.widget.LinearLayout) bindings[38];
        this.profileRow.setTag(null);
        this.profileIcon = (android.widget.ImageView) bindings[39];
        this.profileIcon.setTag(null);
        this.deleteAccountRow = (android.widget.LinearLayout) bindings[40];
        this.deleteAccountRow.setTag(null);
        this.deleteAccountIcon = (android.widget.ImageView) bindings[41];
        this.deleteAccountIcon.setTag(null);
        this.presenceRow = (android.widget.LinearLayout) bindings[5];
        this.presenceRow.setTag(null);
        this.presenceIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.presenceIcon.setTag(null);
        this.presenceText = (android.widget.TextView) bindings[7];
        this.presenceText.setTag(null);
        this.nameRow = (android.widget.LinearLayout) bindings[8];
        this.nameRow.setTag(null);
        this.nameIcon = (android.widget.ImageView) bindings[9];
        this.nameIcon.setTag(null);
        this.displayPhoneText.setTag(null);
        this.fullNameText.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // The listeners are created after every view field is assigned; they are only attached to
        // views later, in the 0x20000 block of executeBindings.
        this.profileClickListener = new callback.ClickCallback2(this, 4);
        this.presenceClickListener = new callback.ClickCallback2(this, 1);
        this.signupLongClickListener = new callback.LongClickCallback(this, 2);
        this.deleteAccountClickListener = new callback.ClickCallback2(this, 5);
        this.registerClickListener = new callback.ClickCallback2(this, 3);
        // Must come last: it schedules the first binding pass, and that pass reads the listener
        // fields created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced; 0x20000 alone still
                // triggers every read and write section because each per-field mask includes
                // 0x30000.
                dirtyFlags = 0x20000L;
        }
        // Schedules a binding pass rather than running executeBindings inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a handler-only 0x8000, even though
            // executeBindings does no reads or writes for that bit alone.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 32 and 39 are the only variable ids accepted here, the same ids setHandler and
            // setViewModel pass to notifyPropertyChanged; any other id leaves state untouched and
            // returns false.
            if (32 == variableId) {
                // The cast throws ClassCastException if the object for id 32 is not a
                // MyAccountHandler; the same holds for id 39 and MyAccountViewModel.
                setHandler((MyAccountHandler) variable);
            }
            else if (39 == variableId) {
                setViewModel((MyAccountViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setHandler(MyAccountHandler Handler) {
        // Only dirtyFlags is written under the lock; the handler field itself is assigned outside
        // it.
        this.handler = Handler;
        synchronized(this) {
            // 0x8000 is outside executeBindings' 0x37fff mask and no section tests it, so a new
            // handler changes no view; click callbacks read this.handler when a click happens
            // instead.
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setViewModel(MyAccountViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10000 is part of every per-field mask (0x30000 | bit), so a new view model makes
            // executeBindings re-read all fifteen LiveData fields plus displayPhoneNumber and
            // isRegistered, and re-register each observer.
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings, so
        // case n always handles the LiveData registered as field n; unknown ids return false,
        // meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextColorStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneNumber((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelProfilePath((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelContactNumber((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelClientSignupStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelDrawableStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9 :
                return onChangeViewModelDobText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10 :
                return onChangeViewModelGenderText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 11 :
                return onChangeViewModelFullName((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 12 :
                return onChangeViewModelBalance((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 13 :
                return onChangeViewModelCountry((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 14 :
                return onChangeViewModelPresenceState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTextColorStatus(androidx.lifecycle.MutableLiveData ViewModelTextColorStatus, int fieldId) {
        // LiveData changes arrive with fieldId 0; only that id sets bit 0x1 (1 << 0) and asks for
        // a rebind, and any other fieldId returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData ViewModelState, int fieldId) {
        // Sets 0x2 (1 << 1); the 0x30002 checks then reread getStateText and write it into
        // genderText.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.MutableLiveData ViewModelPhoneNumber, int fieldId) {
        // Sets 0x4 (1 << 2), which makes the next pass rewrite phoneText from the registered
        // number.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData ViewModelEmail, int fieldId) {
        // Sets 0x8 (1 << 3), which refreshes emailValueText from getEmailText.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfilePath(androidx.lifecycle.MutableLiveData ViewModelProfilePath, int fieldId) {
        // Sets 0x10 (1 << 4), which makes the next pass reload profileImage from the profile path.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData ViewModelAddress, int fieldId) {
        // Sets 0x20 (1 << 5); the address value is then written into birthDateText.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactNumber(androidx.lifecycle.MutableLiveData ViewModelContactNumber, int fieldId) {
        // Sets 0x40 (1 << 6); the mobile number value is then written into emailText.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClientSignupStatus(androidx.lifecycle.MutableLiveData ViewModelClientSignupStatus, int fieldId) {
        // Sets 0x80 (1 << 7), which refreshes signupStatusText.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDrawableStatus(androidx.lifecycle.MutableLiveData ViewModelDrawableStatus, int fieldId) {
        // Sets 0x100 (1 << 8), which replaces the drawable on presenceIcon.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDobText(androidx.lifecycle.MutableLiveData ViewModelDobText, int fieldId) {
        // Sets 0x200 (1 << 9), which refreshes dobValueText.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGenderText(androidx.lifecycle.MutableLiveData ViewModelGenderText, int fieldId) {
        // Sets 0x400 (1 << 10), which refreshes genderValueText.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFullName(androidx.lifecycle.MutableLiveData ViewModelFullName, int fieldId) {
        // Sets 0x800 (1 << 11), which rewrites both nameText and fullNameText.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBalance(androidx.lifecycle.MutableLiveData ViewModelBalance, int fieldId) {
        // Sets 0x1000 (1 << 12), which refreshes balanceText.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountry(androidx.lifecycle.MutableLiveData ViewModelCountry, int fieldId) {
        // Sets 0x2000 (1 << 13); the nationality value is then written into addressText.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPresenceState(androidx.lifecycle.MutableLiveData ViewModelPresenceState, int fieldId) {
        // Sets 0x4000 (1 << 14), which refreshes presenceText; its color has its own bit, 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the mask in one locked step, so a change arriving while views are
        // being updated sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on one view model even if setViewModel
        // runs meanwhile; every read below checks it for null.
        MyAccountViewModel viewModel = this.viewModel;
        // These defaults stay when the view model or a LiveData is null, so the matching views
        // then get null text, color 0 or a null drawable.
        int viewModelTextColorStatusGetValue = 0;
        androidx.lifecycle.LiveData viewModelTextColorStatus = null;
        java.lang.String viewModelStateGetValue = null;
        androidx.lifecycle.LiveData viewModelState = null;
        java.lang.String viewModelPhoneNumberGetValue = null;
        androidx.lifecycle.LiveData viewModelPhoneNumber = null;
        java.lang.String viewModelEmailGetValue = null;
        androidx.lifecycle.LiveData viewModelEmail = null;
        java.lang.String viewModelProfilePathGetValue = null;
        androidx.lifecycle.LiveData viewModelProfilePath = null;
        java.lang.String viewModelAddressGetValue = null;
        androidx.lifecycle.LiveData viewModelAddress = null;
        java.lang.String viewModelContactNumberGetValue = null;
        androidx.lifecycle.LiveData viewModelContactNumber = null;
        java.lang.String viewModelClientSignupStatusGetValue = null;
        androidx.lifecycle.LiveData viewModelClientSignupStatus = null;
        java.lang.String viewModelDisplayPhoneNumber = null;
        boolean viewModelIsRegistered = false;
        Drawable viewModelDrawableStatusGetValue = null;
        androidx.lifecycle.LiveData viewModelDrawableStatus = null;
        java.lang.String viewModelDobTextGetValue = null;
        androidx.lifecycle.LiveData viewModelDobText = null;
        java.lang.String viewModelGenderTextGetValue = null;
        androidx.lifecycle.LiveData viewModelGenderText = null;
        java.lang.String viewModelFullNameGetValue = null;
        androidx.lifecycle.LiveData viewModelFullName = null;
        java.lang.String viewModelBalanceGetValue = null;
        androidx.lifecycle.LiveData viewModelBalance = null;
        java.lang.String viewModelCountryGetValue = null;
        androidx.lifecycle.LiveData viewModelCountry = null;
        java.lang.String viewModelPresenceStateGetValue = null;
        androidx.lifecycle.LiveData viewModelPresenceState = null;

        // 0x37fff covers the fifteen field bits, 0x10000 and 0x20000 but not the handler bit
        // 0x8000. Example: only balance changed, flags 0x1000; 0x1000 & 0x37fff is non-zero, and
        // of the inner checks only 0x31000 matches, so balance is the only value read here.
        if ((dirtyFlags & 0x37fffL) != 0) {


            if ((dirtyFlags & 0x30001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textColorStatus
                        viewModelTextColorStatus = (androidx.lifecycle.MutableLiveData) viewModel.getTextColorStatus();
                    }
                    // Runs even when the LiveData is null, so after the view model is cleared the
                    // old observer for field 0 is dropped rather than left attached; later changes
                    // come back through onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelTextColorStatus);


                    // safeUnbox turns a null Integer into 0, and 0 as an ARGB color is fully
                    // transparent, so presenceText turns transparent when no color value is set.
                    if (viewModelTextColorStatus != null) {
                        // read viewModel.getTextColorStatus()
                        viewModelTextColorStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Integer) viewModelTextColorStatus.getValue());
                    }
            }
            if ((dirtyFlags & 0x30002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = (androidx.lifecycle.MutableLiveData) viewModel.getStateText();
                    }
                    updateLiveDataRegistration(1, viewModelState);


                    if (viewModelState != null) {
                        // read viewModel.getStateText()
                        viewModelStateGetValue = (java.lang.String) viewModelState.getValue();
                    }
            }
            // Field 2 reads getRegisteredNumberText, the same LiveData onNumberLongClick copies to
            // the clipboard.
            if ((dirtyFlags & 0x30004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = (androidx.lifecycle.MutableLiveData) viewModel.getRegisteredNumberText();
                    }
                    updateLiveDataRegistration(2, viewModelPhoneNumber);


                    if (viewModelPhoneNumber != null) {
                        // read viewModel.getRegisteredNumberText()
                        viewModelPhoneNumberGetValue = (java.lang.String) viewModelPhoneNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x30008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = (androidx.lifecycle.MutableLiveData) viewModel.getEmailText();
                    }
                    updateLiveDataRegistration(3, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.getEmailText()
                        viewModelEmailGetValue = (java.lang.String) viewModelEmail.getValue();
                    }
            }
            if ((dirtyFlags & 0x30010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profilePath
                        viewModelProfilePath = viewModel.getProfilePath();
                    }
                    // Field 4 is the profile path LiveData; its String value feeds the image load
                    // for profileImage near the end of this method.
                    updateLiveDataRegistration(4, viewModelProfilePath);


                    if (viewModelProfilePath != null) {
                        // read viewModel.profilePath.getValue()
                        viewModelProfilePathGetValue = (java.lang.String) viewModelProfilePath.getValue();
                    }
            }
            if ((dirtyFlags & 0x30020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = (androidx.lifecycle.MutableLiveData) viewModel.getAddressText();
                    }
                    updateLiveDataRegistration(5, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.getAddressText()
                        viewModelAddressGetValue = (java.lang.String) viewModelAddress.getValue();
                    }
            }
            // Field 6 reads getMobileNumberText; its value is written into emailText, not
            // emailValueText.
            if ((dirtyFlags & 0x30040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contactNumber
                        viewModelContactNumber = (androidx.lifecycle.MutableLiveData) viewModel.getMobileNumberText();
                    }
                    updateLiveDataRegistration(6, viewModelContactNumber);


                    if (viewModelContactNumber != null) {
                        // read viewModel.getMobileNumberText()
                        viewModelContactNumberGetValue = (java.lang.String) viewModelContactNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x30080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clientSignupStatus
                        viewModelClientSignupStatus = (androidx.lifecycle.MutableLiveData) viewModel.getClientSignupStatus();
                    }
                    updateLiveDataRegistration(7, viewModelClientSignupStatus);


                    if (viewModelClientSignupStatus != null) {
                        // read viewModel.getClientSignupStatus()
                        viewModelClientSignupStatusGetValue = (java.lang.String) viewModelClientSignupStatus.getValue();
                    }
            }
            // displayPhoneNumber and isRegistered come from plain getters, not LiveData, so they
            // have no field bit and are re-read only when the view model is set or everything is
            // invalidated.
            if ((dirtyFlags & 0x30000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.displayPhoneNumber
                    viewModelDisplayPhoneNumber = viewModel.getDisplayPhoneNumber();
                    // read viewModel.isRegistered
                    viewModelIsRegistered = viewModel.isRegistered();
                }

            }
            // The drawable value goes straight to presenceIcon with no fallback; a null value
            // leaves the icon empty.
            if ((dirtyFlags & 0x30100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.drawableStatus
                        viewModelDrawableStatus = (androidx.lifecycle.MutableLiveData) viewModel.getDrawableStatus();
                    }
                    updateLiveDataRegistration(8, viewModelDrawableStatus);


                    if (viewModelDrawableStatus != null) {
                        // read viewModel.getDrawableStatus()
                        viewModelDrawableStatusGetValue = (Drawable) viewModelDrawableStatus.getValue();
                    }
            }
            if ((dirtyFlags & 0x30200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDobText()
                        viewModelDobText = viewModel.getDobText();
                    }
                    updateLiveDataRegistration(9, viewModelDobText);


                    if (viewModelDobText != null) {
                        // read viewModel.getDobText().getValue()
                        viewModelDobTextGetValue = (java.lang.String) viewModelDobText.getValue();
                    }
            }
            if ((dirtyFlags & 0x30400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getGenderText()
                        viewModelGenderText = viewModel.getGenderText();
                    }
                    updateLiveDataRegistration(10, viewModelGenderText);


                    if (viewModelGenderText != null) {
                        // read viewModel.getGenderText().getValue()
                        viewModelGenderTextGetValue = (java.lang.String) viewModelGenderText.getValue();
                    }
            }
            if ((dirtyFlags & 0x30800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFullName()
                        viewModelFullName = viewModel.getFullName();
                    }
                    updateLiveDataRegistration(11, viewModelFullName);


                    if (viewModelFullName != null) {
                        // read viewModel.getFullName().getValue()
                        viewModelFullNameGetValue = (java.lang.String) viewModelFullName.getValue();
                    }
            }
            // The LiveData registered as field 12 is whatever viewModel.balance currently holds,
            // cast to MutableLiveData, and that inner LiveData's value is the String shown in
            // balanceText.
            if ((dirtyFlags & 0x31000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.balance
                        viewModelBalance = (androidx.lifecycle.MutableLiveData) viewModel.balance.getValue();
                    }
                    updateLiveDataRegistration(12, viewModelBalance);


                    if (viewModelBalance != null) {
                        // read viewModel.balance.getValue()
                        viewModelBalanceGetValue = (java.lang.String) viewModelBalance.getValue();
                    }
            }
            // Field 13 reads getNationalityText; its value lands in addressText.
            if ((dirtyFlags & 0x32000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.country
                        viewModelCountry = (androidx.lifecycle.MutableLiveData) viewModel.getNationalityText();
                    }
                    updateLiveDataRegistration(13, viewModelCountry);


                    if (viewModelCountry != null) {
                        // read viewModel.getNationalityText()
                        viewModelCountryGetValue = (java.lang.String) viewModelCountry.getValue();
                    }
            }
            // Field 14 supplies only the presence text; the matching color and icon come from
            // fields 0 and 8.
            if ((dirtyFlags & 0x34000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.presenceState
                        viewModelPresenceState = (androidx.lifecycle.MutableLiveData) viewModel.getPresenceState();
                    }
                    updateLiveDataRegistration(14, viewModelPresenceState);


                    if (viewModelPresenceState != null) {
                        // read viewModel.getPresenceState()
                        viewModelPresenceStateGetValue = (java.lang.String) viewModelPresenceState.getValue();
                    }
            }
        }
        // Writes below run only for views whose inputs were read in this pass; a view whose bit is
        // clear keeps its current content.
        if ((dirtyFlags & 0x30004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, viewModelPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x31000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, viewModelBalanceGetValue);
        }
        if ((dirtyFlags & 0x30200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dobValueText, viewModelDobTextGetValue);
        }
        if ((dirtyFlags & 0x30080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signupStatusText, viewModelClientSignupStatusGetValue);
        }
        // 0x20000 is set only by invalidateAll, so this block runs on the first pass after
        // construction or after a later invalidateAll, never for a plain field or view model
        // change.
        if ((dirtyFlags & 0x20000L) != 0) {
            // one-time setup: listeners and feature-dependent visibility

            this.registerButton.setOnClickListener(this.registerClickListener);
            // Visibility here comes from FeatureFlags values read at bind time; a flag changed
            // later takes effect only after another invalidateAll.
            BindingAdapters.setVisible(this.profileImage, FeatureFlags.showProfileImage);
            BindingAdapters.setVisible(this.userIdRow, FeatureFlags.showUserId);
            // Every row icon follows one shared boolean resource, showIconInMyAccount, not its
            // row's feature flag.
            BindingAdapters.setVisible(this.userIdIcon, this.userIdIcon.getResources().getBoolean(R.bool.showIconInMyAccount));
            // The phone row gets the long-click listener, which ends in onNumberLongClick copying
            // the registered number.
            this.phoneRow.setOnLongClickListener(this.signupLongClickListener);
            BindingAdapters.setVisible(this.phoneRow, FeatureFlags.showPhone);
            BindingAdapters.setVisible(this.phoneIcon, this.phoneIcon.getResources().getBoolean(R.bool.showIconInMyAccount));
            BindingAdapters.setVisible(this.emailRow, FeatureFlags.showEmail);
            BindingAdapters.setVisible(this.emailIcon, this.emailIcon.getResources().getBoolean(R.bool.showIconInMyAccount));
            BindingAdapters.setVisible(this.addressRow, FeatureFlags.showAddress);
            BindingAdapters.setVisible(this.addressIcon, this.addressIcon.getResources().getBoolean(R.bool.showIconInMyAccount));
            BindingAdapters.setVisible(this.genderRow, FeatureFlags.showGender);
            BindingAdapters.setVisible(this.genderIcon, this.genderIcon.getResources().getBoolean(R.bool.showIconInMyAccount));
            BindingAdapters.setVisible(this.birthDateRow, FeatureFlags.showBirthDate);
            BindingAdapters.setVisible(this.birthDateIcon, this.birthDateIcon.getResources().getBoolean(R.bool.showIconInMyAccount));
            BindingAdapters.setVisible(this.documentRow, FeatureFlags.showDocument);
            BindingAdapters.setVisible(this.documentIcon, this.documentIcon.getResources().getBoolean(R.bool.showIconInMyAccount));
            BindingAdapters.setVisible(this.signupRow, FeatureFlags.showSignup);
            BindingAdapters.setVisible(this.signupIcon, this.signupIcon.getResources().getBoolean(R.bool.showIconInMyAccount));
            // The signup badge follows the shared icon resource too, not the signup flag.
            BindingAdapters.setVisible(this.signupBadge, this.signupBadge.getResources().getBoolean(R.bool.showIconInMyAccount));
            this.profileRow.setOnClickListener(this.profileClickListener);
            BindingAdapters.setVisible(this.profileRow, FeatureFlags.showProfile);
            BindingAdapters.setVisible(this.profileIcon, this.profileIcon.getResources().getBoolean(R.bool.showIconInMyAccount));
            this.deleteAccountRow.setOnClickListener(this.deleteAccountClickListener);
            BindingAdapters.setVisible(this.deleteAccountRow, FeatureFlags.showDeleteAccount);
            BindingAdapters.setVisible(this.deleteAccountIcon, this.deleteAccountIcon.getResources().getBoolean(R.bool.showIconInMyAccount));
            this.presenceRow.setOnClickListener(this.presenceClickListener);
            BindingAdapters.setVisible(this.presenceRow, FeatureFlags.showPresence);
            BindingAdapters.setVisible(this.presenceIcon, this.presenceIcon.getResources().getBoolean(R.bool.showIconInMyAccount));
            BindingAdapters.setVisible(this.nameRow, FeatureFlags.showName);
            BindingAdapters.setVisible(this.nameIcon, this.nameIcon.getResources().getBoolean(R.bool.showIconInMyAccount));
            // fullNameText has its own flag, separate from the name row's.
            BindingAdapters.setVisible(this.fullNameText, FeatureFlags.showFullName);
        }
        if ((dirtyFlags & 0x30000L) != 0) {

            // Visibility follows isRegistered, which stays false when the view model is null.
            BindingAdapters.setVisible(this.registerButton, viewModelIsRegistered);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.displayPhoneText, viewModelDisplayPhoneNumber);
        }
        if ((dirtyFlags & 0x30800L) != 0) {

            // Both name views show the same full name value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelFullNameGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameText, viewModelFullNameGetValue);
        }
        if ((dirtyFlags & 0x30008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailValueText, viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0x30400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genderValueText, viewModelGenderTextGetValue);
        }
        if ((dirtyFlags & 0x30010L) != 0) {

            // Passes the profile path together with the person drawable as the third argument;
            // with no view model the path is null.
            ImageUtil.setImageButDefaultOnException(this.profileImage, viewModelProfilePathGetValue, AppCompatResources.getDrawable(this.profileImage.getContext(), R.drawable.person));
        }
        if ((dirtyFlags & 0x30040L) != 0) {

            // Receives the mobile number value from field 6.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, viewModelContactNumberGetValue);
        }
        if ((dirtyFlags & 0x32000L) != 0) {

            // Receives the nationality value from field 13.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, viewModelCountryGetValue);
        }
        if ((dirtyFlags & 0x30002L) != 0) {

            // Receives the state text from field 1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genderText, viewModelStateGetValue);
        }
        if ((dirtyFlags & 0x30020L) != 0) {

            // Receives the address value from field 5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthDateText, viewModelAddressGetValue);
        }
        if ((dirtyFlags & 0x30100L) != 0) {

            // A null drawable clears the presence icon.
            this.presenceIcon.setImageDrawable(viewModelDrawableStatusGetValue);
        }
        if ((dirtyFlags & 0x34000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.presenceText, viewModelPresenceStateGetValue);
        }
        if ((dirtyFlags & 0x30001L) != 0) {

            // Runs with 0, which is transparent, when the view model or its color value is
            // missing.
            this.presenceText.setTextColor(viewModelTextColorStatusGetValue);
        }
    }
    // callback implementations
    @Override
    public final boolean onNumberLongClick(int sourceId) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        MyAccountHandler handler = this.handler;



        // Returns true only when a handler exists, so with no handler the long click is reported
        // as not handled.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            // The handler must be a MyAccountActivity; any other MyAccountHandler makes this cast
            // throw ClassCastException. The "" + value concatenation turns a null number into the
            // text "null" before it is copied.
            MyAccountActivity activity = (MyAccountActivity) handler;
            // copies the current phone number
            Util.copyToClipboardAndVibrate(activity, "" + ((androidx.lifecycle.MutableLiveData) activity.getViewModel().getRegisteredNumberText()).getValue());
        }
        return handlerJavaLangObjectNull;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        MyAccountHandler handler = this.handler;


        // sourceId is the number each listener was built with in the constructor; 2 has no case
        // here because it belongs to the long-click listener, and an unmatched id does nothing.
        switch(sourceId) {
            case 1: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    // Reads the activity's presenceStatusHelper field when the click happens and
                    // opens its status dialog.
                    PresenceStatusManager presenceStatusHelper = ((MyAccountActivity) handler).presenceStatusHelper;
                    presenceStatusHelper.showStatusDialog();
                }
                break;
            }
            case 3: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    MyAccountActivity activity = (MyAccountActivity) handler;
                    // Registration starts only when the stored client signup status is anything
                    // other than 1; with status 1 the tap does nothing.
                    if (PreferenceDataManager.getClientSignupStatus() != 1) {
                        // Without Google Play services the activity shows the no_google_services
                        // alert; otherwise it opens StartRegistrationActivity with the boolean
                        // extra FROM_ACCOUNT_ACTIVITY set to true.
                        if (!Util.isGooglePlayServicesAvailable(activity)) {
                            activity.alert(R.string.no_google_services);
                        } else {
                            activity.startActivity(new Intent(activity, StartRegistrationActivity.class)
                                    .putExtra("FROM_ACCOUNT_ACTIVITY", true));
                        }
                    }
                }
                break;
            }
            case 4: {
                // Delegates to the activity's openProfile; nothing happens when no handler is set.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    ((MyAccountActivity) handler).openProfile();
                }
                break;
            }
            case 5: {
                // Hands DeleteMyAccountActivity's class to the activity's startSpecificActivity
                // helper, which decides how to launch it.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    ((MyAccountActivity) handler).startSpecificActivity(DeleteMyAccountActivity.class);
                }
                break;
            }
        }
    }
}
