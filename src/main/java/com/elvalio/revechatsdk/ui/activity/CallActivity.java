/*
 * Shows one call screen per launch. The screen is chosen from the "call_type" and "call_action"
 * intent extras and placed in the call fragment holder. The fragment is added only on first
 * creation, and after recreation the FragmentManager restores it.
 */
package com.elvalio.revechatsdk.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import session.OutgoingCallFragment;

import call.VideoCallFragment;
import call.VoiceCallFragment;

import com.elvalio.revechatsdk.R;

public class CallActivity extends AppCompatActivity {

    public CallActivity() {
        // Passing the layout here makes AppCompatActivity inflate it during super.onCreate, so the
        // holder exists before the fragment is added.
        super(R.layout.activity_call);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the FragmentManager restores the existing fragment, so adding again would
        // stack a second call screen.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("call_type", getIntent().getStringExtra("call_type"));
            Fragment frag;

            // "call_type" must be present, or this throws NullPointerException. For example,
            // "voice" gives VoiceCallFragment without arguments. Any other type with "call_action"
            // set to "call_out" gives OutgoingCallFragment. Every other case gives
            // VideoCallFragment, which receives "call_type" in its arguments.
            if (getIntent().getStringExtra("call_type").equals("voice")) {
                frag = new VoiceCallFragment();
            } else {
                if (getIntent().getStringExtra("call_action") != null) {
                    if (getIntent().getStringExtra("call_action").equals("call_out")) {
                        frag = new OutgoingCallFragment();
                    } else {
                        frag = new VideoCallFragment();
                        frag.setArguments(bundle);
                    }
                } else {
                    frag = new VideoCallFragment();
                    frag.setArguments(bundle);
                }
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragTransaction = fragmentManager.beginTransaction();

            fragTransaction.setReorderingAllowed(true);
            // 1: add operation into the call fragment holder
            fragTransaction.add(R.id.callFragHolder, frag, null);
            // commit schedules the transaction asynchronously, so the fragment is not attached yet
            // when onCreate returns.
            fragTransaction.commit();
        }
    }
}
