/*
 * Shows one kind of chat thread list in a paged RecyclerView and filters it by the dashboard
 * search string. The list type given to getInstance picks the view model behind the list. loadData
 * creates that model lazily, and watchViewModel feeds its paging data into the adapter. After each
 * page update the first visible row is restored and the empty layout is refreshed. The fragment
 * also mirrors stored time pairs into the shared ThrottleState list, and pull-to-refresh copies
 * that list under the same lock, passes each positive start time to o_2.k and queues a delayed
 * follow-up.
 */
package com.solnetro.base.im.chatList;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.work.o_2;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.config.ViewConfig;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallStates;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.ImTimePair;
import com.solnetro.base.data.db.repo.ImTimePairRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.PagedChatListAdapter;
import com.solnetro.base.im.databinding.ChatListFragmentBinding;
import com.solnetro.base.util.Delayer;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.base.BaseApplication;
import com.elvalio.itelmobiledialer.types.GuiType;
import com.elvalio.itelmobiledialer.dashboard.search.SearchEvent;
import com.elvalio.itelmobiledialer.util.E2eCallbackHolder;

import search.BaseSearchFragment;
import app.settings.FeatureFlags;
import sync.ThrottleState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

public class ChatListFragment extends BaseSearchFragment {
    private static String LIST_TYPE_KEY = "list_type_key";
    private ChatListFragmentBinding binding;
    private ChatListViewModel model;
    private int listType;
    private PagedChatListAdapter adapter;

