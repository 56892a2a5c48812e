/*
 * Immutable event payload pairing a phone number string with a block flag, read back through
 * getNumber and getBlock.
 */
package com.solnetro.base.apputil.eventlistener;

import com.solnetro.base.apputil.dialer.EventData;

public final class BlockUnblockEventData extends EventData {

    private final boolean Block;

    private final String number;

    /**
     * The constructor takes the number first, then the flag.
     */
    public BlockUnblockEventData(String number, boolean Block) {
        this.number = number;
        this.Block = Block;
    }

    public final boolean getBlock() {
        return this.Block;
    }

    public final String getNumber() {
        return this.number;
    }
}
