/*
 * Abstract base holding the schedule roamings screen's button and list, plus protected slots for a
 * click handler, adapter and view model that subclasses can use.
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

/** Binding of fragment_schedule_roamings: the schedule button and the list of scheduled switches. */
public abstract class BaseScheduleRoamingListBinding extends ViewDataBinding {

    public final Button scheduleButton;
    public final RecyclerView recyclerView;
    /**
     * Nothing in this class assigns these three, so they stay null until a subclass does.
     */
    protected RoamingListClickHandler handler;
    protected ScheduleRoamingListAdapter adapter;
    protected ScheduleRoamingListViewModel viewModel;

    protected BaseScheduleRoamingListBinding(Object bindingComponent, View root, Button scheduleButton,
                                             RecyclerView recyclerView) {
        // Zero local field slots are reserved, so none of these objects is observed through live
        // data here.
        super((DataBindingComponent) bindingComponent, root, 0);
        this.scheduleButton = scheduleButton;
        this.recyclerView = recyclerView;
    }
}
