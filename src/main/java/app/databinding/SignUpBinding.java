/*
 * Keeps a sign-up screen's views in step with a SignUpViewModel, and sends the screen's clicks,
 * terms-checkbox changes and OTP typing back to a SignUpPresenter or to the view model. Eleven
 * LiveData fields of the view model are registered under local ids 0–10. When one of them changes,
 * onFieldChange sets the matching bit in mDirtyFlags. Later, executeBindings recomputes only the
 * values whose bits are set and pushes them into the views. Setting the view model or the handler,
 * or calling invalidateAll, sets higher bits that force wider passes; after construction, every
 * update of mDirtyFlags happens under the object's lock.
 */
package app.databinding;

import android.text.Editable;
import android.text.method.MovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import bindings.BindingAdapters;
import callback.CheckedChangeHandler;
import callback.CheckedChangeListener;
import callback.ClickCallback;
import callback.ClickCallback2;
import callback.TextChangeCallback;
import callback.TextChangeHandler;
import helper.CountryPickerBindingAdapters;
import app.settings.AppFlags2;
import settings.SignUpConfig;
import app.dialer.events.TaskDispatcher;
import app.util3.AppUtils;
import views.ViewUtils;

import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.view.PinEntryEditText;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpPresenter;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpTask;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpViewModel;

import timber.log.Timber;

/**
 * The listener objects built in the constructor are given this instance. The handling for clicks,
 * the terms checkbox and OTP text lives in the three overriding methods at the end of the class.
 */
