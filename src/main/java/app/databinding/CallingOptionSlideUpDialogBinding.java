/*
 * Looks up the call-options group and its four option rows once, in the constructor, and keeps
 * them as fields.
 */
package app.databinding;

import android.view.View;

import com.nurutalk.app.R;

/** Binding of the layout calling_pption_slideup_dialog: the call-options group and its rows. */
public class CallingOptionSlideUpDialogBinding extends LayoutOnlyBinding {
    public final View optionsGroup;
    public final View firstGatedOption;
    public final View secondGatedOption;
    public final View firstOpenOption;
    public final View secondOpenOption;

    public CallingOptionSlideUpDialogBinding(View root) {
        super(root);
        // findViewById returns null for an id not found under root, so any of these fields can be
        // null.
        optionsGroup = root.findViewById(R.id.options_group);
        firstGatedOption = root.findViewById(R.id.first_gated_option);
        secondGatedOption = root.findViewById(R.id.second_gated_option);
        firstOpenOption = root.findViewById(R.id.first_open_option);
        secondOpenOption = root.findViewById(R.id.second_open_option);
    }
}
