/*
 * Hosts the PIN recharge fragment in the shared container layout. On recreation the fragment
 * restored under the tag "--" is reused; otherwise a new one is created and added. Activity
 * results with request code 1 go to that fragment's handleActivityResult.
 */
package com.elvalio.itelmobiledialer.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;

import payment.CardPaymentFragment;
import payment.PinRechargeFragment;

public class RechargeViaPinActivity extends AppCompatActivity {
    public PinRechargeFragment pinFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_container_layout);
        TitleBar.setUp(this, getString(R.string.recharge_via_pin), true);

        // A saved state with no fragment under the tag falls through and adds a new one, as on a
        // first start.
        if (savedInstanceState != null) {
            pinFragment = (PinRechargeFragment) getSupportFragmentManager().findFragmentByTag("--");
            if (pinFragment != null) {
                return;
            }
        }

        // Each create without a restored fragment makes the PIN fragment, which the shared static
        // field then holds, with an empty argument bundle.
        PinRechargeFragment.instance = new PinRechargeFragment();
        Bundle arguments = new Bundle();
        PinRechargeFragment.instance.setArguments(arguments);
        pinFragment = PinRechargeFragment.instance;
        FragmentManager childFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.add(R.id.frame, pinFragment, "--");
        transaction.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes reach only the superclass.
        if (requestCode == 1) {
            ((CardPaymentFragment) (Object) pinFragment).handleActivityResult(resultCode, data);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
