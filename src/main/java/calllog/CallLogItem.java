/*
 * Plain data row for the call log screens: forApiResult fills the identity, time and duration
 * fields from a stored CallLog, while the visibility, resource id and display fields are public
 * ints and strings it leaves at their defaults. toString prints every instance field plus a fixed
 * unifiedCallVisibility entry.
 */
package calllog;

public final class CallLogItem {
    /** The rows of the call details screen that is open, rebuilt each time its log is read. */
    public static final java.util.ArrayList<CallLogItem> callDetailItems = new java.util.ArrayList<>();

    /**
     * The row for one stored call: id, number (also shown as the name until a contact name is
     * known), start time, duration as m:ss, direction type and call type.
     */
    public static CallLogItem forApiResult(com.solnetro.base.data.db.entities.callLog.CallLog callLog) {
        CallLogItem item = new CallLogItem();
        item.callId = callLog.callID;
        item.number = callLog.number;
        item.name = callLog.number;
        item.originalName = callLog.number;
        item.callDate = callLog.time;
        // Integer division drops the sub-second part, and minutes are not wrapped into hours:
        // 125400 gives 125 seconds and "2:05", while 3725000 gives "62:05". Locale.US keeps the
        // digits ASCII whatever the device locale.
        long seconds = callLog.duration / 1000;
        item.callDuration = String.format(java.util.Locale.US, "%d:%02d", seconds / 60, seconds % 60);
        item.callLogType = callLog.type;
        item.callType = callLog.callType;
        item.isVideoCall = callLog.isVideoCall;
        // A row built here stands for one call; the action listener treats a count above 1 as a
        // grouped row.
        item.count = 1;
        return item;
    }

    public int audioVideoIndicatorResourceId;
    public int callLogType;
    public String callDuration;
    /**
     * Boxed, so it may be null; toString then prints null.
     */
    public Long callDate;
    public String callId;
    public int headerDateVisibility;
    public int callRecordIndicatorVisibility;
    public int callType;
    public int callTypeResourceId;
    public boolean isVideoCall;
    /**
     * Number of calls the row represents; CallLogActionListener picks a different message task
     * when it is above 1.
     */
    public int count;
    /**
     * A non-empty groupId sends CallLogNavigator to the full per-user log and hides the
     * add-contact option in the options dialog.
     */
    public String groupId;
    public String date;
    public String imageUrl;
    public int imVisibility;
    public String name;
    public int onlineStatusVisibility;
    public String originalName;
    public String callTime;
    public String number;
    public int paidCallVisibility;
    public int freeCallVisibility;
    /**
     * Special calls always open the full per-user log and never offer block or unblock in the
     * options dialog.
     */
    public boolean isSpecialCall;
    public int smsVisibility;

    public int unblockVisibility;
    public int videoCallVisibility;

    @Override
    public final String toString() {
        String callId = this.callId;
        String name = this.name;
        String number = this.number;
        String originalName = this.originalName;
        String date = this.date;
        int callTypeResourceId = this.callTypeResourceId;
        int audioVideoIndicatorResourceId = this.audioVideoIndicatorResourceId;
        String callTime = this.callTime;
        String callDuration = this.callDuration;
        String imageUrl = this.imageUrl;
        int headerDateVisibility = this.headerDateVisibility;
        int freeCallVisibility = this.freeCallVisibility;
        int videoCallVisibility = this.videoCallVisibility;
        int imVisibility = this.imVisibility;
        int smsVisibility = this.smsVisibility;
        int paidCallVisibility = this.paidCallVisibility;
        int unblockVisibility = this.unblockVisibility;
        int onlineStatusVisibility = this.onlineStatusVisibility;
        int callRecordIndicatorVisibility = this.callRecordIndicatorVisibility;
        int callType = this.callType;
        int callLogType = this.callLogType;
        Long callDate = this.callDate;
        String groupId = this.groupId;
        boolean isVideoCall = this.isVideoCall;
        boolean isSpecialCall = this.isSpecialCall;
        int count = this.count;
        StringBuilder builder = new StringBuilder("CallLogItem(callId=").append(callId).append(", name=").append(name).append(", number=");
        builder.append(number).append(", originalName=").append(originalName).append(", date=");
        builder.append(date);
        builder.append(", callTypeResourceId=");
        builder.append(callTypeResourceId);
        builder.append(", audioVideoIndicatorResourceId=");
        builder.append(audioVideoIndicatorResourceId);
        builder.append(", callTime=");
        builder.append(callTime);
        builder.append(", callDuration=");
        builder.append(callDuration).append(", imageUrl=").append(imageUrl).append(", headerDateVisibility=");
        builder.append(headerDateVisibility).append(", freeCallVisibility=").append(freeCallVisibility).append(", videoCallVisibility=");
        builder.append(videoCallVisibility).append(", imVisibility=").append(imVisibility).append(", smsVisibility=");
        // unifiedCallVisibility is a fixed 8 in the text, not read from any field.
        builder.append(smsVisibility).append(", unifiedCallVisibility=8, paidCallVisibility=").append(paidCallVisibility).append(", unblockVisibility=");
        builder.append(unblockVisibility).append(", onlineStatusVisibility=").append(onlineStatusVisibility).append(", callRecordIndicatorVisibility=");
        builder.append(callRecordIndicatorVisibility).append(", callType=").append(callType).append(", callLogType=");
        return builder.append(callLogType).append(", callDate=").append(callDate).append(", groupId=").append(groupId).append(", isVideoCall=")
                .append(isVideoCall).append(", isSpecialCall=").append(isSpecialCall).append(", count=").append(count).append(")").toString();
    }
}
