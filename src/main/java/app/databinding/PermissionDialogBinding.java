/*
 * Holds the four views of the permission explanation, so its screen can set the title, message and
 * image and handle the continue button through typed fields instead of looking the views up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/** Binding of activity_find_contact_easily: the permission explanation with its continue button. */
public abstract class PermissionDialogBinding extends ViewDataBinding {

    public final MaterialButton btnContinue;
    public final ImageView ivPermissionImage;
    public final TextView tvMessage;
    public final TextView tvTitle;

    protected PermissionDialogBinding(Object bindingComponent, View root, MaterialButton btnContinue,
                                      ImageView ivPermissionImage, TextView tvMessage, TextView tvTitle) {
        // Zero observable fields: nothing in this layout is watched, so ViewDataBinding sets up no
        // listener slots for it.
        super((DataBindingComponent) bindingComponent, root, 0);
        this.btnContinue = btnContinue;
        this.ivPermissionImage = ivPermissionImage;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }
}
