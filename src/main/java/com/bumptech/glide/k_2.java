package com.bumptech.glide;

import historyentity.MessageHistoryTimeline;

import java.util.Date;

/**
 * An app class that R8 merged under this name; the constructor's int picks which of the merged
 * classes an instance is. What is left here: the builder of a message history timeline row
 * (group or user b, range c to d, group chat a_3), which c() turns into a new row.
 */
public final class k_2 {
    public final int a;
    public String b;
    public Date c;
    public Date d;
    public boolean a_3;

    public k_2(int kind) {
        this.a = kind;
    }

    /** A new row (id 0, so the database assigns one) holding the values set so far. */
    public MessageHistoryTimeline c() {
        MessageHistoryTimeline timeline = new MessageHistoryTimeline();
        timeline.groupOrUser = b;
        timeline.fromDate = c;
        timeline.toDate = d;
        timeline.isGroupChat = a_3;
        return timeline;
    }
}
