package profileinfo;

import android.content.Context;
import android.widget.Toast;

/** Shows the sign-up profile step's messages to the user. */
public final class ErrorMessenger {
    private final Context context;

    public ErrorMessenger(Context context) {
        this.context = context;
    }

    public void showError(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
