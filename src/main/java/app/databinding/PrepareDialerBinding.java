package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PrepareDialerViewModel;

/**
 * Binding of the layout activity_prepare_dialer (PrepareDialerActivity): the progress image and
 * the status text, which follows the view model's statusMessage.
 */
public abstract class PrepareDialerBinding extends ViewDataBinding {

    public final ImageView progressBar;

    public final TextView statusText;

    public PrepareDialerViewModel viewModel;

    protected PrepareDialerBinding(Object bindingComponent, View root, ImageView progressBar, TextView statusText) {
        // One observed LiveData slot: the status message.
        super(bindingComponent, root, 1);
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    public abstract void setViewModel(PrepareDialerViewModel viewModel);
}
