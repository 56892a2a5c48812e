/*
 * Reads the member list and the broadcast flag from the launching intent, then shows the members
 * one per line. The create button builds a dialer command intent limited to this app's package,
 * sends it through SimpleBroadcaster, and closes the screen. A blank name stops this with a toast,
 * and the screen stays open.
 */
package com.solnetro.base.im.groupcreation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.elvalio.itelmobiledialer.base.BaseActivity;

/**
 * Names a new group (a broadcast list when KEY_IS_BROADCAST is set) of the members that
 * ChatStarter passes in KEY_SELECTED_MEMBERS, and asks the dialer service to create it through its
 * "creategroup" command (members joined by ';', then the name).
 */
public class GroupChatCreationActivity extends BaseActivity {
    public String[] selectedMembers;
    public boolean isBroadcast;
    public EditText nameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_creation);
        selectedMembers = getIntent().getStringArrayExtra("KEY_SELECTED_MEMBERS");
        // A missing extra becomes an empty array so the joins below still work; the command then
        // carries an empty member list.
        if (selectedMembers == null) {
            selectedMembers = new String[0];
        }
        isBroadcast = getIntent().getBooleanExtra("KEY_IS_BROADCAST", false);
        setTitle(isBroadcast ? R.string.new_broadcast_title : R.string.new_group_title);

        nameInput = findViewById(R.id.groupChatNameInput);
        TextView members = findViewById(R.id.groupChatMembers);
        members.setText(TextUtils.join("\n", selectedMembers));
        Button create = findViewById(R.id.groupChatCreate);
        create.setOnClickListener(v -> createGroupChat());
    }

    public void createGroupChat() {
        // The name is trimmed, so a name of spaces only counts as empty.
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this, R.string.enter_group_chat_name, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent command = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        // setPackage keeps the command inside this app.
        command.setPackage(getPackageName());
        // The members {"111","222"} become "111;222"; after them come the trimmed name, an empty
        // field, and the value of Util.e2e() as text.
        command.putExtra("creategroup", new String[]{TextUtils.join(";", selectedMembers), name, "", String.valueOf(Util.e2e())});
        SimpleBroadcaster.broadcast(command);
        finish();
    }
}
