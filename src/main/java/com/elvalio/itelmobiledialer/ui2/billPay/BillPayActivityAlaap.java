/*
 * Shows the bill-pay menu with a domain bill option and a telephone bill option, each opening its
 * flow through its own click listener, together with the balance stored in preferences.
 */
package com.elvalio.itelmobiledialer.ui2.billPay;

import ab.StringUtils;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import gp.DomainBillClick;
import gp.TelephoneBillClick;

public class BillPayActivityAlaap extends BaseActivity {

    public TextView domainBillLabel;
    public TextView telephoneBillLabel;

    public TextView balanceText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_pay);

        TitleBar.setUp(this, getBaseContext().getString(R.string.bill_pay), true);

        domainBillLabel = (TextView) findViewById(R.id.domainBillText);
        telephoneBillLabel = (TextView) findViewById(R.id.telephoneBillText);

        domainBillLabel.setText(getBaseContext().getResources().getString(R.string.domain_bill));
        telephoneBillLabel.setText(getBaseContext().getResources().getString(R.string.telephone_bill));

        LinearLayout domainBill = findViewById(R.id.domain_bill_option);
        domainBill.setOnClickListener(new DomainBillClick(this));
        View telephoneBill = findViewById(R.id.telephone_bill_option);
        telephoneBill.setOnClickListener(new TelephoneBillClick(this));

        balanceText = (TextView) findViewById(R.id.balance_text);
        String balanceString = PreferenceDataManager.getBalance();
        // An empty stored balance shows as ৳0.00; any other value goes through
        // StringUtils.withPrefix with the taka sign.
        if ("".equals(balanceString)) {
            balanceString = "৳0.00";
        } else {
            balanceString = StringUtils.withPrefix("৳", balanceString);
        }
        balanceText.setText(balanceString);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled by returning true, but only the home button closes the
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
