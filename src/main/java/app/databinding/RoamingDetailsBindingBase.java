/*
 * Declares the typed views and the presenter hook of the roaming number details screen, and a
 * concrete subclass implements setPresenter and the bindings. The constructor hands the root and
 * the nine-slot count to ViewDataBinding, then keeps each view it is given. setRootTag is widened
 * to public so the mapper can tag the root once the binding is built.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.RoamingDetailsActions;
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.RoamingDetailsViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_roaming_number_details: nine view-model values (slots 0-8) and the three
 * buttons, whose clicks go to the presenter. The mapper builds it, so setRootTag is public.
 */
public abstract class RoamingDetailsBindingBase extends ViewDataBinding {

    public final TextView tvTitle;
    public final MaterialButton btnChangeNumber;
    public final MaterialButton btnForward;
    public final TextView tvLocalNumber;
    public final TextView tvCurrentSubtitle;
    public final ImageView ivStatusIcon;
    public final TextView tvForwardNumber;
    public final TextView tvStatusText;
    public final ImageView ivNumberIcon;
    public final MaterialButton btnCancel;

    /**
     * Both are protected so the concrete subclass can read them while binding. This base class
     * never assigns either one itself.
     */
    protected RoamingDetailsActions actions;
    protected RoamingDetailsViewModel viewModel;

    protected RoamingDetailsBindingBase(Object bindingComponent, View root, TextView tvTitle,
                                        MaterialButton btnChangeNumber, MaterialButton btnForward,
                                        TextView tvLocalNumber, TextView tvCurrentSubtitle,
                                        ImageView ivStatusIcon, TextView tvForwardNumber,
                                        TextView tvStatusText, ImageView ivNumberIcon,
                                        MaterialButton btnCancel) {
        // Nine is the local field count that ViewDataBinding sets up observer slots for, so the
        // subclass's slot indices run from 0 to 8.
        super((DataBindingComponent) bindingComponent, root, 9);
        this.tvTitle = tvTitle;
        this.btnChangeNumber = btnChangeNumber;
        this.btnForward = btnForward;
        this.tvLocalNumber = tvLocalNumber;
        this.tvCurrentSubtitle = tvCurrentSubtitle;
        this.ivStatusIcon = ivStatusIcon;
        this.tvForwardNumber = tvForwardNumber;
        this.tvStatusText = tvStatusText;
        this.ivNumberIcon = ivNumberIcon;
        this.btnCancel = btnCancel;
    }

    public abstract void setPresenter(RoamingDetailsActions actions);

    @Override
    public void setRootTag(View view) {
        // This override only widens access. It behaves exactly like ViewDataBinding.setRootTag,
        // which tags the root view with this binding.
        super.setRootTag(view);
    }
}
