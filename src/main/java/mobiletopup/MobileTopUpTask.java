package mobiletopup;

import com.solnetro.base.data.api.did.Connector;
import com.solnetro.base.data.db.Gui;
import com.elvalio.itelmobiledialer.ui.feature.topup.mobile.MobileTopUpActivity;

/**
 * A background step of the mobile top-up screen, chosen by kind. Kind 0: connect to the top-up
 * server (which answers the login with its country list); without a connection the screen is told
 * (TopUpUiTask 5).
 */
public final class MobileTopUpTask implements Runnable {

    private final MobileTopUpActivity activity;
    private final int kind;

    public MobileTopUpTask(MobileTopUpActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        Connector connector = activity.connector;
        if (!connector.isConnected()) {
            connector.createConnection();
        }
        if (!connector.isConnected()) {
            Gui.get().run(new TopUpUiTask(activity, TopUpUiTask.NOT_CONNECTED));
            Gui.get().run(() -> activity.viewModel.loading.setValue(false));
        }
    }
}
