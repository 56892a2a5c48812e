package mapper;

import androidx.arch.core.util.Function;

import com.solnetro.base.data.db.entities.callLog.CallLog;

import java.util.ArrayList;
import java.util.List;

import calllog.CallLogItem;

/**
 * Maps a page of stored calls to call log rows, in the same order. Source 28 is a group's full
 * call log, whose open rows are kept in CallLogItem.callDetailItems.
 */
public final class GroupCallLogItemMapper implements Function<List<CallLog>, List<CallLogItem>> {
    private final int source;

    public GroupCallLogItemMapper(int source) {
        this.source = source;
    }

    @Override
    public List<CallLogItem> apply(List<CallLog> calls) {
        ArrayList<CallLogItem> items = new ArrayList<>();
        for (CallLog call : calls) {
            items.add(CallLogItem.forApiResult(call));
        }
        if (source == 28) {
            CallLogItem.callDetailItems.addAll(items);
        }
        return items;
    }
}
