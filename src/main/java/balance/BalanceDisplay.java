package balance;

import android.widget.ImageView;
import android.widget.TextView;

import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps every shown balance text and registration icon in step with the stored balance and the
 * registration state. Views are held weakly, so a closed screen's views drop out by themselves.
 */
public final class BalanceDisplay {
    public static final BalanceDisplay INSTANCE = new BalanceDisplay();

    public static final List<WeakReference<TextView>> balanceViews = new CopyOnWriteArrayList<>();
    public static final List<WeakReference<ImageView>> registrationViews = new CopyOnWriteArrayList<>();
    public static boolean registered;
    /** What the screens show of the registration; DialerService and SIPProvider set it. */
    public volatile com.elvalio.itelmobiledialer.signalling.data.DisplayStatus displayStatus =
            com.elvalio.itelmobiledialer.signalling.data.DisplayStatus.Unregistered;

    private BalanceDisplay() {
    }

    /** Adds the view and shows the current balance in it at once. */
    public void registerBalanceView(TextView balanceView) {
        balanceViews.add(new WeakReference<>(balanceView));
        balanceView.setText(balanceText());
    }

    /** Rewrites every live balance view from the stored balance and currency. */
    public void updateBalanceViews() {
        String text = balanceText();
        for (WeakReference<TextView> reference : balanceViews) {
            TextView view = reference.get();
            if (view == null) {
                balanceViews.remove(reference);
            } else {
                view.setText(text);
            }
        }
    }

    /**
     * Stores the registration state, tells RegisterEventHook's listeners and shows it on every live
     * registration icon.
     */
    public void setRegistered(boolean isRegistered) {
        registered = isRegistered;
        com.solnetro.base.apputil.bridges.register.RegisterEventHook.dispatch(isRegistered);
        int icon = isRegistered ? R.drawable.ic_registered : R.drawable.ic_unregisterred;
        for (WeakReference<ImageView> reference : registrationViews) {
            ImageView view = reference.get();
            if (view == null) {
                registrationViews.remove(reference);
            } else {
                view.setImageResource(icon);
            }
        }
    }

    public void setDisplayStatus(com.elvalio.itelmobiledialer.signalling.data.DisplayStatus status) {
        displayStatus = status;
    }

    /**
     * Stores a balance the signalling reported (an empty one clears it, as when the registration is
     * paused) and shows it on every live balance view, on the main thread.
     */
    public void updateBalance(String balance, com.elvalio.itelmobiledialer.signalling.SIPProvider.BalanceSource source) {
        PreferenceDataManager.setBalance(balance);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(this::updateBalanceViews);
    }

    /** Shows the stored balance again on every live balance view, on the main thread. */
    public void refresh() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(this::updateBalanceViews);
    }

    /** The balance followed by the currency, e.g. "12.50 USD"; Locale.US keeps it device-independent. */
    private static String balanceText() {
        return String.format(Locale.US, "%s %s", PreferenceDataManager.getBalance(),
                PreferenceDataManager.getCurrency()).trim();
    }
}