    /**
     * Takes a row count: zero shows the empty layout, and a non-blank search string switches its
     * text to the empty-search message; any other count hides the layout.
     */
    private void handleEmptyChatLayout(int i) {
        if (i == 0) {
            binding.emptyChatLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(currentSearchString)) {
                binding.emptyChatLayout.setEmptyDesc(getString(R.string.empty_search_list));
            }
        } else {
            binding.emptyChatLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the list type in the arguments bundle, so onCreate can read it back even after the
     * fragment is recreated; 1, 2 and 3 select the IMS, SMS and broadcast models in
     * prepareViewModel, and any other value selects the combined list.
     */
    public static Fragment getInstance(int listType) {
        Fragment fragment = new ChatListFragment();
        Bundle args = new Bundle();
        args.putInt(LIST_TYPE_KEY, listType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments listType stays 0, which prepareViewModel treats as the combined list.
        if (getArguments() != null)
            listType = getArguments().getInt(LIST_TYPE_KEY, 0);
        E2eCallbackHolder.getInstance();
        Timber.d("sendBroadcastFetchRequest");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, com.solnetro.base.im.R.layout.chat_list_fragment, container, false);
        // The boolean is true only for list type 2, the type that prepareViewModel maps to the SMS
        // view model.
        adapter = new PagedChatListAdapter(requireActivity(), listType == 2, AbsCallStates.callStates, ((BaseApplication) requireActivity().getApplication()).getCallEventHook());
        // A one-element array lets the page-update lambda keep and change the last first-visible
        // position across calls; it starts at 0, the top row.
        int[] scrollPos = {0};

        adapter.addOnPagesUpdatedListener(() -> restoreScrollPosition(scrollPos));


        // The vertical divider is added only for these three GUI types, and only while a context
        // is available.
        if (ViewConfig.getChatList() == GuiType.Vertex || ViewConfig.getChatList() == GuiType.TCell || ViewConfig.getChatList() == GuiType.TelePort) {
            if (getContext() != null)
                binding.list.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }

        // Pull-to-refresh stays off once the oldest thread has been fetched, or when the thread
        // history flag is off.
        if (PreferenceDataManager.isOldestThreadFetched() || !FeatureFlags.threadHistoryEnabled) {
            binding.rvMessagesSwipeToRefresh.setEnabled(false);
        }

        // A null item animator turns off RecyclerView change animations, so rows do not animate
        // each time new paging data arrives.
        binding.list.setItemAnimator(null);
        binding.list.setAdapter(adapter);

        // A refresh hands syncChatTimes to Executor.ex instead of calling it directly.
        binding.rvMessagesSwipeToRefresh.setOnRefreshListener(this::scheduleSync);

        return binding.getRoot();
    }

    private void updateEmptyState() {
        handleEmptyChatLayout(adapter.getItemCount());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only when the adapter exists and shows no rows; the adapter is null until
        // onCreateView has run.
        if (adapter != null && adapter.getItemCount() == 0) {
            loadData();
        }
    }

    @Override
    public void loadData() {
        // The view model is created on first load only, so later calls reuse it and do not
        // register its observers again.
        if (model == null) {
            prepareViewModel();
        }
        Timber.i("Dashboard Search : Chat List Fragment Load data");
        model.filter(currentSearchString);
        adapter.setSearchString(currentSearchString);
    }


    @Override
    public void performSearch(SearchEvent searchEvent, String searchString) {

        // Nothing happens when the string matches the last one handled. A changed string from any
        // event other than CHAT_SEARCH is ignored without being stored, so the same string from a
        // later chat search still triggers a load.
        if (!oldSearchString.equals(searchString)) {
            if (searchEvent != SearchEvent.CHAT_SEARCH) {
                return;
            }
            currentSearchString = searchString;
            oldSearchString = currentSearchString;
            loadData();
            Timber.i("Dashboard Search : Chat List perform search %s", currentSearchString);
        }
    }

    public void prepareViewModel() {
        ViewModelProvider viewModelFactory = new ViewModelProvider(this);
        // Maps 1 to IMS, 3 to broadcast and 2 to SMS; 0 and every other value fall through to the
        // combined model.
        if (listType == 1) {
            model = viewModelFactory.get(ChatListViewModelIMS.class);
        } else if (listType == 3) {
            model = viewModelFactory.get(ChatListViewModelBroadcast.class);
        } else if (listType == 2) {
            model = viewModelFactory.get(ChatListViewModelSMS.class);
        } else {
            model = viewModelFactory.get(ChatListViewModelAll.class);
        }
        watchViewModel();
    }

    public void watchViewModel() {
        // DashBoardKTHelper.checkFlow gets the model, the activity and submitPagedData as the sink
        // for paging data.
        DashBoardKTHelper.checkFlow(model, (BaseActivity) requireActivity(), this::submitPagedData);


        // Observed with the fragment as lifecycle owner, so LiveData stops delivering once the
        // fragment is destroyed.
        ImTimePairRepo.INSTANCE.getAllLiveTimePairsForChatList().observe(this, new Observer<List<ImTimePair>>() {
            @Override
            public void onChanged(List<ImTimePair> timePairs) {
                final ArrayList<ImTimePair> timePairsMap = ThrottleState.timePairs;
                // The shared list is replaced in full under its own monitor, the same lock
                // syncChatTimes takes to copy it, so the copy never sees it half cleared.
                synchronized (timePairsMap) {
                    timePairsMap.clear();
                    timePairsMap.addAll(timePairs);
                }
            }
        });
    }

    private void scheduleSync() {
        Executor.ex(this::syncChatTimes);
    }

    private void scrollListTo(int position) {
        binding.list.scrollToPosition(position);
    }

    /**
     * Runs on every paged update. It stores the layout manager's findFirstVisibleItemPosition() result when rows exist,
     * schedules the empty-state check, scrolls, and hides the progress bar. It returns null to
     * satisfy the Unit-returning listener.
     */
    private Unit restoreScrollPosition(int[] scrollPos) {
        Timber.d(model.totalCount.getValue() + " chat watchViewModel: " + adapter.getItemCount());
        // When the adapter is empty the stored position is kept; findFirstVisibleItemPosition
        // returns -1 when no row is laid out, and the check below skips that value.
        if (adapter.getItemCount() > 0) {
              LinearLayoutManager layoutManager = (LinearLayoutManager) binding.list.getLayoutManager();
              if(layoutManager != null){
                  scrollPos[0] = (layoutManager.findFirstVisibleItemPosition());
              }
        }

        // The empty-state check waits 500 ms, so it runs after the 100 ms scroll below.
        Delayer.get().runInGUIAfter(this::updateEmptyState, 500);

        if (scrollPos[0] >= 0) {
            int pos = scrollPos[0];
            Delayer.get().waitInBackGroundAndRunInGui(() -> scrollListTo(pos), 100);
        }

        binding.progressBar.setVisibility(View.GONE);

        return null;
    }

    private void submitPagedData(PagingData pagedList) {
        // The lifecycle overload of PagingDataAdapter.submitData ties submission to the fragment's
        // lifecycle.
        adapter.submitData(getLifecycle(), pagedList);
    }

    private void syncChatTimes() {
        // With no pending sync the loop is skipped, but the timer below is still scheduled.
        if(ThrottleState.hasPendingSync) {
            final List<ImTimePair> pairs;
            // Copies the shared list under its lock and iterates over the copy, so the observer in
            // watchViewModel can replace the list meanwhile.
            synchronized (ThrottleState.timePairs) {
                pairs = new ArrayList<>(ThrottleState.timePairs);
            }
            for (ImTimePair timePair : pairs) {
                // Only positive start times are passed on; for example, pairs starting at 0 and
                // 1000 lead to a single call, with 1000.
                if (timePair.getFromTime().getTime() > 0) {
                    o_2.k(timePair.getFromTime().getTime(), "-1", false);
                }
            }

            // When no pairs are stored, the adjusted time from preferences is passed instead; a
            // non-empty list whose times are all zero or below leads to no call at all.
            if (pairs.size() == 0) {
                o_2.k(PreferenceDataManager.getAdjustedTime(), "-1", false);
            }
        }

        // A one-shot timer: after 2000 ms the task cancels the timer, which ends its thread. It
        // then checks hasPendingSync again and, if set, queues a SQL transaction through
        // Executor.exd under the SYNC_MESSAGES key.
        final java.util.Timer timer = new java.util.Timer();
        timer.schedule(
                new java.util.TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        if (ThrottleState.hasPendingSync)
                            Executor.exd(ThrottleState.SYNC_MESSAGES,
                                    () -> Executor.sqlTransaction(new Transaction<Void>() {
                                        @Override
                                        public Void transact() {
                                            ChatSync.syncAdminMessages();
                                            ChatSync.handleDraftTimeStampFromSharedPreferences();
                                            return null;
                                        }
                                    }));
                    }
                },
        2000
        );
    }
}
