/*
 * Gives subclasses the voicemail screen's access number row as a nested holder built from the root
 * in the constructor, plus public slots for the view model and click listener. It binds nothing
 * itself and leaves setVariable and executeBindings to subclasses.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.nurutalk.app.R;

import voicemail.AccessNumberClickListener;
import voicemail.VoiceMailActivityViewModel;

/**
 * Base of the voicemail screen's binding (activity_voicemail): the included access number row
 * and the screen's view model and click listener.
 */
public abstract class ActivityVoiceMailBinding extends ViewDataBinding {
    /** The included access number layout. */
    public static final class AccessNumberLayout {
        public final LinearLayout llAccessNumber;
        public final EditText etUserEnteredAccessNumber;
        public final ImageView ivAddUserEnteredAccessNumber;
        public final ImageView ivTouchModeVoiceMail;

        /**
         * findViewById on the screen's root returns the first view with each id, so the row's ids
         * are searched across the whole layout; a missing id gives null.
         */
        AccessNumberLayout(View root) {
            llAccessNumber = root.findViewById(R.id.llAccessNumber);
            etUserEnteredAccessNumber = root.findViewById(R.id.etUserEnteredAccessNumber);
            ivAddUserEnteredAccessNumber = root.findViewById(R.id.ivAddUserEnteredAccessNumber);
            ivTouchModeVoiceMail = root.findViewById(R.id.ivTouchModeVoiceMail);
        }
    }

    public final AccessNumberLayout includeAccessnumberLayout;
    public VoiceMailActivityViewModel mViewModel;
    public AccessNumberClickListener mClickListener;

    protected ActivityVoiceMailBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        includeAccessnumberLayout = new AccessNumberLayout(root);
    }
}
