package profileinfo;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The state of the sign-up profile step with NID pictures (ProfileInfoUpdateWithNIDActivity): which
 * step shows, which pictures the server holds, and the loading state of its bottom bar.
 */
public final class ProfileInfoUpdateHelper {
    /** The longest NID number (the 17-digit form). */
    public static final int NID_MAX_LENGTH = 17;

    public final Context context;
    public final ErrorMessenger messenger;
    public boolean isNidLayoutShown;
    public boolean isNidFrontSet;
    public boolean isNidBackSet;
    /** The profile picture has been uploaded. */
    public boolean isProfileInfoFilled;

    public ProfileInfoUpdateHelper(Context context, ErrorMessenger messenger) {
        this.context = context;
        this.messenger = messenger;
    }

    /** Whether nid fits an NID number; a blank one passes here and is told apart by the screen. */
    public static boolean isNidValid(String nid) {
        return nid.trim().length() <= NID_MAX_LENGTH;
    }

    /** A request is under way: the progress and "updating" show in place of Next. */
    public static void setLoading(ProgressBar progressBar, TextView tvUpdating, TextView tvNext) {
        progressBar.setVisibility(View.VISIBLE);
        tvUpdating.setVisibility(View.VISIBLE);
        tvNext.setVisibility(View.GONE);
    }

    /** The request has ended (on any thread): Next shows again. */
    public static void setLoaded(ProgressBar progressBar, TextView tvUpdating, TextView tvNext) {
        progressBar.post(() -> {
            progressBar.setVisibility(View.GONE);
            tvUpdating.setVisibility(View.GONE);
            tvNext.setVisibility(View.VISIBLE);
        });
    }

    /** Shows message on the main thread. */
    void showError(View anyView, String message) {
        anyView.post(() -> messenger.showError(message));
    }
}
