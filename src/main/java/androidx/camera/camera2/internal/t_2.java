package androidx.camera.camera2.internal;

import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;

import dialogs.DialogFactory;

import topup.TopUpLogItem;
import topupreport.TopUpLogClickHandler;

/**
 * A deferred task of the app (R8 lambda group; its name sits in a library package), picked by
 * kind. Kind 20 shows a top-up's details on the top-up history screen: the contact name (or the
 * number) as the title, then number, amount, status and time. Kind 16 calls the number of the
 * contacts-app row that opened the Salute dashboard.
 */
public final class t_2 implements Runnable {
    private final Object a;
    private final Object b;
    private final Object c;
    private final Object d;
    private final int kind;

    public t_2(Object a, Object b, Object c, Object d, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20: {
                TopUpLogClickHandler handler = (TopUpLogClickHandler) a;
                TopUpLogItem item = (TopUpLogItem) b;
                String name = (String) c;
                String number = (String) d;
                String status = item.status == 0
                        ? handler.activity.getString(com.nurutalk.app.R.string.top_up_pending)
                        : handler.activity.getString(com.nurutalk.app.R.string.top_up_status, item.status);
                AlertDialog.Builder builder = DialogFactory.getDialogBuilder(handler.activity);
                builder.setTitle(TextUtils.isEmpty(name) ? number : name);
                builder.setMessage(number + "\n" + item.amount + "\n" + status + "\n" + item.getFormattedTime());
                builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
                builder.show();
                return;
            }
            case 16: {
                // A contacts-app row opened the Salute dashboard: its first column (b[0]) is the
                // number. It is put into the form the dialer sends (a[0]) and called; the row's
                // second column (c) is not needed for the call.
                String[] dialNumber = (String[]) a;
                String[] rowNumber = (String[]) b;
                app.dashboard.DashboardActivity dashboard = (app.dashboard.DashboardActivity) d;
                if (TextUtils.isEmpty(rowNumber[0])) {
                    return;
                }
                dialNumber[0] = com.elvalio.itelmobiledialer.service.DialerService.normalizeNumber(rowNumber[0]);
                dashboard.sendStartCallIntent(dialNumber[0]);
                return;
            }
            default:
                throw new IllegalStateException("t_2: unknown kind " + kind);
        }
    }
}
