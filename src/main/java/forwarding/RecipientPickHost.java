package forwarding;

import com.solnetro.base.data.db.entities.chat.MessageForwardSingleItem;

/** A screen whose picked recipients a list shows: a tap on one picks or drops it. */
public interface RecipientPickHost {
    void updateSelection(MessageForwardSingleItem item);
}
