/*
 * Routes each list that the forward screen observes into one of the activity's two adapters,
 * picked by the index fixed at construction, so one observer class serves both lists; any index
 * other than 0 goes to the recent adapter.
 */
package forwarding;

import androidx.lifecycle.Observer;

import com.elvalio.itelmobiledialer.chat.forward.MessageForwardActivity;
import com.solnetro.base.data.db.entities.chat.MessageForwardSingleItem;

import java.util.List;

/** Shows a list of the forward screen: index 0 the other recipients, 1 the recent ones. */
public final class ForwardListObserver implements Observer<List<MessageForwardSingleItem>> {
    private final MessageForwardActivity activity;
    private final int index;

    public ForwardListObserver(MessageForwardActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onChanged(List<MessageForwardSingleItem> items) {
        (index == 0 ? activity.otherAdapter : activity.recentAdapter).setItems(items);
    }
}
