/*
 * Immutable event payload holding two number strings, a new one and an old one.
 */
package com.solnetro.base.apputil.eventlistener;

import com.solnetro.base.apputil.dialer.EventData;

public final class NumberChangeRequestEventData extends EventData {

    private final String newNumber;

    private final String oldNumber;

    /**
     * The new number comes first. Both are strings, so swapped arguments still compile.
     */
    public NumberChangeRequestEventData(String newNumber, String oldNumber) {
        this.newNumber = newNumber;
        this.oldNumber = oldNumber;
    }

    public final String getNewNumber() {
        return this.newNumber;
    }

    public final String getOldNumber() {
        return this.oldNumber;
    }
}
