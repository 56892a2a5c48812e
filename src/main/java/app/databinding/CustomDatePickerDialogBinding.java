package app.databinding;

import android.view.View;

/** Binding of the layout custom_date_picker_dialog_layout; its screen looks its views up itself. */
public class CustomDatePickerDialogBinding extends LayoutOnlyBinding {

    public CustomDatePickerDialogBinding(View root) {
        super(root);
    }
}
