package com.solnetro.base.data.db.entities.topup;

/**
 * One mobile top-up as the top-up log keeps it: the server's top-up id, the number topped up, the
 * amount, the server's status id and when the answer came (epoch ms).
 */
public class TopUpLogEntry {
    public int topupid;
    public String number;
    public String amount;
    public int status;
    public long time;
}
