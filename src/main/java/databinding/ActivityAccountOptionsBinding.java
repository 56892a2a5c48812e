/*
 * Holds the account options screen's handler as its only variable. With no views bound,
 * executeBindings has no work, and no pending bindings are ever reported.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import handlers.AccountOptionsHandler;

/**
 * Binding of the account options screen (activity_account_options), written out by hand: it
 * carries the screen's handler; the layout binds no views.
 */
public class ActivityAccountOptionsBinding extends ViewDataBinding {

    private AccountOptionsHandler handler;

    public ActivityAccountOptionsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        // Here invalidateAll only asks for a rebind, and the empty executeBindings changes nothing
        // on screen.
        invalidateAll();
    }

    public AccountOptionsHandler getHandler() {
        return handler;
    }

    public void setHandler(AccountOptionsHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any AccountOptionsHandler is accepted whatever the variable id. Other values, null
        // included, return false and leave the handler as it was.
        if (variable instanceof AccountOptionsHandler) {
            setHandler((AccountOptionsHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
