/*
 * Starts a chat from a list of picked member ids. No ids shows a toast, one id opens that member's
 * chat window directly, and two or more open group creation in broadcast mode with the ids passed
 * as a string array.
 */
package com.solnetro.base.im.chatCreation;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nurutalk.app.R;
import com.solnetro.base.im.chat_window.Switcher;
import com.solnetro.base.im.groupcreation.GroupChatCreationActivity;

import java.util.List;

import timber.log.Timber;

public class ChatStarter {

    public static void createBroadcastGroupChat(Context context, List<String> selectedMembers) {
        // An empty list only shows the toast and starts nothing; a null list throws here.
        if (selectedMembers.size() == 0) {
            Toast.makeText(context, context.getString(R.string.pleaseSelectOneContact), Toast.LENGTH_LONG).show();
        } else {
            if (selectedMembers.size() == 1) {
                Switcher.switchToChatWindow(context, selectedMembers.get(0), false, false,false, false);
            } else {
                Intent groupChatCreationIntent = new Intent(context, GroupChatCreationActivity.class);
                // The extra is passed as a String[], so the list is copied in order; for example
                // three ids give an array of length 3.
                String[] selectedMembersNumber = new String[selectedMembers.size()];
                Timber.i("[createBroadcastGroupChat] selectedMembersNumber length %s", selectedMembersNumber.length);

                for (int i = 0; i < selectedMembersNumber.length; i++) {
                    selectedMembersNumber[i] = selectedMembers.get(i);
                    Timber.i("[createBroadcastGroupChat] selectedNumbersNumber %s", selectedMembersNumber[i]);
                }

                groupChatCreationIntent.putExtra("KEY_SELECTED_MEMBERS", selectedMembersNumber);
                // This method always sets the broadcast flag to true.
                groupChatCreationIntent.putExtra("KEY_IS_BROADCAST", true);
                context.startActivity(groupChatCreationIntent);
            }
        }
    }
}
