package com.solnetro.base.im.theWindow.mention;

import java.util.LinkedHashSet;

/** The group members mentioned in the message being typed, each at most once. */
public final class MentionedMembers {
    private static final LinkedHashSet<String> numbers = new LinkedHashSet<>();

    private MentionedMembers() {
    }

    public static synchronized boolean contains(String number) {
        return numbers.contains(number);
    }

    public static synchronized void add(String number) {
        numbers.add(number);
    }

    public static synchronized void clear() {
        numbers.clear();
    }
}
