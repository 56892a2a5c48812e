/*
 * Shows one DID number's details as a single block of text built from the serialized DIDV3 in the
 * intent. The screen closes at once when no DID is passed, and a renewal purchase type adds a hint
 * below the details.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.info;

import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.solnetro.base.data.api.did.api.DIDApiV3;
import com.solnetro.base.data.model.did.DIDV3;

import java.util.Locale;

/**
 * The details of one DID number (extra "did", a DIDV3). The DID list opens it for an expired
 * number with extra "purchaseType" RENEW_DID, which adds the renewal hint.
 */
public final class DIDInfoActivity extends BaseActivity {

    public DIDV3 did;
    public DIDApiV3.PURCHASE_TYPE purchaseType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_didinfo);
        TitleBar.setUp(this, getString(R.string.did_details), true);

        // Both extras are read by casting getSerializableExtra, which gives null when an extra is
        // absent.
        did = (DIDV3) getIntent().getSerializableExtra("did");
        purchaseType = (DIDApiV3.PURCHASE_TYPE) getIntent().getSerializableExtra("purchaseType");
        // Without a DID there is nothing to show, and the return keeps the rest of onCreate from
        // reading a null DID.
        if (did == null) {
            finish();
            return;
        }
        // The rate is formatted with two decimals in Locale.US, so 4.5 reads 4.50 with a dot
        // whatever the device locale.
        String text = getString(R.string.did_info_lines, did.getDidNumber(), did.getCountryName(),
                did.getDidServiceType(), did.getVerificationStatus(), did.getExpireDate(),
                String.format(Locale.US, "%.2f", did.getRate()));
        // A null or any other purchase type leaves the text without the renewal hint.
        if (purchaseType == DIDApiV3.PURCHASE_TYPE.RENEW_DID) {
            text = text + "\n\n" + getString(R.string.did_renew_hint);
        }
        ((TextView) findViewById(R.id.didInfoText)).setText(text);
    }

    /**
     * Up navigation closes this screen instead of opening a parent, and true marks the event
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
