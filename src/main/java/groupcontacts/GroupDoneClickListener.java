package groupcontacts;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvalio.itelmobiledialer.chat.groupcreation.CreateGroupActivity;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.im.chatCreation.ChatStarter;

import java.util.ArrayList;
import java.util.List;

/**
 * Done on the group member picker: for a group (GROUP_ID) the contacts picked that are not members
 * yet are added to it (the dialer's addgroupmember command); without one the picks go on to the
 * group creation. The picker closes.
 */
public class GroupDoneClickListener implements View.OnClickListener {
    private final CreateGroupActivity activity;

    public GroupDoneClickListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<String> picked = new ArrayList<>(activity.adapter.selectedItems);
        picked.removeAll(activity.adapter.members);
        if (TextUtils.isEmpty(activity.groupId) || "-1".equals(activity.groupId)) {
            ChatStarter.createBroadcastGroupChat(activity, picked);
        } else if (!picked.isEmpty()) {
            SimpleBroadcaster.broadcast(new Intent("com.elvalio.itelmobiledialer.dialerguiintent")
                    .putExtra("addgroupmember", new String[]{activity.groupId, TextUtils.join(";", picked)}));
        }
        activity.finish();
    }
}
