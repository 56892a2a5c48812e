package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.fragment.more.MoreItemAdapter;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreNavigator;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreViewModel;

/**
 * Binding of fragment_more, the More page: the header (fragment_more_top_view) and the grid of
 * items. MoreFragmentBinding is its implementation.
 */
public abstract class BaseMoreFragmentBinding extends ViewDataBinding {

    public MoreItemAdapter adapter;
    public MoreNavigator handler;
    public MoreViewModel viewModel;

    protected BaseMoreFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setAdapter(MoreItemAdapter adapter);

    public abstract void setEventHandler(MoreNavigator handler);

    public abstract void setViewModel(MoreViewModel viewModel);
}
