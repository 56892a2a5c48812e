package com.solnetro.base.apputil.utils.services;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;

/**
 * One outgoing chat message or file, as the chat screens hand it to the dialer service in an
 * intent extra. A bag goes to a number, or to a group when the group id is set.
 */
public final class MessageBag implements Parcelable {

    /** The e2e value of a bag whose sender did not choose one. */
    private static final int NO_E2E = -1;

    private String number;
    private String groupId;
    private String messageData;
    private String callId;
    private String filePath;
    private String fileName;
    private String caption;
    private int e2e = NO_E2E;
    /** Quote of another message: its data, its sender and its call id. */
    private String quoteMessageData;
    private String quoteFromUser;
    private String qcid;
    /** Whether the server keeps the sender's time stamp rather than its own. */
    private boolean sendingCurrentTimeStamp;
    /** When the message is to be delivered, for a message sent in the future; 0 for now. */
    private long futureMessageTimeMillis;
    /** How long after reading the message burns; 0 for never. */
    private long burnTimeInMillies;
    private long timeStamp;
    /** How often the message was edited; 0 for a new message. */
    private int editCount;
    /** Whether the same message goes to several receivers. */
    private boolean multicast;

    public static Builder newBuilder() {
        return new Builder();
    }

    private MessageBag() {
    }

    public String getNumber() {
        return number;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMessageData() {
        return messageData;
    }

    public String getCallId() {
        return callId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getCaption() {
        return caption;
    }

    public String getQuoteMessageData() {
        return quoteMessageData;
    }

    public String getQuoteFromUser() {
        return quoteFromUser;
    }

    public String getQcid() {
        return qcid;
    }

    public boolean isSendingCurrentTimeStamp() {
        return sendingCurrentTimeStamp;
    }

    public long getFutureMessageTimeMillis() {
        return futureMessageTimeMillis;
    }

    public long getBurnTimeInMillies() {
        return burnTimeInMillies;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getEditCount() {
        return editCount;
    }

    public boolean getIsMulticast() {
        return multicast;
    }

    /** Whether the sender chose an e2e value for this bag. */
    public boolean gotE2EInBag() {
        return e2e != NO_E2E;
    }

    public int getE2e() {
        return e2e;
    }

    /** Whether the bag is to be sent end-to-end encrypted (e2e value 1). */
    public boolean isEncrypted() {
        return e2e == 1;
    }

    public boolean isGroup() {
        return !TextUtils.isEmpty(groupId);
    }

    /** A bag is sendable when it has a receiver (number or group) and a text or a file. */
    public boolean isGoodBag() {
        boolean hasReceiver = !TextUtils.isEmpty(number) || !TextUtils.isEmpty(groupId);
        boolean hasContent = !TextUtils.isEmpty(messageData) || !TextUtils.isEmpty(filePath);
        return hasReceiver && hasContent;
    }

    @Override
    public String toString() {
        return "MessageBag{number=" + number + ", groupId=" + groupId + ", callId=" + callId
                + ", filePath=" + filePath + ", e2e=" + e2e + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(groupId);
        dest.writeString(messageData);
        dest.writeString(callId);
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeString(caption);
        dest.writeInt(e2e);
        dest.writeString(quoteMessageData);
        dest.writeString(quoteFromUser);
        dest.writeString(qcid);
        dest.writeInt(sendingCurrentTimeStamp ? 1 : 0);
        dest.writeLong(futureMessageTimeMillis);
        dest.writeLong(burnTimeInMillies);
        dest.writeLong(timeStamp);
        dest.writeInt(editCount);
        dest.writeInt(multicast ? 1 : 0);
    }

    public static final Creator<MessageBag> CREATOR = new Creator<MessageBag>() {
        @Override
        public MessageBag createFromParcel(Parcel in) {
            MessageBag bag = new MessageBag();
            bag.number = in.readString();
            bag.groupId = in.readString();
            bag.messageData = in.readString();
            bag.callId = in.readString();
            bag.filePath = in.readString();
            bag.fileName = in.readString();
            bag.caption = in.readString();
            bag.e2e = in.readInt();
            bag.quoteMessageData = in.readString();
            bag.quoteFromUser = in.readString();
            bag.qcid = in.readString();
            bag.sendingCurrentTimeStamp = in.readInt() == 1;
            bag.futureMessageTimeMillis = in.readLong();
            bag.burnTimeInMillies = in.readLong();
            bag.timeStamp = in.readLong();
            bag.editCount = in.readInt();
            bag.multicast = in.readInt() == 1;
            return bag;
        }

        @Override
        public MessageBag[] newArray(int size) {
            return new MessageBag[size];
        }
    };

    public static final class Builder {
        private final MessageBag bag = new MessageBag();

        public Builder number(String number) {
            bag.number = number;
            return this;
        }

        public Builder groupId(String groupId) {
            bag.groupId = groupId;
            return this;
        }

        public Builder messageData(String messageData) {
            bag.messageData = messageData;
            return this;
        }

        public Builder callId(String callId) {
            bag.callId = callId;
            return this;
        }

        /** Also sets the file name, the last part of the path. */
        public Builder filePath(String filePath) {
            bag.filePath = filePath;
            bag.fileName = filePath == null ? null : new File(filePath).getName();
            return this;
        }

        public Builder caption(String caption) {
            bag.caption = caption;
            return this;
        }

        public Builder e2e(int e2e) {
            bag.e2e = e2e;
            return this;
        }

        public Builder quote(String quoteMessageData, String quoteFromUser, String qcid) {
            bag.quoteMessageData = quoteMessageData;
            bag.quoteFromUser = quoteFromUser;
            bag.qcid = qcid;
            return this;
        }

        public Builder sendingCurrentTimeStamp(boolean sendingCurrentTimeStamp) {
            bag.sendingCurrentTimeStamp = sendingCurrentTimeStamp;
            return this;
        }

        public Builder futureMessageTimeMillis(long futureMessageTimeMillis) {
            bag.futureMessageTimeMillis = futureMessageTimeMillis;
            return this;
        }

        public Builder burnTimeInMillies(long burnTimeInMillies) {
            bag.burnTimeInMillies = burnTimeInMillies;
            return this;
        }

        public Builder timeStamp(long timeStamp) {
            bag.timeStamp = timeStamp;
            return this;
        }

        public Builder editCount(int editCount) {
            bag.editCount = editCount;
            return this;
        }

        public Builder multicast(boolean multicast) {
            bag.multicast = multicast;
            return this;
        }

        /** A bag built without a time stamp carries the time it was built. */
        public MessageBag build() {
            if (bag.timeStamp == 0L) bag.timeStamp = System.currentTimeMillis();
            return bag;
        }
    }
}
