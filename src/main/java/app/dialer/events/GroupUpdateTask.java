/*
 * Applies one group change received over the web socket to the local database and then notifies
 * the user. Mode 0 adds or removes group admins, mode 1 removes members and mode 2 or any higher
 * value adds members. Each branch runs only for a group that already exists locally, writes a
 * system message built from the actor and members, rewrites the stored semicolon-joined list, and
 * shows a group notification with the readable form of that message.
 */
package app.dialer.events;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.api.json.JsonMessageContentProvider;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsGroupUpdateMessage;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import java.util.ArrayList;
import java.util.List;

public final class GroupUpdateTask implements Runnable  {

    public final int mode;
    public final DialerService service;
    public final WsGroupUpdateMessage message;
    /**
     * Raw List of member user names; the branches cast it to List<String>, so any element of
     * another type fails there at run time.
     */
    public final List members;
    public final String actor;
    public final String groupId;
    public final String sender;

    /**
     * Constructor for the admin-change case: the mode is always 0, whatever the message's subtype.
     */
    public GroupUpdateTask(WsGroupUpdateMessage message, DialerService service, String groupId, String actor, String sender, ArrayList members) {
        super();
        this.mode = 0;


        this.service = service;
        this.groupId = groupId;
        this.actor = actor;
        this.sender = sender;
        this.message = message;
        this.members = members;
    }

    public GroupUpdateTask(DialerService service, String groupId, String actor, ArrayList members, String sender, WsGroupUpdateMessage message, int mode) {
        super();
        this.mode = mode;
        this.service = service;
        this.groupId = groupId;
        this.actor = actor;
        this.members = members;
        this.sender = sender;
        this.message = message;
    }

    @Override
    public final void run() {
        WsGroupUpdateMessage message = this.message;
        List members = this.members;
        String actor = this.actor;
        DialerService service = this.service;
        String groupId = this.groupId;
        String sender = this.sender;
        switch (this.mode) {
            // Group admins added or removed
            case 0: {
                // Updates for groups that do not exist locally are dropped with no message,
                // database write or notification.
                if (GroupRepo.get().getGroupById(groupId) != null) {
                    String systemMessage = JsonMessageBuilder.getJsonSystemMessageOnGroupAdminChanged(actor);
                    // This system message is stored with an e2e value of 0, while the member
                    // branches pass the message's own e2e value.
                    MessageRepo.get().createSystemMessage(sender, groupId, systemMessage, message.getTimeStamp(), (short) 1, 0);
                    String[] groupAdmins = GroupRepo.get().getGroupAdmins(groupId);
                    ArrayList<String> admins = new ArrayList<>();
                    if (groupAdmins != null) {
                        for (int i = 0; i < groupAdmins.length; i++) {
                            admins.add(groupAdmins[i]);
                        }
                    }
                    // Subtypes other than these two leave the admin list unchanged, but it is
                    // still rewritten and the user still notified.
                    if (message.getSubType().equals("groupAddAdmin")) {
                        // Adds only names not already present, so admins a;b plus members [b, c]
                        // are stored as a;b;c.
                        for (String member : (List<String>) members) {
                            if (!admins.contains(member)) {
                                admins.add(member);
                            }
                        }
                    } else if (message.getSubType().equals("groupRemoveAdmin")) {
                        for (String member : (List<String>) members) {
                            if (admins.contains(member)) {
                                admins.remove(member);
                            }
                        }
                    }
                    // An empty list is joined to an empty string and stored as such.
                    String joinedAdmins = Util.join(";", admins);
                    GroupRepo.get().updateGroupAdmin(groupId, joinedAdmins);
                    service.showGroupNotification(actor, JsonMessageContentProvider.getReadableMessage(systemMessage), groupId);
                }
                return;
            }
            // Group members removed
            case 1: {
                if (GroupRepo.get().getGroupById(groupId) != null) {
                    String systemMessage = JsonMessageBuilder.getJsonSystemMessageOnGroupMemberRemove(actor, members);
                    MessageRepo.get().createSystemMessage(sender, groupId, systemMessage, message.getTimeStamp(), (short) 1, message.getE2e());
                    ArrayList<String> groupMembers = new ArrayList<>();
                    String[] groupNumbers = GroupRepo.get().getGroupNumbers(groupId);
                    if (groupNumbers != null) {
                        for (int i = 0; i < groupNumbers.length; i++) {
                            groupMembers.add(groupNumbers[i]);
                        }
                    }
                    // When the current user is among those removed and is still marked a member
                    // (checkIfMember returns 1), the branch only leaves a running group call; the
                    // stored member list is not rewritten in that case.
                    if (members.contains(PreferenceDataManager.getUserName()) && GroupRepo.get().checkIfMember(groupId) == 1) {
                        // This user was removed: leave a running group call
                        if (SIPProvider.getStunInfo().isWebSocketIMEnabled()) {
                            WebSocketManager.Companion companion = WebSocketManager.Companion;
                            // Exiting the conference and removing the group from the running set
                            // happen only when web-socket IM is enabled and the group has a call
                            // in progress.
                            if (companion.getRunningGroupCalls().contains(groupId)) {
                                service.sendVideoConferenceExit();
                                companion.getRunningGroupCalls().remove(groupId);
                            }
                        }
                    } else if (groupMembers.removeAll(members)) {
                        GroupRepo.get().updateGroupMembers(groupId, Util.join(";", groupMembers));
                    }
                    service.showGroupNotification(actor, JsonMessageContentProvider.getReadableMessage(systemMessage), groupId);
                }
                return;
            }
            // Group members added
            default: {
                if (GroupRepo.get().getGroupById(groupId) != null) {
                    String systemMessage = JsonMessageBuilder.getJsonSystemMessageOnGroupMemberAdd(actor, members);
                    MessageRepo.get().createSystemMessage(sender, groupId, systemMessage, message.getTimeStamp(), (short) 1, message.getE2e());
                    String[] groupNumbers = GroupRepo.get().getGroupNumbers(groupId);
                    ArrayList<String> groupMembers = new ArrayList<>();
                    if (groupNumbers != null) {
                        for (int i = 0; i < groupNumbers.length; i++) {
                            groupMembers.add(groupNumbers[i]);
                        }
                    }
                    // Adds new names while keeping the stored order, so members a;b plus [b, c]
                    // become a;b;c.
                    for (String member : (List<String>) members) {
                        if (!groupMembers.contains(member)) {
                            groupMembers.add(member);
                        }
                    }
                    String joinedMembers = Util.join(";", groupMembers);
                    GroupRepo.get().updateGroupMembers(groupId, joinedMembers);
                    service.showGroupNotification(actor, JsonMessageContentProvider.getReadableMessage(systemMessage), groupId);
                }
                return;
            }
        }
    }


}
