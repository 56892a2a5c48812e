package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of contact_details_app_bar: the app bar (root) and its toolbar. The mapper
 * (com.elvalio.material.DataBinderMapperImpl) builds it, so setRootTag is public here.
 */
public abstract class ToolbarBinding extends ViewDataBinding {

    public final Object appBarLayout;
    public final View toolbar;

    protected ToolbarBinding(Object bindingComponent, View root, Object appBarLayout, View toolbar) {
        super((DataBindingComponent) bindingComponent, root, 0);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }
}
