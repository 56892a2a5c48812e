package eventdata;

import com.solnetro.base.apputil.dialer.EventData;

import java.util.List;

/** Asks the dialer to add (isAdd) or remove the given member numbers of a group or broadcast list. */
public final class GroupMemberUpdateRequestData extends EventData {
    public final String groupId;
    public final List<String> members;
    public final boolean isAdd;
    public final boolean isEncrypted;

    public GroupMemberUpdateRequestData(String groupId, List<String> members, boolean isAdd, boolean isEncrypted) {
        this.groupId = groupId;
        this.members = members;
        this.isAdd = isAdd;
        this.isEncrypted = isEncrypted;
    }
}
