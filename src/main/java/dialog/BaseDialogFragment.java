package dialog;

import androidx.fragment.app.DialogFragment;

/** The app's dialog fragments; added into a container of a screen they show in place. */
public abstract class BaseDialogFragment extends DialogFragment {
}
