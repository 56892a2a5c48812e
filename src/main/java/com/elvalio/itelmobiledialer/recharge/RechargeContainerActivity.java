/*
 * Hosts one recharge form in the container frame. It uses a voucher fragment when the intent's
 * RechargeOption uses the code-voucher method, and otherwise a card-payment fragment that is given
 * that option. The form is added under the tag "--" unless the fragment manager has already
 * restored one. A local broadcast receiver listens for two actions for the activity's whole life,
 * and activity results with request code 1 are forwarded to the current fragment.
 */
package com.elvalio.itelmobiledialer.recharge;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.config.RechargeMethod;
import com.elvalio.itelmobiledialer.config.RechargeOption;

import broadcast.LocalBroadcaster;

import payment.CardPaymentFragment;
import payment.CreditCardReceiver;
import payment.VoucherFragment;

public class RechargeContainerActivity extends BaseActivity {
    public Fragment currentFragment;
    public RechargeOption rechargeOption;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired on this
     * same instance.
     */
    public final CreditCardReceiver resultReceiver = new CreditCardReceiver(this, 2);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_container_layout);

        // The launching intent must carry a RechargeOption under "payment_method", because the
        // method check on the next lines dereferences it.
        rechargeOption = (RechargeOption) getIntent().getSerializableExtra("payment_method");
        TitleBar.setUp(this, "Recharge", true);

        if (rechargeOption.getRechargeMethod() == RechargeMethod.ITelCodeVoucher) {
            // Each create makes its fragment, which the shared static field then holds, and
            // gives it its arguments.
            VoucherFragment.instance = new VoucherFragment();
            Bundle arguments = new Bundle();
            VoucherFragment.instance.setArguments(arguments);
            currentFragment = VoucherFragment.instance;
        } else {
            CardPaymentFragment.instance = new CardPaymentFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("payment_method", rechargeOption);
            CardPaymentFragment.instance.setArguments(arguments);
            currentFragment = CardPaymentFragment.instance;
        }

        FragmentManager childFragmentManager = getSupportFragmentManager();
        // On recreation the fragment manager has restored the fragment; adding another would stack
        // a second form in the frame.
        Fragment restored = childFragmentManager.findFragmentByTag("--");
        if (restored != null) {
            // A new fragment is still built above on recreation, but the restored one replaces it
            // as currentFragment and the new one is never added.
            currentFragment = restored;
        } else {
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.add(R.id.frame, currentFragment, "--");
            transaction.commit();
        }

        IntentFilter filter = new IntentFilter("com.elvalio.itelmobiledialer.dashboardintent");
        filter.addAction("com.elvalio.dialer.dialpad_intent_filter");
        LocalBroadcaster.getInstance(this).registerReceiver(resultReceiver, filter);
    }

    @Override
    public final void onDestroy() {
        LocalBroadcaster.getInstance(this).unregisterReceiver(resultReceiver);
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 is forwarded, and the cast requires the hosted fragment to be a
        // CardPaymentFragment.
        if (requestCode == 1) {
            ((CardPaymentFragment) currentFragment).handleActivityResult(resultCode, data);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing does not consume the event; it still passes to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
