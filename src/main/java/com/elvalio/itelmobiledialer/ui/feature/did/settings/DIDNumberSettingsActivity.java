/*
 * Reads the DIDV3 passed as extra "did" and fills one text view through the did_info_lines format
 * with its number, country, service type, verification status, expiry and rate. The rate is
 * written with two decimals in Locale.US, so 1.5 shows as "1.50". The up arrow only closes the
 * screen.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.settings;

import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.solnetro.base.data.model.did.DIDV3;

import java.util.Locale;

/** The settings screen of an active DID number (extra "did", a DIDV3): the number's details. */
public final class DIDNumberSettingsActivity extends BaseActivity {

    public DIDV3 did;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_did_number_settings);
        TitleBar.setUp(this, getString(R.string.did_number_settings), true);

        did = (DIDV3) getIntent().getSerializableExtra("did");
        // Without the extra the screen closes at once. The return keeps the text-filling code from
        // dereferencing a null did.
        if (did == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.didSettingsText)).setText(getString(R.string.did_info_lines,
                did.getDidNumber(), did.getCountryName(), did.getDidServiceType(),
                did.getVerificationStatus(), did.getExpireDate(),
                String.format(Locale.US, "%.2f", did.getRate())));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
