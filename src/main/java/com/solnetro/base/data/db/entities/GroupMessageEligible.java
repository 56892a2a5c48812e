package com.solnetro.base.data.db.entities;

/**
 * One member who is to receive a group message (a row of group_message_eligible): the message's
 * call id, the group and the member's number.
 */
public class GroupMessageEligible {
    public String callerId;
    public String groupId;
    public String number;
}
