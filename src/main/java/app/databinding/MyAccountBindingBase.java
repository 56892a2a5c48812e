/*
 * Declares the account screen's bound views and its handler and view model variables for
 * MyAccountBindingImpl, which supplies the two setters. The getters return the stored fields. The
 * constructor stores the views it is given and reserves fifteen observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountHandler;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountViewModel;

/**
 * Base of the account screen's binding (activity_my_account), written out by hand: the bound views
 * in the order MyAccountBindingImpl passes them, and the handler and view model variables.
 */
public abstract class MyAccountBindingBase extends ViewDataBinding {
    public final TextView phoneText;
    public final TextView balanceText;
    public final TextView dobValueText;
    public final TextView signupStatusText;
    public final LinearLayout registerButton;
    public final EditText nameText;
    public final TextView emailValueText;
    public final TextView genderValueText;
    public final ShapeableImageView profileImage;
    public final TextView displayPhoneText;
    public final TextView fullNameText;

    public MyAccountHandler handler;
    public MyAccountViewModel viewModel;

    /**
     * The parameters are positional and eight of them are TextViews, so two passed in the wrong
     * order still compile but land in each other's fields. The order must match what
     * MyAccountBindingImpl passes.
     */
    protected MyAccountBindingBase(Object bindingComponent, View root, TextView phoneText, TextView balanceText,
                                   TextView dobValueText, TextView signupStatusText, LinearLayout registerButton,
                                   EditText nameText, TextView emailValueText, TextView genderValueText,
                                   ShapeableImageView profileImage, TextView displayPhoneText, TextView fullNameText) {
        // Fifteen observable slots: the count is of values the binding can watch, not of views, so
        // it need not match the eleven views.
        super(bindingComponent, root, 15);
        this.phoneText = phoneText;
        this.balanceText = balanceText;
        this.dobValueText = dobValueText;
        this.signupStatusText = signupStatusText;
        this.registerButton = registerButton;
        this.nameText = nameText;
        this.emailValueText = emailValueText;
        this.genderValueText = genderValueText;
        this.profileImage = profileImage;
        this.displayPhoneText = displayPhoneText;
        this.fullNameText = fullNameText;
    }

    /**
     * Both getters return what the setters last stored, and null before any setter has run.
     */
    public MyAccountHandler getHandler() {
        return handler;
    }

    public MyAccountViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setHandler(MyAccountHandler handler);

    public abstract void setViewModel(MyAccountViewModel viewModel);
}
