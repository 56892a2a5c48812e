/*
 * Holds the roaming DID layout's button and list, plus the presenter and view model variables that
 * a concrete subclass assigns through the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDIdViewModel;
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDidPresenter;

public abstract class RoamingDidBinding extends ViewDataBinding {

    public final MaterialButton button;

    public final ListView listView;

    public RoamingDidPresenter presenter;

    public RoamingDIdViewModel viewModel;


    public RoamingDidBinding(Object _bindingComponent, View _root, MaterialButton button, ListView listView) {
        // The 3 is the number of observable fields that the subclass may register with the base
        // class for change tracking.
        super(_bindingComponent, _root, 3);

        this.button = button;
        this.listView = listView;
    }

    public abstract void setPresenter(RoamingDidPresenter presenter);

    public abstract void setViewModel(RoamingDIdViewModel viewModel);
}
