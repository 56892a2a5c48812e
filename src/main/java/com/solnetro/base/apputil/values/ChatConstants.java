package com.solnetro.base.apputil.values;

/**
 * Keys shared by the screens of the chat feature.
 */
public final class ChatConstants {
    /** Extra of a dashboard intent that asks it to open the chat window of KEY_NUMBER or KEY_GROUP_ID. */
    public static final String KEY_DASHBOARD_TO_OPEN_CHAT = "KEY_DASHBOARD_TO_OPEN_CHAT";
    /** Boolean extra of that intent: the chat comes from an SMS push. */
    public static final String KEY_DASHBOARD_TO_OPEN_CHAT_FROM_SMS_PUSH = "KEY_DASHBOARD_TO_OPEN_CHAT_FROM_SMS_PUSH";

    /** Key of the time at which a number was dialed. */
    public static final String DIALED_TIME = "DIALED_TIME";

    /** Extra of the groups-in-common screen: the number whose shared groups it lists. */
    public static final String GROUP_IN_COMMON_KEY_NUMBER = "GroupInCommonActivity.KEY_NUMBER";

    /**
     * Joins a group's name and the path of its picture in one name field ("Team_:::*:::_/x/a.jpg"),
     * as the group screens write it.
     */
    public static final String GROUP_NAME_IMAGE_PATH_SEPARATOR = "_:::*:::_";

    /** The end part of a broadcast list's name ("List_:::*:::_multicast=1"), as its messages' parameters carry it. */
    public static final String GROUP_MULTICAST_INDICATOR = "multicast=1";

    private ChatConstants() {
    }
}
