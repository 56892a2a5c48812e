package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreViewModel;

/**
 * Binding of fragment_more_top_view, the header of the More page: the user's picture, name, user
 * name, password (debug builds only), role and connection status. MoreHeaderBindingImpl is its
 * implementation.
 */
public abstract class MoreHeaderBinding extends ViewDataBinding {

    public final ShapeableImageView avatarImage;
    public final TextView fullNameView;
    public final TextView userNameView;
    public final TextView roleView;
    public final TextView passwordView;
    public final TextView statusView;

    public MoreViewModel mViewModel;

    protected MoreHeaderBinding(Object bindingComponent, View root, ShapeableImageView avatarImage,
            TextView fullNameView, TextView userNameView, TextView roleView, TextView passwordView,
            TextView statusView) {
        super(bindingComponent, root, 4);
        this.avatarImage = avatarImage;
        this.fullNameView = fullNameView;
        this.userNameView = userNameView;
        this.passwordView = passwordView;
        this.roleView = roleView;
        this.statusView = statusView;
    }

    public abstract void setViewModel(MoreViewModel viewModel);
}
