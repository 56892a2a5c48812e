/*
 * Lists every scheduled switch in a ListView through a plain ArrayAdapter of strings, fed by the
 * repository's live query. onViewCreated wires the empty text, the adapter and an observer. Each
 * time the query emits, describe turns the items into lines that replace the adapter's content.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nurutalk.app.R;
import com.solnetro.base.data.db.entities.ScheduleRoamingItem;
import com.solnetro.base.data.db.repo.ScheduleRoamingItemRepo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The list of scheduled roaming switches, each shown as its date and time. */
public class ScheduledRoamingListFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scheduled_roaming_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = view.findViewById(R.id.scheduledRoamingList);
        TextView emptyText = view.findViewById(R.id.scheduledRoamingEmpty);
        // The list hides and this text shows whenever the adapter has no rows, so an empty result
        // needs no extra code.
        listView.setEmptyView(emptyText);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed,
        // and a recreated view does not add a second observer.
        ScheduleRoamingItemRepo.get().getAllLive().observe(getViewLifecycleOwner(), items -> {
            // Each emission is the whole list, so the old rows are cleared first. Appending alone
            // would duplicate them.
            adapter.clear();
            adapter.addAll(describe(items));
        });
    }

    /**
     * null gives no lines, so the adapter empties and the empty text shows. Hour 14 and minute 5
     * become "14:05" at the end of a line.
     */
    private static List<String> describe(List<ScheduleRoamingItem> items) {
        List<String> lines = new ArrayList<>();
        if (items == null) {
            return lines;
        }
        for (ScheduleRoamingItem item : items) {
            // The stored month is zero-based.
            lines.add(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d",
                    item.year, item.month + 1, item.day, item.hour, item.minute));
        }
        return lines;
    }
}
