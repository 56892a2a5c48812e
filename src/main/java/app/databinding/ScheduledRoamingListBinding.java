/*
 * Declares the typed views and the three bindable variables of the scheduled roaming list screen.
 * A concrete subclass implements the three setters, and the variables are protected so that
 * subclass can read them while binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.RoamingListClickHandler;
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.ScheduleRoamingListAdapter;
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.ScheduleRoamingListViewModel;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

/**
 * Binding of fragment_scheduled_roaming_list: the add button, the empty view and the list, with
 * the handler, adapter and view model it binds.
 */
public abstract class ScheduledRoamingListBinding extends ViewDataBinding {

    /**
     * These views are final and set once in the constructor, from the views passed in by whatever
     * builds the binding.
     */
    public final Button addScheduleButton;
    public final EmptyView emptyView;
    public final RecyclerView scheduleList;
    /**
     * Each of these stays null until its setter runs, because this class never assigns them.
     */
    protected RoamingListClickHandler handler;
    protected ScheduleRoamingListAdapter adapterModel;
    protected ScheduleRoamingListViewModel scheduleModel;

    protected ScheduledRoamingListBinding(Object bindingComponent, View root, Button addScheduleButton,
                                          EmptyView emptyView, RecyclerView scheduleList) {
        // One observer slot, index 0, is set up, so the bindings watch at most one observable
        // value.
        super((DataBindingComponent) bindingComponent, root, 1);
        this.addScheduleButton = addScheduleButton;
        this.emptyView = emptyView;
        this.scheduleList = scheduleList;
    }

    public abstract void setAdapterModel(ScheduleRoamingListAdapter adapter);

    public abstract void setHandler(RoamingListClickHandler handler);

    public abstract void setScheduleModel(ScheduleRoamingListViewModel viewModel);
}
