package contactpicker;

import com.solnetro.base.data.db.entities.chat.MessageForwardSingleItem;

import java.util.ArrayList;

import forwarding.RecipientPickHost;

/** The open contact picker's state: its limit (-1: none), its picks, and the screen told of each pick. */
public final class ContactPickerState {
    public static int maxSelectionLimit = -1;
    public static RecipientPickHost selectionListener;
    public static final ArrayList<MessageForwardSingleItem> selectedContacts = new ArrayList<>();

    private ContactPickerState() {
    }
}
