package hh;

import com.solnetro.base.data.util.Message;

import java.util.List;

/** The group details' shared media row: the contact details' media adapter, for a group's messages. */
public class SharedMediaAdapter extends com.elvalio.itelmobiledialer.contact.details.SharedMediaAdapter {
    public final String groupId;

    public SharedMediaAdapter(List<Message> mediaList, String groupId) {
        this.groupId = groupId;
        if (mediaList != null) {
            items = mediaList;
        }
    }

    public List<Message> getMediaList() {
        return items;
    }

    public void setMediaList(List<Message> mediaList) {
        items = mediaList;
    }
}
