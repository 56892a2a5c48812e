package com.elvalio.itelmobiledialer.signalling.message;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.MessageType;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;

/**
 * One outgoing signalling MESSAGE request: its dialog identity (Call-ID, from user and tag, to tag,
 * branch, sequence number), the user or group it goes to, and what it carries (text, a group update
 * status, the send options of a chat message). MessagingHandler writes it out and sends it.
 */
public class Message {
    private String callID;
    private String fromUser;
    private String fromTag;
    private String toTag;
    private String user;
    private String groupId;
    private String branch;
    private int sequenceNumber;
    private long timeStamp;
    private MessageStatus msgStatus;
    private MessageType msgType;
    private String body = "";
    private int editCount;
    private int e2e;
    private long burnTimerMillis;
    private long futureTimeStamp;
    private short sendOriginalTimeStampFlag;
    private String quoteData;
    private String quoteFromUser;
    private String quoteCallId;
    private String filePath;

    public String getCallID() {
        return callID;
    }

    public void setCallID(String callID) {
        this.callID = callID;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getFromTag() {
        return fromTag;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    public String getToTag() {
        return toTag;
    }

    public void setToTag(String toTag) {
        this.toTag = toTag;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /** Set for a group message; the request then goes to the group. */
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public MessageStatus getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(MessageStatus msgStatus) {
        this.msgStatus = msgStatus;
    }

    public MessageType getMsgType() {
        return msgType;
    }

    public void setMsgType(MessageType msgType) {
        this.msgType = msgType;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body == null ? "" : body;
    }

    public int getEditCount() {
        return editCount;
    }

    public void setEditCount(int editCount) {
        this.editCount = editCount;
    }

    public int getE2e() {
        return e2e;
    }

    public void setE2e(int e2e) {
        this.e2e = e2e;
    }

    public long getBurnTimerMillis() {
        return burnTimerMillis;
    }

    public void setBurnTimerMillis(long burnTimerMillis) {
        this.burnTimerMillis = burnTimerMillis;
    }

    /** When the server is to deliver the message; 0 delivers it now. */
    public long getFutureTimeStamp() {
        return futureTimeStamp;
    }

    public void setFutureTimeStamp(long futureTimeStamp) {
        this.futureTimeStamp = futureTimeStamp;
    }

    /** 1 when a future message is to keep its send time instead of its delivery time. */
    public short getSendOriginalTimeStampFlag() {
        return sendOriginalTimeStampFlag;
    }

    public void setSendOriginalTimeStampFlag(short sendOriginalTimeStampFlag) {
        this.sendOriginalTimeStampFlag = sendOriginalTimeStampFlag;
    }

    /** The text of the message this one quotes, with its sender and call id. */
    public String getQuoteData() {
        return quoteData;
    }

    public void setQuoteData(String quoteData) {
        this.quoteData = quoteData;
    }

    public String getQuoteFromUser() {
        return quoteFromUser;
    }

    public void setQuoteFromUser(String quoteFromUser) {
        this.quoteFromUser = quoteFromUser;
    }

    public String getQuoteCallId() {
        return quoteCallId;
    }

    public void setQuoteCallId(String quoteCallId) {
        this.quoteCallId = quoteCallId;
    }

    /** The local file a file message describes; it stays on this side. */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
