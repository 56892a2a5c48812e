package app.databinding;

import android.view.View;

import databinding.EditMyAccountBinding;

/** Binding of the layout activity_edit_my_account, as the mapper builds it: the edit screen's binding. */
public class EditMyAccountActivityBinding extends EditMyAccountBinding {

    public EditMyAccountActivityBinding(View root) {
        super(null, root);
    }
}
