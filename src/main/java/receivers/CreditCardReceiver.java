package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvalio.revechatsdk.ui.activity.ReveChatActivity;

/** Reconnects the support chat when the network changes. */
public class CreditCardReceiver extends BroadcastReceiver {
    private final ReveChatActivity activity;

    public CreditCardReceiver(ReveChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.checkConnection();
    }
}
