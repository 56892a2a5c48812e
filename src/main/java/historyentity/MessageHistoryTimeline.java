package historyentity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * One stored history range of a user or group chat: messages from fromDate to toDate have been
 * fetched for groupOrUser. A row of the messageHistoryTimeline table; a new row's id of 0 lets the
 * database assign the next id.
 */
@Entity(tableName = "messageHistoryTimeline")
public class MessageHistoryTimeline {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "group_or_user")
    public String groupOrUser;

    @ColumnInfo(name = "from_date")
    public Date fromDate;

    @ColumnInfo(name = "to_date")
    public Date toDate;

    @ColumnInfo(name = "is_group_chat")
    public boolean isGroupChat;
}
