package topup;

import com.solnetro.base.data.db.entities.topup.TopUpLogEntry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** One row of the top-up history: the top-up's id, the number topped up, the amount, status and time. */
public final class TopUpLogItem {
    public final int topUpId;
    public final String number;
    public final String amount;
    public final int status;
    public final long time;

    public TopUpLogItem(TopUpLogEntry entry) {
        this.topUpId = entry.topupid;
        this.number = entry.number;
        this.amount = entry.amount;
        this.status = entry.status;
        this.time = entry.time;
    }

    /** The time as shown, e.g. "05 Mar 2024, 14:30". */
    public String getFormattedTime() {
        return new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