public final class SignUpBinding extends SignUpBindingBase implements ClickCallback, CheckedChangeHandler, TextChangeHandler {
    /**
     * Maps view ids that carry no binding expression to their slots 17–29 in the array built by
     * mapBindings; it is filled once in the static block.
     */
    public static final SparseIntArray sViewIdIndex;
    /**
     * Listener for the terms checkbox with source id 1; it is attached only on a pass where bit
     * 0x2000 is set.
     */
    public final CheckedChangeListener mCheckedListener;
    /**
     * Watcher with source id 3, installed in the after-text-changed slot of otpEditText.
     */
    public final TextChangeCallback mCallback3;
    /**
     * Click listener with source id 6, set on resendText.
     */
    public final ClickCallback2 mCallback6;
    /**
     * Click listener with source id 4, set on buttonNext.
     */
    public final ClickCallback2 mCallback4;
    /**
     * Click listener with source id 5, set on changeNumberText.
     */
    public final ClickCallback2 mCallback5;
    /**
     * Click listener with source id 2, set on submitButton.
     */
    public final ClickCallback2 mCallback2;
    /**
     * Pending-work bits. 0x1–0x400 stand for LiveData registrations 0–10 in order, 0x800 for the
     * handler, 0x1000 for the view model and 0x2000 for a full rebind; zero means nothing is
     * pending.
     */
    public long mDirtyFlags;
    /**
     * View from slot 14; its visibility follows showButtons, together with resendText.
     */
    public final View mOverlayView;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String titleTextValue;
        String subtitleTextValue;
        boolean numberProgressVisible;
        boolean termsAcceptedValue;
        boolean sendEnabledValue;
        String otpValue;
        boolean textViewIsEnabled0;
        float alpha0;
        boolean textViewIsEnabled2;
        boolean showFlag;
        boolean showNameCode;
        MovementMethod termsMethod;
        boolean showPhoneCode;
        int progressVisibility;
        boolean showButtons;
        boolean buttonEnabledValue;
        String phoneTextValue;
        boolean submitEnabledValue;
        androidx.lifecycle.LiveData<Boolean> liveData = null;
        synchronized (this) {
            // Snapshot and clear in one locked step, so a change that arrives while this pass runs
            // sets a fresh bit for the next pass instead of being wiped out.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once for the whole pass; every branch below falls back to false, 0 or null when the
        // view model is null.
        SignUpViewModel signUpViewModel = this.viewModel;

        MutableLiveData<Boolean> buttonEnabled = null;
        // 0x37ff covers 0x1–0x400, 0x1000 and 0x2000 but not 0x800. A pass triggered only by
        // setHandler therefore recomputes nothing, and every view-updating block below skips.
        if ((dirtyFlags & 0x37ffL) != 0) {


            // Each sub-mask is one LiveData bit plus 0x1000 and 0x2000, so a value is recomputed
            // when its own data changed, when a new view model was set, or on a full rebind.
            // Example: after only termsAccepted changes, dirtyFlags is 0x4 and just the 0x3004
            // branch runs.
            if ((dirtyFlags & 0x3001L) != 0) {

                liveData = signUpViewModel != null ? signUpViewModel.numberProgress : null;
                // Registering under local id 0 ties later changes of this LiveData to case 0 of
                // onFieldChange. Passing null drops the earlier registration held under that id.
                updateLiveDataRegistration(0, liveData);


                // safeUnbox turns a null value into false, so an unset LiveData reaches setVisible
                // as false.
                numberProgressVisible = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                numberProgressVisible = false;
            }

            // These five values are plain reads, not LiveData. Only a new view model or a full
            // rebind (0x3000) refreshes them, so a later change inside the view model is not seen
            // until then.
            if ((dirtyFlags & 0x3000L) != 0) {

                if (signUpViewModel != null) {
                    showFlag = signUpViewModel.getShowFlag();
                    showNameCode = signUpViewModel.getShowNameCode();

                    termsMethod = signUpViewModel.movementMethod();
                    showPhoneCode = signUpViewModel.getShowPhoneCode();

                    showButtons = signUpViewModel.showButtons;
                } else {
                    showFlag = false;
                    showNameCode = false;

                    termsMethod = null;
                    showPhoneCode = false;

                    showButtons = false;
                }
            } else {
                showFlag = false;
                showNameCode = false;

                termsMethod = null;
                showPhoneCode = false;

                showButtons = false;
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                androidx.lifecycle.LiveData<Integer> liveData2 = null;
                if (signUpViewModel != null) {
                    liveData2 = signUpViewModel.progressVisibility;
                }
                updateLiveDataRegistration(1, liveData2);
                Integer value = liveData2 != null ? liveData2.getValue() : null;
                // A null value unboxes to 0, which is View.VISIBLE, so otpEditText stays visible
                // until the LiveData holds another visibility constant.
                progressVisibility = ViewDataBinding.safeUnbox(value);
            } else {
                progressVisibility = 0;
            }

            if ((dirtyFlags & 0x3004L) != 0) {

                androidx.lifecycle.LiveData<Boolean> liveData3 = null;
                if (signUpViewModel != null) {
                    liveData3 = signUpViewModel.termsAccepted;
                }
                updateLiveDataRegistration(2, liveData3);


                Boolean value = liveData3 != null ? liveData3.getValue() : null;
                termsAcceptedValue = ViewDataBinding.safeUnbox(value);
            } else {
                termsAcceptedValue = false;
            }

            if ((dirtyFlags & 0x3008L) != 0) {

                androidx.lifecycle.LiveData<String> liveData4 = null;
                String value = null;
                if (signUpViewModel != null) {
                    liveData4 = signUpViewModel.phoneText;
                }
                updateLiveDataRegistration(3, liveData4);

                if (liveData4 != null) {
                    value = liveData4.getValue();
                }
                phoneTextValue = value;
            } else {
                phoneTextValue = null;
            }

            if ((dirtyFlags & 0x3010L) != 0) {

                androidx.lifecycle.LiveData<String> liveData5 = null;
                if (signUpViewModel != null) {
                    liveData5 = signUpViewModel.verificationCode;
                }
                updateLiveDataRegistration(4, liveData5);

                otpValue = liveData5 != null ? liveData5.getValue() : null;
            } else {
                otpValue = null;
            }

            if ((dirtyFlags & 0x3020L) != 0) {

                // The view model creates this live data lazily
                if (signUpViewModel != null) {
                    buttonEnabled = (MutableLiveData<Boolean>) signUpViewModel.buttonEnabled.getValue();
                }
                updateLiveDataRegistration(5, buttonEnabled);

                androidx.lifecycle.LiveData<Boolean> liveData6 = buttonEnabled;
                Boolean value = liveData6 != null ? liveData6.getValue() : null;
                buttonEnabledValue = ViewDataBinding.safeUnbox(value);
            } else {
                buttonEnabledValue = false;
            }

            if ((dirtyFlags & 0x3040L) != 0) {
                androidx.lifecycle.LiveData<Boolean> liveData7 = null;
                if (signUpViewModel != null) {
                    liveData7 = signUpViewModel.showSendButton;
                }
                updateLiveDataRegistration(6, liveData7);
                Boolean value = liveData7 != null ? liveData7.getValue() : null;
                sendEnabledValue = ViewDataBinding.safeUnbox(value);
            } else {
                sendEnabledValue = false;
            }

            if ((dirtyFlags & 0x3080L) != 0) {

                androidx.lifecycle.LiveData<String> liveData8 = null;
                String value = null;
                if (signUpViewModel != null) {
                    liveData8 = signUpViewModel.titleText;
                }
                updateLiveDataRegistration(7, liveData8);


                if (liveData8 != null) {
                    value = liveData8.getValue();
                }
                titleTextValue = value;
            } else {
                titleTextValue = null;
            }

            if ((dirtyFlags & 0x3100L) != 0) {

                androidx.lifecycle.LiveData<String> liveData9 = null;
                String value = null;
                if (signUpViewModel != null) {
                    liveData9 = signUpViewModel.subtitleText;
                }
                updateLiveDataRegistration(8, liveData9);

                if (liveData9 != null) {
                    value = liveData9.getValue();
                }
                subtitleTextValue = value;
            } else {
                subtitleTextValue = null;
            }

            if ((dirtyFlags & 0x3200L) != 0) {

                androidx.lifecycle.LiveData<Boolean> liveData10 = null;
                if (signUpViewModel != null) {
                    liveData10 = signUpViewModel.submitEnabled;
                }
                updateLiveDataRegistration(9, liveData10);
                Boolean value = liveData10 != null ? liveData10.getValue() : null;
                submitEnabledValue = ViewDataBinding.safeUnbox(value);
            } else {
                submitEnabledValue = false;
            }

            if ((dirtyFlags & 0x3400L) != 0) {

                androidx.lifecycle.LiveData<Boolean> liveData11 = null;
                if (signUpViewModel != null) {
                    liveData11 = signUpViewModel.otpEnabled;
                }
                updateLiveDataRegistration(10, liveData11);


                Boolean value = liveData11 != null ? liveData11.getValue() : null;
                // otpEnabled drives the enabled state of the resend and change-number texts, the
                // container alpha, and, through its negation, titleText visibility. Example: false
                // gives alpha 0.4 and disabled texts, and passes true for titleText; true gives
                // alpha 1.0 and passes false.
                textViewIsEnabled2 = ViewDataBinding.safeUnbox(value);
                if ((dirtyFlags & 0x3400L) != 0) {
                    if (textViewIsEnabled2) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // Disabled controls are dimmed
                alpha0 = textViewIsEnabled2 ? 1.0f : 0.4f;
                boolean textViewVisible3 = !textViewIsEnabled2;
                textViewIsEnabled0 = ViewDataBinding.safeUnbox(textViewVisible3);
            } else {
                alpha0 = 0;
                textViewIsEnabled2 = false;
                textViewIsEnabled0 = false;
            }
        } else {
            // These defaults never reach a view: every block below tests a bit that would have
            // sent control into the branch above.
            alpha0 = 0;
            textViewIsEnabled2 = false;
            textViewIsEnabled0 = false;
            termsMethod = null;
            showFlag = false;
            showNameCode = false;

            showPhoneCode = false;

            showButtons = false;
            termsAcceptedValue = false;
            submitEnabledValue = false;
            sendEnabledValue = false;
            progressVisibility = 0;
            otpValue = null;
            numberProgressVisible = false;
            buttonEnabledValue = false;
            phoneTextValue = null;
            subtitleTextValue = null;
            titleTextValue = null;
        }

        // Uses the same mask that computed alpha0 and the two enabled flags, so the values applied
        // here are always freshly read.
        if ((dirtyFlags & 0x3400L) != 0) {


            // View.setAlpha exists from API level 11; below that the alpha is skipped and only the
            // enabled states change.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                layoutContainer.setAlpha(alpha0);
            }


            resendText.setEnabled(textViewIsEnabled2);
            resendText.setFocusable(textViewIsEnabled2);
            resendText.setOnClickListener(mCallback6);
            // This comes after setOnClickListener because setting a listener makes a view
            // clickable. In the reverse order, a text disabled by otpEnabled would stay clickable.
            resendText.setClickable(textViewIsEnabled2);


            changeNumberText.setEnabled(textViewIsEnabled2);
            changeNumberText.setFocusable(textViewIsEnabled2);
            changeNumberText.setOnClickListener(mCallback5);
            // The same listener-then-clickable order as resendText, for the same reason.
            changeNumberText.setClickable(textViewIsEnabled2);


            // The inverse of otpEnabled, so titleText is passed true while OTP entry is disabled.
            BindingAdapters.setVisible(titleText, textViewIsEnabled0);
        }

        // 0x2000 is only set by invalidateAll, so listeners are attached once per full rebind
        if ((dirtyFlags & 0x2000L) != 0) {
            buttonNext.setOnClickListener(mCallback4);
            termsCheckBox.setOnCheckedChangeListener(mCheckedListener);
            submitButton.setOnClickListener(mCallback2);
            // Only the after-text-changed slot is filled; the before, on-change and
            // attribute-changed slots stay null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(otpEditText, null, null, mCallback3, null);
        }

        if ((dirtyFlags & 0x3000L) != 0) {


            // showFlag feeds both the flag setter and the flag-icon setter below.
            CountryPickerBindingAdapters.setShowFlag(countryCodePicker, showFlag);


            CountryPickerBindingAdapters.setShowNameCode(countryCodePicker, showNameCode);


            CountryPickerBindingAdapters.setShowPhoneCode(countryCodePicker, showPhoneCode);


            CountryPickerBindingAdapters.setShowFlagIcon(countryCodePicker, showFlag);


            BindingAdapters.setVisible(resendText, showButtons);


            BindingAdapters.setVisible(mOverlayView, showButtons);


            termsText.setMovementMethod(termsMethod);
        }

        if ((dirtyFlags & 0x3004L) != 0) {


            // The checkbox follows termsAccepted, which onTermsCheckedChanged also writes, so a
            // tap comes back here as bit 0x4. setChecked changes the box only when the value
            // differs, which ends that round trip.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(termsCheckBox, termsAcceptedValue);
        }

        if ((dirtyFlags & 0x3200L) != 0) {


            // submitEnabled is written by onTermsCheckedChanged, so ticking the terms box enables
            // this button on the next pass.
            submitButton.setEnabled(submitEnabledValue);
        }

        if ((dirtyFlags & 0x3020L) != 0) {


            // Visibility follows buttonEnabled, while the enabled state of this text follows
            // otpEnabled above.
            BindingAdapters.setVisible(changeNumberText, buttonEnabledValue);
        }

        if ((dirtyFlags & 0x3010L) != 0) {


            // TextViewBindingAdapter.setText skips text equal to what the field already shows. New
            // text set here does reach the watcher mCallback3, since it is an after-text-changed
            // listener on this field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(otpEditText, otpValue);
        }

        if ((dirtyFlags & 0x3002L) != 0) {


            // progressVisibility is used directly as a View visibility constant for the OTP field.
            otpEditText.setVisibility(progressVisibility);
        }

        if ((dirtyFlags & 0x3100L) != 0) {


            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, subtitleTextValue);
        }

