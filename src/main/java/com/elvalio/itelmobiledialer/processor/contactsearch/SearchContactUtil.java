package com.elvalio.itelmobiledialer.processor.contactsearch;

import java.util.ArrayList;

/**
 * The state of one contact search: the server answers in numbered packets, the first of which
 * tells their total; the entries gathered so far, which packets have come, and the highest
 * sequence seen, from which the missing ones are asked for again.
 */
public final class SearchContactUtil {
    /** Guards the packet counts, which the receive thread and the retransmit thread both read. */
    public final Object lock = new Object();
    /** Set when the first packet told the total. */
    public boolean started;
    public int totalPacketCount;
    public int receivedCount;
    public int highestSequence;
    /** receivedPackets[sequence - 1] is set when that packet has come. */
    public boolean[] receivedPackets;
    public final ArrayList<ContactEntry> entries = new ArrayList<>();
}
