package com.solnetro.base.data.api.json;

import com.solnetro.base.data.db.entities.BurnMessageInfo;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.entities.GroupMessageEligible;
import com.solnetro.base.data.db.entities.HiddenMessage;
import com.solnetro.base.data.db.entities.MessageStatus;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.BurnMessageInfoRepo;
import com.solnetro.base.data.db.repo.GroupMessageEligibleRepo;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.HiddenMessageRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.MessageStatusRepo;

import java.util.List;

/**
 * The user's chat history as one JSON document (Gson, fields by name): the messages with their
 * groups, burn timers, group receivers, hidden messages and per-receiver statuses. A chat backup
 * is this document; restoring inserts each list through its repo.
 */
public class JsonMessageData {
    public List<BurnMessageInfo> burnMessageInfoList;
    public List<Group> groupList;
    public List<GroupMessageEligible> groupMessageEligibleList;
    public List<HiddenMessage> hiddenMessageList;
    public List<Message> messageList;
    public List<MessageStatus> messageStatusList;

    public JsonMessageData() {
    }

    /** Fills every list with what the database holds now. Reads the database, so not on the main thread. */
    public void initializeFromDatabase() {
        burnMessageInfoList = BurnMessageInfoRepo.get().getAll();
        groupList = GroupRepo.get().getAll();
        groupMessageEligibleList = GroupMessageEligibleRepo.get().getAll();
        hiddenMessageList = HiddenMessageRepo.get().getAll();
        messageList = MessageRepo.get().getAll();
        messageStatusList = MessageStatusRepo.get().getAll();
    }
}
