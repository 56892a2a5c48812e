package ol;

import com.solnetro.base.apputil.dialer.EventData;

/**
 * Asks the dialer to change a group's name or picture: value is "name_:::*:::_picture" (the name,
 * then the picture's file name), with the attachment data of an encrypted group's picture.
 */
public final class GroupNameChangeRequest extends EventData {
    public final String groupId;
    public final String value;
    public final boolean isEncrypted;
    public final String mediaAttachments;

    public GroupNameChangeRequest(String groupId, String value, boolean isEncrypted, String mediaAttachments) {
        this.groupId = groupId;
        this.value = value;
        this.isEncrypted = isEncrypted;
        this.mediaAttachments = mediaAttachments;
    }

    public GroupNameChangeRequest(String groupId, String value, boolean isEncrypted) {
        this(groupId, value, isEncrypted, null);
    }
}
