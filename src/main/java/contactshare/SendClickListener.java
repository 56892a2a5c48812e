package contactshare;

import android.view.View;

import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.ContactShareActivity;
import com.elvalio.itelmobiledialer.util.ChatSessionHolder;
import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.Contact;

/** The contact share screen's send button: each picked contact goes as a contact message into the chat session's chat. */
public final class SendClickListener implements View.OnClickListener {
    private final ContactShareActivity activity;

    public SendClickListener(ContactShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        for (Contact contact : activity.selectedAdapter.contacts) {
            String message = JsonMessageBuilder.getJsonContact(contact.name, contact.number);
            Executor.ex(() -> ChatSessionHolder.getInstance().sendText(message));
        }
        activity.finish();
    }
}