        if ((dirtyFlags & 0x3008L) != 0) {


            androidx.databinding.adapters.TextViewBindingAdapter.setText(phoneText, phoneTextValue);
        }

        if ((dirtyFlags & 0x3040L) != 0) {


            BindingAdapters.setVisible(sendLayout, sendEnabledValue);
        }

        if ((dirtyFlags & 0x3080L) != 0) {


            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, titleTextValue);
        }

        if ((dirtyFlags & 0x3001L) != 0) {


            // Last of the per-bit blocks. Their order does not matter, because each one touches
            // views that no other block here changes, apart from titleText; titleText's text and
            // visibility come from separate values.
            BindingAdapters.setVisible(progressLayout, numberProgressVisible);
        }
    }

    static {
        // Slots 0–16 are the views the constructor casts and hands to the superclass. This table
        // places the remaining views in slots 17–29.
        sViewIdIndex = new SparseIntArray();
        sViewIdIndex.put(R.id.ivBackground, 17);
        sViewIdIndex.put(R.id.textView9, 18);
        sViewIdIndex.put(R.id.signup_phone_number_container, 19);
        sViewIdIndex.put(R.id.signup_phone_number, 20);
        sViewIdIndex.put(R.id.check_box_and_text, 21);
        sViewIdIndex.put(R.id.frameLayout, 22);
        sViewIdIndex.put(R.id.buttonHolder, 23);
        sViewIdIndex.put(R.id.progressLayoutNumberPage, 24);
        sViewIdIndex.put(R.id.imageView5, 25);
        sViewIdIndex.put(R.id.textView12, 26);
        sViewIdIndex.put(R.id.linearLayout8, 27);
        sViewIdIndex.put(R.id.frameLayout2, 28);
        sViewIdIndex.put(R.id.progressLayoutPasswordPage, 29);
    }

    public SignUpBinding(View root) {
        // 30 is the total slot count: the 17 slots used by the constructor plus the 13 mapped in
        // sViewIdIndex.
        this(root, ViewDataBinding.mapBindings(null, root, 30, null, sViewIdIndex));
    }

    private SignUpBinding(View root, Object[] bindings) {
        // Each typed view is taken from a fixed slot, so the slot numbers here must agree with the
        // layout that mapBindings read.
        super(null, root, (LinearLayout) bindings[11], (Button) bindings[10], (CountryCodePicker) bindings[2], (AppCompatCheckBox) bindings[4], (MaterialButton) bindings[6], (TextView) bindings[15], (TextView) bindings[12], (PinEntryEditText) bindings[9], (TextView) bindings[8], (TextView) bindings[3], (ConstraintLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[13], (ConstraintLayout) bindings[7]);
        // -1 marks every bit as pending, but invalidateAll at the end of the constructor replaces
        // it with 0x2000 alone.
        mDirtyFlags = -1;

        layoutContainer.setTag(null);
        buttonNext.setTag(null);
        countryCodePicker.setTag(null);
        termsCheckBox.setTag(null);
        submitButton.setTag(null);
        resendText.setTag(null);
        changeNumberText.setTag(null);
        otpEditText.setTag(null);
        View view = (View) bindings[16];
        // Slot 16 is not passed to the superclass. Autofill is turned off on it only when that
        // slot holds a view.
        if (view != null) {
            ViewUtils.disableAutofill(view);
        }

        ((LinearLayout) bindings[0]).setTag(null);
        this.mOverlayView = (View) bindings[14];
        this.mOverlayView.setTag(null);

        subtitleText.setTag(null);
        phoneText.setTag(null);
        sendLayout.setTag(null);
        termsText.setTag(null);
        titleText.setTag(null);
        progressLayout.setTag(null);
        setRootTag(root);


        // Each listener gets this binding and a source id; ids 2, 4, 5 and 6 match the cases of
        // _internalCallbackOnClick. They exist before invalidateAll, so the first pass can attach
        // them under bit 0x2000.
        mCallback2 = new ClickCallback2(this, 2);
        mCheckedListener = new CheckedChangeListener(this, 1);
        mCallback5 = new ClickCallback2(this, 5);
        mCallback3 = new TextChangeCallback(this, 3);
        mCallback6 = new ClickCallback2(this, 6);
        mCallback4 = new ClickCallback2(this, 4);
        // This only schedules the first pass; the views get no values until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x800, which executeBindings does not act
            // on.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, so any bits already pending are overwritten. 0x2000 alone
            // still satisfies every mask executeBindings tests, so no view update is skipped.
            this.mDirtyFlags = 8192;
        }
        // requestRebind schedules executeBindings instead of running it here, so several
        // invalidations can fold into one pass.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration, and ids 0–10 map to bits 1
        // << id. Only fieldId 0, the change a LiveData reports, marks work, and returning true
        // asks the library for a rebind. Example: a new titleText value arrives as id 7, sets
        // 0x80, and the next pass runs only the 0x3080 branch.
        switch (localFieldId) {
            case 0: {
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 1: {
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 2: {
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 3: {
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 4: {
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 5: {
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 6: {
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 7: {
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 8: {
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 9: {
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 10: {
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x400L;
                }
                return true;
            }
            // Ids outside 0–10 have no registration here and leave the flags unchanged.
            default:  {
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only ids 32 and 39 are accepted. Any other id returns false, so the caller can tell the
        // value was not applied.
        if (32 == variableId) {
            setHandler((SignUpPresenter) value);

        } else if (39 == variableId) {
            setViewModel((SignUpViewModel) value);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setHandler(SignUpPresenter Handler) {
        // The handler is read fresh on each click, and its bit 0x800 lies outside every mask
        // executeBindings tests, so this rebind changes no view.
        this.handler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(SignUpViewModel ViewModel) {
        // Bit 0x1000 makes the next pass reread every value and register all eleven LiveData of
        // the new view model. Each registration replaces the one held under the same id.
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        // Source ids come from the listeners built in the constructor: 6 is the resend text, 5 the
        // change-number text, 4 the next button and 2 the submit button. Each case does nothing
        // while no handler is set.
        switch (sourceId) {
            case 6:
            {
                SignUpPresenter SignUpPresenter = this.handler;
                boolean handlerInit = SignUpPresenter != null;
                if (handlerInit) {
                    SignUpPresenter.onPrimaryClick();
                }
                break;
            }
            case 5:
            {
                boolean handlerInit = handler != null;
                if (handlerInit) {
                    SignUpPresenter presenter = handler;
                    SignUpViewModel vm = presenter.viewModel;
                    boolean termsRequired = vm.isTermsRequired();
                    // Boolean.FALSE.equals counts a null value as not declined, so an unset
                    // termsAccepted passes this gate. The terms alert is checked before
                    // connectivity, so with terms required and unticked, only that alert appears.
                    boolean termsDeclined = Boolean.FALSE.equals(vm.termsAccepted.getValue());

                    if (termsRequired && termsDeclined) {
                        SignUpActivity act = presenter.activity;
                        String msg = act.getString(R.string.accept_terms_dialog_content);
                        act.alert(msg);
                    } else if (!Util.hasConnection(presenter.activity)) {
                        AppUtils.showNoInternetAlert(presenter.activity);
                    } else {
                        // Logged before the increment at the end of this branch, so the value
                        // shown is the count before this press is added.
                        Timber.d("resendCount: %s", presenter.activity.resendCount);
                        Timber.d("SignUpConfig.getMaxRetryCountForChangeSignUpType(): %s",
                                SignUpConfig.maxRetryCountForChangeSignUpType);
                        SignUpViewModel vm2 = presenter.viewModel;
                        // lastResendTime takes the current resendTime before the timer reset. The
                        // two tasks are queued with post rather than run inline.
                        vm2.lastResendTime = vm2.resendTime;
                        presenter.activity.handler.post(new TaskDispatcher(presenter, 22));
                        presenter.activity.resetOtpTimer();
                        presenter.activity.handler.post(new SignUpTask(presenter.activity, 1));
                        presenter.activity.resendCount++;
                    }
                }
                break;
            }
            case 4:
            {
                SignUpPresenter SignUpPresenter2 = this.handler;
                boolean handlerInit2 = SignUpPresenter2 != null;
                if (handlerInit2) {
                    // The view model's current code is passed as is, possibly null or not six
                    // characters long. Unlike onOtpTextChanged, this path makes no length check.
                    Object value = SignUpPresenter2.viewModel.verificationCode.getValue();
                    String otp2 = (String) value;
                    SignUpPresenter2.activity.verifyOtp(otp2);
                }
                break;
            }
            case 2:
            {
                boolean handlerInit = handler != null;
                if (handlerInit) {
                    SignUpPresenter presenter = handler;
                    SignUpViewModel vm = presenter.viewModel;
                    boolean termsRequired = vm.isTermsRequired();
                    boolean termsDeclined = Boolean.FALSE.equals(vm.termsAccepted.getValue());

                    // Same terms gate and connection gate as case 5. When both pass, the billing
                    // URL check runs before sendOtp.
                    if (termsRequired && termsDeclined) {
                        SignUpActivity act = presenter.activity;
                        String msg = act.getString(R.string.accept_terms_dialog_content);
                        act.alert(msg);
                    } else if (!Util.hasConnection(presenter.activity)) {
                        AppUtils.showNoInternetAlert(presenter.activity);
                    } else {
                        AppUtils.checkBillingUrl();
                        IMHistoryFetcherType historyFetcherType = AppFlags2.imHistoryFetcherType;
                        presenter.activity.sendOtp();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onTermsCheckedChanged(int sourceId, boolean checked) {
        SignUpViewModel viewModel = this.viewModel;
        boolean vmExists = viewModel != null;
        if (vmExists) {
            // Both LiveData get the same value, so ticking the box enables submit and unticking
            // disables it. The writes return through onFieldChange as bits 0x4 and 0x200; nothing
            // happens while no view model is set.
            viewModel.termsAccepted.setValue(checked);
            viewModel.submitEnabled.setValue(checked);
        }
    }

    @Override
    public final void onOtpTextChanged(int textId, Editable s) {
        SignUpPresenter presenter = this.handler;
        boolean handlerInit = presenter != null;
        if (handlerInit) {
            String str = s.toString();
            // Only exactly six characters start verification. Example: "12345" or "1234567" is
            // logged as an error and ignored, while "123456" goes to verifyOtp.
            if (str.length() == 6) {
                Timber.d("etOtp afterTextChanged %s", s.toString());
                presenter.activity.verifyOtp(s.toString());
            } else {
                Timber.e("OTP length must be 6: %s", s.toString());
            }
        }
    }
}
