/*
 * Shows a paged call log list, either all calls or only missed calls, chosen by an integer
 * argument. newInstance stores the choice, onCreate reads it into listType, and onCreateView
 * builds the binding and adapter. loadData creates the matching view model on first use, observes
 * its paged data and filters by the current search string. onResume and performSearch both go
 * through loadData, so the view must exist before either runs.
 */
package calllog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.camera2.internal.b0_2;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.config.ViewConfig;
import com.solnetro.base.other.MissedCallCounter;
import com.elvalio.itelmobiledialer.contact.list.PagesUpdatedListener;
import com.elvalio.itelmobiledialer.types.GuiType;
import com.elvalio.itelmobiledialer.dashboard.search.SearchEvent;

import app.databinding.FragmentCallLogListBinding;

import search.BaseSearchFragment;

import timber.log.Timber;

public class CallLogListFragment extends BaseSearchFragment {
    /**
     * loadData treats 0 as the all-calls list, so this default picks AllCallLogViewModel.
     */
    public static final int DEFAULT_LIST_TYPE;
    public CallLogViewModel viewModel;
    public CallLogAdapter adapter;
    public FragmentCallLogListBinding binding;
    /**
     * 0 selects AllCallLogViewModel, and any other value selects MissedCallLogViewModel.
     */
    public int listType;

    /**
     * Needs both binding and adapter, so it only works after onCreateView. The empty description
     * changes only while a search string is non-empty.
     */
    public static void updateEmptyView(CallLogListFragment callLogListFragment) {
        if (callLogListFragment.adapter.getItemCount() == 0) {
            callLogListFragment.binding.emptyView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(callLogListFragment.currentSearchString)) {
                callLogListFragment.binding.emptyView.setEmptyDesc(callLogListFragment.getString(R.string.empty_search_list));
            }
        } else {
            callLogListFragment.binding.emptyView.setVisibility(View.GONE);
        }
    }

    static {
        DEFAULT_LIST_TYPE = 0;
    }

    /**
     * The type goes into the arguments bundle, so it survives fragment recreation; for example
     * newInstance(1) gives the missed-call list.
     */
    public static CallLogListFragment newInstance(int i) {
        CallLogListFragment callLogListFragment = new CallLogListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("list_type_key", i);
        callLogListFragment.setArguments(bundle);
        return callLogListFragment;
    }

    @Override
    public final void loadData() {
        // The view model is created only once per fragment; a recreated view re-attaches the
        // observer in onCreateView. That first load also clears the missed-call count. Later calls only refilter.
        if (this.viewModel == null) {
            MissedCallCounter.clearCount();
            MissedCallCounter.sendSignalToDashBoard();
            ViewModelProvider provider = new ViewModelProvider(this);
            if (this.listType == 0) {
                this.viewModel = (CallLogViewModel) provider.get(AllCallLogViewModel.class);
            } else {
                this.viewModel = (CallLogViewModel) provider.get(MissedCallLogViewModel.class);
            }
            // Observing with the view lifecycle owner throws if no view exists yet, so loadData
            // must follow onCreateView.
            this.viewModel.getPagedData().observe(getViewLifecycleOwner(), new b0_2(this, 5));
        }
        // Runs on every call, the first one included, so a new view model is filtered at once.
        this.viewModel.filter(this.currentSearchString);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // With no arguments, listType keeps its field default of 0, which is the all-calls
            // list.
            this.listType = getArguments().getInt("list_type_key", DEFAULT_LIST_TYPE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater innerView, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(innerView, container, savedInstanceState);
        this.binding = (FragmentCallLogListBinding) DataBindingUtil.inflate(innerView, R.layout.fragment_call_log_list, container, false);
        // A fresh adapter is made for each new view, and it starts empty until paged data arrives.
        this.adapter = new CallLogAdapter(getActivity(), this.listType);
        final int[] counter = {0};
        this.adapter.addOnPagesUpdatedListener(new PagesUpdatedListener(this, counter, 1));
        this.binding.recyclerView.setAdapter(this.adapter);
        // The earlier observer ended with the previous view's lifecycle, so a reused view model
        // has to be observed again for the new adapter.
        if (this.viewModel != null) {
            this.viewModel.getPagedData().observe(getViewLifecycleOwner(), new b0_2(this, 5));
        }
        // Dividers are added only for the Vertex call-log layout and only while a context is
        // attached.
        if (ViewConfig.getCallLogList() == GuiType.Vertex && getContext() != null) {
            this.binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }
        return this.binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        PagingDataAdapter adapter = this.adapter;
        // The adapter is null before the first view exists. A list that already has items is not
        // reloaded on resume.
        if (adapter != null && adapter.getItemCount() == 0) {
            loadData();
        }
    }

    @Override
    public final void performSearch(SearchEvent event, String searchText) {
        // The search is skipped when the text is unchanged or the event is not a call search.
        // Storing the text in oldSearchString makes a repeat of the same text a no-op.
        if (!oldSearchString.equals(searchText) && event == SearchEvent.CALL_SEARCH) {
            this.currentSearchString = searchText;
            oldSearchString = currentSearchString;
            loadData();
            Timber.i("Dashboard Search : Chat List perform search %s", this.currentSearchString);
        }
    }
}
