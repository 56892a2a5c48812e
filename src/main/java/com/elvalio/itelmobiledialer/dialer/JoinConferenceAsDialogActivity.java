/*
 * Handles a request to join a group conference. If a CallStatesModel exists, showJoinDialog either
 * refuses with a toast while a call is ongoing or shows an in-place dialog with cancel and join
 * buttons. With no model, it starts this activity instead, which reads GROUP_ID and offers audio
 * or video join buttons.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import calls.CallStatesModel;
import calls.DialogDismissListener;
import calls.JoinOptionClickListener;

import com.nurutalk.app.R;

import bindings.JoinConferenceInCallDialogBinding;

import conference.JoinConferenceClickHandler;

import dialogs.DialogFactory;

public class JoinConferenceAsDialogActivity extends AppCompatActivity {

    /**
     * Replaced in onCreate by the GROUP_ID extra, and getStringExtra gives null if that extra is
     * absent.
     */
    public String groupId = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_conference_as_dialog);

        groupId = getIntent().getStringExtra("GROUP_ID");

        // Both buttons share JoinOptionClickListener and are told apart by its second argument.
        findViewById(R.id.joinWithAudio).setOnClickListener(new JoinOptionClickListener(this, 0));
        findViewById(R.id.joinWithVideo).setOnClickListener(new JoinOptionClickListener(this, 1));
    }

    /**
     * Static, so any Context can call it.
     */
    public static void showJoinDialog(Context context, String groupId) {
        if (CallStatesModel.hasInstance()) {
            if (CallStatesModel.instance.isCallOngoing) {
                // While a call is ongoing, only a long toast is shown and nothing else happens.
                Toast.makeText(context, "Terminate running call to join group conference", Toast.LENGTH_LONG).show();
            }
            else {
                AlertDialog.Builder builder = DialogFactory.getDialogBuilder(context);
                // Inflated with no parent and not attached, because the builder's setView places
                // the root in the dialog.
                JoinConferenceInCallDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.join_conferece_in_call_dialog, null, false);
                builder.setView(binding.getRoot());
                AlertDialog dialog = builder.create();
                // Both listeners receive the dialog, which they hold on to.
                View.OnClickListener cancalDialog = new DialogDismissListener(dialog, 0);

                View.OnClickListener joinBtnClickListener = new JoinConferenceClickHandler(context, dialog, groupId);

                binding.cancelButton.setOnClickListener(cancalDialog);
                binding.joinButton.setOnClickListener(joinBtnClickListener);
                dialog.show();
            }
        }
        else {
            Intent intent = new Intent(context, JoinConferenceAsDialogActivity.class);
            // NEW_TASK is set because context may not be an activity, and starting an activity
            // from outside one requires this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("GROUP_ID", groupId);
            context.startActivity(intent);
        }
    }

}
