package com.elvalio.itelmobiledialer.ui.feature.nid.nid_registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXActivity;
import com.elvalio.itelmobiledialer.ui.feature.nid.profile.ProfileActivity;
import com.elvalio.itelmobiledialer.ui.feature.nid.scanned_info.ScannedInformationActivity;

import toolbar.ToolbarHelper;

/**
 * First step of NID registration: asks for photos of the NID, takes the front side and then the
 * back side on the capture screen, and goes on to the scanned information, or, when the capture
 * screen could not read the card, to the profile step for a check by hand. Opened from the account
 * screen (extra FROM_ACCOUNT_ACTIVITY, with an up arrow back to it) and from the sign-up profile
 * step when registration is required.
 */
public class StartRegistrationActivity extends BaseActivity {
    public static final int REQUEST_FRONT_PAGE = 801;
    public static final int REQUEST_BACK_PAGE = 802;

    public boolean fromAccountActivity;
    /** Set when a capture answered that the NID must be checked by hand. */
    public boolean proceedToManualVerification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_registration);
        fromAccountActivity = getIntent().getBooleanExtra("FROM_ACCOUNT_ACTIVITY", false);
        ToolbarHelper.setupToolbar(this, getString(R.string.nid_verification), fromAccountActivity);
        findViewById(R.id.startRegistrationButton).setOnClickListener(v -> capture(R.string.front_page, REQUEST_FRONT_PAGE));
    }

    private void capture(int titleRes, int requestCode) {
        startActivityForResult(new Intent(this, NidCaptureXActivity.class).putExtra("title", getString(titleRes)), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data != null && data.getBooleanExtra("proceed_to_manual_verification", false)) {
            proceedToManualVerification = true;
        }
        if (requestCode == REQUEST_FRONT_PAGE) {
            capture(R.string.back_page, REQUEST_BACK_PAGE);
        } else if (requestCode == REQUEST_BACK_PAGE) {
            Intent next = proceedToManualVerification
                    ? new Intent(this, ProfileActivity.class).putExtra("proceed_to_manual_verification", true)
                    : new Intent(this, ScannedInformationActivity.class);
            startActivity(next);
            finish();
        }
    }
}
