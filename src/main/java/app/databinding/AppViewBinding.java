/*
 * Abstract base for the bindings in this package; it only forwards the binding component, root
 * view and observed-variable count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AppViewBinding extends ViewDataBinding {

    public AppViewBinding(
            final Object bindingComponent,
            final View root,
            final int localVariablesCount) {
        super(bindingComponent, root, localVariablesCount);
    }
}
