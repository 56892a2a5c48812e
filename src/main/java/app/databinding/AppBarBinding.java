package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of activity_ratelist's app bar layout; it binds no variables. */
public abstract class AppBarBinding extends ViewDataBinding {

    protected AppBarBinding(Object bindingComponent, View root, int localFieldCount) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
    }
}
