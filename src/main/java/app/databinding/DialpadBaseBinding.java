/*
 * Declares the dial pad's views, its two included layouts and its three variables, and leaves the
 * setters and the binding work to a subclass. The constructor stores the views after the
 * superclass sets up nine observed-field slots. Text typed into the number field flows back to the
 * view model through DialpadCallbacks, which reads numberView and viewModel as they are declared
 * here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialpad.DialpadCallHandler;
import app.dialpad.DialpadContactsAdapter;
import app.dialpad.DialpadViewModel;

import com.elvalio.itelmobiledialer.customview.NumberView;

/**
 * Views and variables of the dial pad layout (fragment_dialpad); DialpadBinding binds them. Nine
 * observable slots: the seven view-model LiveData fields and the two included layouts.
 */
public abstract class DialpadBaseBinding extends ViewDataBinding {

    public final TextView nameText;
    public final ConstraintLayout contentLayout;
    /**
     * Bindings of the included layouts; their inner views are reached through these fields.
     */
    public final DirectorySearchBinding2 directorySearch;
    public final ImageView addContactButton;
    public final ImageView callButton;
    public final ImageView deleteButton;
    public final NumberView numberView;
    public final RateAndTalktimeBinding emptyList;
    public final RecyclerView contactList;
    public final TableLayout tableLayout;

    /**
     * Public and mutable, so DialpadCallbacks can read viewModel directly; each one is null until
     * it is assigned.
     */
    public DialpadCallHandler handler;
    public DialpadViewModel viewModel;
    public DialpadContactsAdapter adapterModel;

    protected DialpadBaseBinding(Object bindingComponent, View root, TextView nameText, ConstraintLayout contentLayout,
                                 DirectorySearchBinding2 directorySearch, ImageView addContactButton, ImageView callButton,
                                 ImageView deleteButton, NumberView numberView, RateAndTalktimeBinding emptyList,
                                 RecyclerView contactList, TableLayout tableLayout) {
        // The nine observed-field slots must match what the subclass observes; adding a LiveData
        // field or an include to the layout means raising this count.
        super(bindingComponent, root, 9);
        this.nameText = nameText;
        this.contentLayout = contentLayout;
        this.directorySearch = directorySearch;
        this.addContactButton = addContactButton;
        this.callButton = callButton;
        this.deleteButton = deleteButton;
        this.numberView = numberView;
        this.emptyList = emptyList;
        this.contactList = contactList;
        this.tableLayout = tableLayout;
    }

    public abstract void setAdapterModel(DialpadContactsAdapter adapterModel);

    public abstract void setHandler(DialpadCallHandler handler);

    public abstract void setViewModel(DialpadViewModel viewModel);
}
