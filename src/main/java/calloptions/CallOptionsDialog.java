package calloptions;

import android.app.Dialog;
import android.content.Context;

/** The dial pad's call-options sheet: a plain dialog in the given theme holding the options layout. */
public class CallOptionsDialog extends Dialog {

    public CallOptionsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
