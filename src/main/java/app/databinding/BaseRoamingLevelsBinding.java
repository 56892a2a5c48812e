/*
 * Abstract base that holds the five views of the roaming levels screen, as passed in by a
 * subclass, with no local field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of fragment_advanced_search: the chosen levels, the next levels and the contacts holder. */
public abstract class BaseRoamingLevelsBinding extends ViewDataBinding {

    public final FrameLayout contactHolder;
    public final ProgressBar progress;
    public final RecyclerView rvNextLevels;
    public final RecyclerView rvSelectedLevels;
    public final TextView tvNextAction;

    protected BaseRoamingLevelsBinding(Object bindingComponent, View root, FrameLayout contactHolder,
                                       ProgressBar progress, RecyclerView rvNextLevels,
                                       RecyclerView rvSelectedLevels, TextView tvNextAction) {
        // Zero local field slots, so nothing here observes live data. The component is cast to
        // DataBindingComponent, so any other non-null type throws.
        super((DataBindingComponent) bindingComponent, root, 0);
        this.contactHolder = contactHolder;
        this.progress = progress;
        this.rvNextLevels = rvNextLevels;
        this.rvSelectedLevels = rvSelectedLevels;
        this.tvNextAction = tvNextAction;
    }
}
