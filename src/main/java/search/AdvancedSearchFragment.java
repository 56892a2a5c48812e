/*
 * Builds the page from a data binding: the user's stored levels at the top, and below them either
 * a wait for the profile sync or the child directory search. showStoredLevels fills the level list
 * from PreferenceDataManager, once at creation and again after a sync. LevelAdapter keeps its own
 * copy of the strings it shows. The sync callback posts back to the root view, so the list changes
 * on the main thread.
 */
package search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.contact.directorysearch.DirectorySearchFragment;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.ArrayList;
import java.util.List;

import app.databinding.BaseRoamingLevelsBinding;
import timber.log.Timber;

/**
 * The page of AdvancedSearchAndUpdateDesignationActivity (fragment_advanced_search). Its head lists
 * the levels the user stands at in the directory, office then designation, as the profile stored
 * them. With "isForDesignationUpdate" it syncs the profile from the server (progress shown) and lists
 * the levels again; otherwise the contact holder opens the directory search (the server's PIN and
 * number search).
 */
public final class AdvancedSearchFragment extends Fragment {

    /**
     * Kept in a field because the sync callback and showStoredLevels reach the views after
     * onCreateView has returned.
     */
    private BaseRoamingLevelsBinding binding;
    /**
     * Created once with the fragment, so a recreated view reuses this adapter and its last levels
     * until showStoredLevels replaces them.
     */
    private final LevelAdapter selectedLevels = new LevelAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_advanced_search, container, false);
        binding.rvSelectedLevels.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvSelectedLevels.setAdapter(selectedLevels);
        // The layout's next-action text and next-levels list are hidden; this page shows only the
        // selected levels.
        binding.tvNextAction.setVisibility(View.GONE);
        binding.rvNextLevels.setVisibility(View.GONE);
        // Fills the list from what is already stored, so it shows before any sync and without one.
        showStoredLevels();

        Bundle arguments = getArguments();
        // Missing arguments count as false, which leads to the directory search.
        boolean forDesignationUpdate = arguments != null && arguments.getBoolean("isForDesignationUpdate", false);
        if (forDesignationUpdate) {
            binding.progress.setVisibility(View.VISIBLE);
            ProfileApi.syncUserProfileInfo(e -> {
                // A failed sync is only logged; the levels are then listed again from whatever is
                // stored.
                if (e != null) {
                    Timber.e(e, "designation update: profile sync failed");
                }
                View root = binding.getRoot();
                // The callback may run off the main thread, so the view changes are posted to the
                // root view.
                root.post(() -> {
                    binding.progress.setVisibility(View.GONE);
                    showStoredLevels();
                });
            });
        } else if (savedInstanceState == null) {
            // Added only on the first creation. After a restore, the child fragment manager brings
            // back the "DSF" fragment itself, and replacing it again would reset it.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.contactHolder, DirectorySearchFragment.newInstance(1, ""), "DSF")
                    .commit();
        }
        return binding.getRoot();
    }

    /** The office and the designation stored for the user; blank ones are left out. */
    private void showStoredLevels() {
        // The office comes before the designation. For example, with an empty office and
        // designation B, the list holds only B.
        List<String> levels = new ArrayList<>();
        String office = PreferenceDataManager.getOfficeName();
        if (!TextUtils.isEmpty(office)) {
            levels.add(office);
        }
        String designation = PreferenceDataManager.getDesignation();
        if (!TextUtils.isEmpty(designation)) {
            levels.add(designation);
        }
        selectedLevels.setLevels(levels);
        // With neither value stored, the list is hidden rather than shown empty.
        binding.rvSelectedLevels.setVisibility(levels.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** One line of text per level. */
    static final class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.Holder> {
        private final List<String> levels = new ArrayList<>();

        void setLevels(List<String> newLevels) {
            // The incoming list is copied, so later changes to the caller's list do not reach the
            // adapter; notifyDataSetChanged then redraws every row.
            levels.clear();
            levels.addAll(newLevels);
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.text.setText(levels.get(position));
        }

        @Override
        public int getItemCount() {
            return levels.size();
        }

        static final class Holder extends RecyclerView.ViewHolder {
            final TextView text;

            Holder(View itemView) {
                super(itemView);
                // The simple_list_item_1 layout has its single TextView under android.R.id.text1.
                text = itemView.findViewById(android.R.id.text1);
            }
        }
    }
}
