package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus.MessageStatusDetailsActivity;

/**
 * App item click listeners that R8 grouped under this name, by case number. 2: a row of the seen
 * list of the message info screen is picked (MessageStatusDetailsActivity.noSelection holds it).
 */
public final class v2_2 implements AdapterView.OnItemClickListener {
    private final Object owner;
    private final int caseNo;

    public v2_2(Object owner, int caseNo) {
        if (caseNo != 2) {
            throw new IllegalArgumentException("no item click listener for case " + caseNo);
        }
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageStatusDetailsActivity.noSelection = position;
        ((BaseAdapter) ((MessageStatusDetailsActivity) owner).seenListView.getAdapter()).notifyDataSetChanged();
    }
}
