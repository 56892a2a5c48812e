package app.dialer.events;

import android.content.Intent;
import android.text.TextUtils;

import com.elvalio.itelmobiledialer.chat.group.GroupExitRequestData;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.apputil.dialer.DialerEvent;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import com.solnetro.base.apputil.dialer.DialerListener;
import com.solnetro.base.apputil.dialer.EventData;
import com.solnetro.base.data.db.repo.GroupRepo;

import eventdata.GroupMemberUpdateRequestData;
import ol.GroupNameChangeRequest;

/**
 * The dialer's side of the group details' requests (DialerEventHook): a new name
 * ("name_:::*:::_picture") becomes the dialer's changegroupname command when the name differs
 * from the stored one, and a new picture (GroupNameChangeRequest) sends the whole value; members
 * added or removed become its addgroupmember or removegroupmember command
 * (the numbers joined by ';'), and leaving a group its leavegroup command. DialerService registers it.
 */
public final class GroupRequestListener implements DialerListener {
    public static final GroupRequestListener INSTANCE = new GroupRequestListener();

    private GroupRequestListener() {
    }

    @Override
    public void registerDialerListener() {
        DialerEventHook.getInstance().addListener(this);
    }

    @Override
    public boolean performOnEvent(DialerEvent event, EventData data) {
        if ((event == DialerEvent.RequestToUpdateProfilePhotoGroup || event == DialerEvent.GroupNameChangeRequest)
                && data instanceof GroupNameChangeRequest) {
            GroupNameChangeRequest request = (GroupNameChangeRequest) data;
            String[] nameAndPicture = request.value.split("_:::\\*:::_");
            String name = nameAndPicture[0];
            if (event == DialerEvent.GroupNameChangeRequest && nameAndPicture.length > 1) {
                // a new picture (the details screen's upload) goes in the name field with the name
                command(new Intent().putExtra("changegroupname", new String[]{request.groupId, request.value}));
            } else if (!name.equals(GroupRepo.get().getGroupName(request.groupId))) {
                command(new Intent().putExtra("changegroupname", new String[]{request.groupId, name}));
            }
            return true;
        }
        if (event == DialerEvent.GroupMemberUpdateRequest && data instanceof GroupMemberUpdateRequestData) {
            GroupMemberUpdateRequestData request = (GroupMemberUpdateRequestData) data;
            command(new Intent().putExtra(request.isAdd ? "addgroupmember" : "removegroupmember",
                    new String[]{request.groupId, TextUtils.join(";", request.members)}));
            return true;
        }
        if (event == DialerEvent.RequestToExitGroup && data instanceof GroupExitRequestData) {
            command(new Intent().putExtra("leavegroup", ((GroupExitRequestData) data).getGroupId()));
            return true;
        }
        return false;
    }

    private static void command(Intent extras) {
        SimpleBroadcaster.broadcast(extras.setAction("com.elvalio.itelmobiledialer.dialerguiintent"));
    }
}
