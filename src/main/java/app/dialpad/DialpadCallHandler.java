/*
 * Turns the text in a dialpad fragment's number field into an action when the user presses dial.
 * dialNumber reads the field and compares it with a fixed code string. It also parses a *22*...*1#
 * form down to its inner part. It then branches on the configured dialpad skin and dialer flags to
 * recall the last dialed number, show a toast, pass the inner part to the fragment, or start a
 * call through CallUtil or a background DialNumberTask. The handler holds no state beyond the
 * fragment, the view model and two constant strings.
 */
package app.dialpad;

import app.messages.DraftHelper;
import app.settings.AppFlags2;

import android.text.TextUtils;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.config.ViewConfig;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.common.CommonData;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment;
import com.elvalio.itelmobiledialer.types.DialerType;
import com.elvalio.itelmobiledialer.types.GuiType;
import com.elvalio.itelmobiledialer.util.CallUtil;

import kotlin.text.StringsKt;

import timber.log.Timber;

public final class DialpadCallHandler {

    public final DialpadFragment fragment;
    public final DialpadViewModel viewModel;
    /**
     * Compared against the whole dialpad text; a match shows secretMessage as a short toast
     * instead of dialing.
     */
    public final String secretCode;
    public final String secretMessage;

    public DialpadCallHandler(DialpadFragment dialpadFragment, DialpadViewModel dialpadViewModel) {
        this.fragment = dialpadFragment;
        this.viewModel = dialpadViewModel;
        this.secretCode = "***#**##*###";
        this.secretMessage = "Hi from the DEVS";
    }

    public final void dialNumber() {
        boolean z;
        boolean z2;
        DialpadFragment dialpadFragment = this.fragment;
        String str = this.secretMessage;
        // The early return means this match wins over every skin and flag check below.
        if (dialpadFragment.numberView.getText() != null && String.valueOf(dialpadFragment.numberView.getText()).equals(this.secretCode)) {
            dialpadFragment.toastShort(str);
            return;
        }
        String valueOf;
        if (dialpadFragment.numberView.getText() != null) {
            valueOf = String.valueOf(dialpadFragment.numberView.getText());
        } else {
            valueOf = "";
        }
        // Input of the form *22*<number>*1# is handed to the fragment as a special code
        try {
            if (StringsKt.startsWith(valueOf, "*22*", false) && StringsKt.endsWith(valueOf, "*1#", false)) {
                String substring = valueOf.substring(4);
                // Inputs such as "*22**1#" leave exactly "*1#" here, so they are not treated as
                // special codes and fall through to number validation.
                z2 = substring.length() > 3;
            } else {
                z2 = false;
            }
            z = z2;
        } catch (Exception e) {
            z = false;
        }
        String str2 = valueOf;
        try {
            String substring2 = valueOf.substring(4);
            String substring3 = valueOf.substring(4);
            // Drops the first four characters and the last three; for "*22*5551*1#" the middle
            // part is "5551*1#" of length 7, so the result is "5551". Inputs of 4 to 6 characters
            // produce a negative end index and also land in the catch.
            str2 = substring2.substring(0, substring3.length() - 3);
        } catch (Exception e2) {
            // too short for the special code form: the whole input is kept
        }
        // The Ajura skin checks for empty input first and looks up the last dialed number with
        // argument 0. Other skins do the same lookup with argument 1 at the end.
        if (ViewConfig.getDialPad() == GuiType.Ajura) {
            if (TextUtils.isEmpty(valueOf)) {
                Executor.ex(new LastDialedNumberTask(this, dialpadFragment, 0));
            } else if (valueOf.equals(this.secretCode)) {
                dialpadFragment.toastShort(str);
            } else if (z) {
                dialpadFragment.handleSpecialCode(str2);
            } else if (!this.viewModel.isValidNumber(valueOf)) {
                dialpadFragment.toastShort(dialpadFragment.getString(R.string.sorryInvalidNumber));
            } else {
                // Only this skin translates the number with the view model's country code before
                // dialing on a background task.
                Executor.ex(new DialNumberTask(dialpadFragment, PhoneNumberUtil.translateNumber(valueOf, this.viewModel.getUserCountryCode())));
            }
        } else if (!TextUtils.isEmpty(valueOf)) {
            if (valueOf.equals(this.secretCode)) {
                dialpadFragment.toastShort(str);
            } else if (z) {
                dialpadFragment.handleSpecialCode(str2);
            } else if (!this.viewModel.isValidNumber(valueOf)) {
                dialpadFragment.toastShort(dialpadFragment.getString(R.string.sorryInvalidNumber));
            } else if (AppFlags2.dialerType == DialerType.Express) {
                CallUtil.placeExpressCall(dialpadFragment.getActivity(), valueOf);
            } else if (DraftHelper.useSecondaryDialer) {
                // Only one leading plus is removed, so "+8801..." is dialed as "8801...".
                if (StringsKt.startsWith(valueOf, "+", false)) {
                    valueOf = valueOf.substring(1);
                }
                CallUtil.startCall(dialpadFragment.getActivity(), valueOf, false);
            } else if (ViewConfig.getDialPad() == GuiType.Vertex || ViewConfig.getDialPad() == GuiType.CallMama || ViewConfig.getDialPad() == GuiType.Agni) {
                // Subscriber status is looked up on the number translated with the country code
                // stored in preferences, while the call itself gets the untranslated text.
                CallUtil.startSubscriberAwareCall(dialpadFragment.getActivity(), valueOf, CommonData.isSubscriber(PhoneNumberUtil.translateNumber(valueOf, PreferenceDataManager.getUserCountryCode())));
            } else if (ViewConfig.getDialPad() != GuiType.Alaap) {
                CallUtil.placeDefaultCall(dialpadFragment.getActivity(), valueOf);
            } else {
                Timber.Forest.d("dialNumber: " + valueOf + ", " + Util.isSpecialPrefixNumber(valueOf) + ", " + Util.getTranslatedAlaapNumber(valueOf), new Object[0]);
                if (Util.isSpecialPrefixNumber(valueOf)) {
                    CallUtil.placeAlaapSpecialCall(dialpadFragment.getActivity(), Util.getTranslatedAlaapNumber(valueOf));
                } else {
                    CallUtil.startSubscriberAwareCall(dialpadFragment.getActivity(), valueOf, CommonData.isSubscriber(PhoneNumberUtil.translateNumber(valueOf, PreferenceDataManager.getUserCountryCode())));
                }
            }
        } else {
            Executor.ex(new LastDialedNumberTask(this, dialpadFragment, 1));
        }
    }
}
