/*
 * Abstract base binding holding an InviteFriendListener and an InviteFriendViewModel set through
 * abstract setters. The subclass chooses the observable-field count that is passed through to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import invite.InviteFriendListener;
import invite.InviteFriendViewModel;

public abstract class ViewModelBinding extends ViewDataBinding {
    public InviteFriendListener mFirstModel;
    public InviteFriendViewModel mSecondModel;

    public ViewModelBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setFirstModel(InviteFriendListener model);

    public abstract void setSecondModel(InviteFriendViewModel model);
}
