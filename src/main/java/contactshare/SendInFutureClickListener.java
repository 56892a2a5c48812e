package contactshare;

import android.view.View;

import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.ContactShareActivity;

/**
 * The contact share screen's send-later button. It shows only with FeatureFlags.sendInFutureEnabled,
 * which no configuration sets (as on the caption screen), so a tap does nothing.
 */
public final class SendInFutureClickListener implements View.OnClickListener {
    public SendInFutureClickListener(ContactShareActivity activity) {
    }

    @Override
    public void onClick(View view) {
    }
}
