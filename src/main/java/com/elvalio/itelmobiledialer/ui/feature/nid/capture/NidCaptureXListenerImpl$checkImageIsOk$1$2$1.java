package com.elvalio.itelmobiledialer.ui.feature.nid.capture;

import com.elvalio.itelmobiledialer.imbackend.ImTaskRunnable;
import com.google.mlkit.vision.text.Text;
import com.nurutalk.app.R;
import com.solnetro.base.data.helper.NIDDataExtract;
import com.solnetro.base.data.preference.PreferenceDataManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The text read from the captured front page. When it holds both the date of birth and the NID
 * number, the screen shows them (the date one part per cell, the number one digit per cell), keeps
 * them in the preferences and allows proceeding; otherwise the read counts as failed, as a failed
 * check does (ImTaskRunnable's NID read failure: error message, then the error dialog once the
 * attempts are used up).
 */
public final class NidCaptureXListenerImpl$checkImageIsOk$1$2$1 implements Function1<Text, Unit> {

    private final NidCaptureXActivity activity;
    private final NidCaptureListener listener;

    public NidCaptureXListenerImpl$checkImageIsOk$1$2$1(NidCaptureXActivity activity, NidCaptureListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public Unit invoke(Text text) {
        String read = text.getText();
        NIDDataExtract extract = new NIDDataExtract();
        String dateOfBirth = extract.getNIDDateOfBirth(read);
        String nidNumber = dateOfBirth == null ? null : extract.getNIDNumber(read);
        if (nidNumber != null) {
            // Keeps only the digits, so "123 456-789" becomes "123456789".
            nidNumber = nidNumber.replaceAll("\\D", "");
        }
        if (dateOfBirth == null || nidNumber == null) {
            activity.runOnUiThread(new ImTaskRunnable(29, activity, listener));
            return Unit.INSTANCE;
        }
        final String digits = nidNumber;
        activity.runOnUiThread(() -> {
            NidCaptureXViewModel model = activity.getViewModel();
            model.errorMessage().setValue(null);
            model.getHintText().setValue(activity.getString(R.string.confirm_nid_and_date_of_birth));
            activity.firstDigitAdapter.digits.clear();
            for (String part : dateOfBirth.split(" ")) {
                activity.firstDigitAdapter.digits.add(part);
            }
            activity.firstDigitAdapter.notifyDataSetChanged();
            activity.secondDigitAdapter.digits.clear();
            for (char digit : digits.toCharArray()) {
                activity.secondDigitAdapter.digits.add(String.valueOf(digit));
            }
            activity.secondDigitAdapter.notifyDataSetChanged();
            model.getResultVisible().setValue(Boolean.TRUE);
            PreferenceDataManager.setUserDOBStr(dateOfBirth);
            PreferenceDataManager.setNIDDigits(digits);
            model.getProceedEnabled().setValue(Boolean.TRUE);
        });
        return Unit.INSTANCE;
    }
}
