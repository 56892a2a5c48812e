/*
 * A picker screen built in code: one RecyclerView paged from ContactRepo by ContactType, where a
 * row shows a tick when its processed number is in selected. start keeps the listener in a static
 * field and puts the rest into intent extras; onCreate reads them back and seeds selected with the
 * preselected numbers. Taps go through onContactClicked, which delivers at once in single-pick
 * mode or else toggles the number within maxCount. deliver gives copies of the picks to the
 * listener, clears the static listener and finishes; onDestroy also clears it once the screen is
 * finishing.
 */
package com.elvalio.itelmobiledialer.contact.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingDataAdapter;
import androidx.paging.PagingLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.types.ContactType;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import toolbar.ToolbarHelper;

/**
 * Lets the user pick contact numbers of one kind (ContactType) from the contacts; the numbers of
 * selectedList start picked (e.g. a broadcast list's members) and stay picked unless tapped off.
 * With a single pick the first tap ends the screen; with several picks (up to maxCount) the done
 * action ends it. The picked processed numbers and contact rows go to
 * the listener given to startPicker. isPickingForChat, isPickingNumber and chatEnabled don't change
 * the list: the contact kind already says which numbers are offered, and each row is one number.
 */
public class ContactPickerActivity extends BaseActivity {
    /**
     * Intent extra keys that start writes and onCreate reads.
     */
    private static final String EXTRA_TYPE = "contact_type";
    private static final String EXTRA_SELECTED = "selected_list";
    private static final String EXTRA_MAX = "max_count";
    private static final String EXTRA_SINGLE = "single_pick";

    /** The listener of the picker that is open; a listener object can't travel in an intent. */
    private static OnContactPickedListener pendingListener;

    /**
     * Picks keyed by processed number; insertion order is kept, so the listener gets the
     * preselected numbers first and then the taps in the order they were made.
     */
    private final LinkedHashMap<String, QueryContactListItem> selected = new LinkedHashMap<>();
    /**
     * Upper bound on picks in multi-pick mode; it is 1 when the extra is missing.
     */
    private int maxCount;
    private boolean singlePick;

    /**
     * The dashboard's picker: pickerMode 0 picks one contact and ends at once, 1 picks several
     * (see FeatureFlags.pickerMode).
     */
    public static void startPicker(Activity activity, ContactType type, int pickerMode, ArrayList<String> selectedList,
                                   int maxCount, boolean isPickingForChat, boolean isPickingNumber, boolean chatEnabled,
                                   OnContactPickedListener listener) {
        // Single pick when pickerMode is 0 or maxCount is 1: pickerMode 1 with maxCount 5 gives a
        // multi picker with a done action, while maxCount 1 gives a single picker in either mode.
        start(activity, type, selectedList, maxCount, pickerMode == 0 || maxCount == 1, isPickingForChat, isPickingNumber,
                chatEnabled, listener);
    }

    /** A picker of up to maxCount contacts; with maxCount 1 the first tap picks. */
    public static void startPicker(Activity activity, ContactType type, ArrayList<String> selectedList, int maxCount,
                                   boolean isPickingForChat, boolean isPickingNumber, OnContactPickedListener listener) {
        // No pickerMode here: only maxCount 1 makes the picker single, and chatEnabled is passed
        // as false.
        start(activity, type, selectedList, maxCount, maxCount == 1, isPickingForChat, isPickingNumber, false, listener);
    }

    private static void start(Activity activity, ContactType type, ArrayList<String> selectedList, int maxCount,
                              boolean singlePick, boolean isPickingForChat, boolean isPickingNumber, boolean chatEnabled,
                              OnContactPickedListener listener) {
        // A second start before the first picker closes replaces this listener, so only the latest
        // caller hears the result.
        pendingListener = listener;
        Intent intent = new Intent(activity, ContactPickerActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        // A null list is allowed; onCreate then seeds no picks.
        intent.putExtra(EXTRA_SELECTED, selectedList);
        intent.putExtra(EXTRA_MAX, maxCount);
        intent.putExtra(EXTRA_SINGLE, singlePick);
        activity.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is this one RecyclerView; the id lets the framework save and restore its
        // scroll state.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setId(R.id.contactPickerList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
        ToolbarHelper.setupToolbar(this, getString(R.string.select_contact), true);

        Intent intent = getIntent();
        ContactType type = (ContactType) intent.getSerializableExtra(EXTRA_TYPE);
        ArrayList<String> selectedList = (ArrayList<String>) intent.getSerializableExtra(EXTRA_SELECTED);
        // Defaults when the extras are missing: one pick at most, in single-pick mode.
        maxCount = intent.getIntExtra(EXTRA_MAX, 1);
        singlePick = intent.getBooleanExtra(EXTRA_SINGLE, true);
        if (selectedList != null) {
            for (String number : selectedList) {
                // A preselected number becomes a placeholder row holding the number as both number
                // and processedNumber, so it matches a list row only when that row's
                // processedNumber equals the given string.
                QueryContactListItem item = new QueryContactListItem();
                item.number = number;
                item.processedNumber = number;
                selected.put(number, item);
            }
        }

        PickerAdapter adapter = new PickerAdapter();
        recyclerView.setAdapter(adapter);
        // Pages of 20 contacts of the requested type, with no name filter and no excluded numbers.
        Pager<Integer, QueryContactListItem> pager = new Pager<>(new PagingConfig(20),
                () -> ContactRepo.get().getPagedContacts(null, type, null));
        PagingLiveData.getLiveData(pager).observe(this, data -> adapter.submitData(getLifecycle(), data));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The done action exists only in multi-pick mode; a single pick ends on the first tap.
        if (!singlePick) {
            menu.add(Menu.NONE, R.id.contactPickerDone, Menu.NONE, R.string.done)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes without delivering, so the listener is never called and
            // onDestroy clears it.
            finish();
            return true;
        }
        if (item.getItemId() == R.id.contactPickerDone) {
            deliver();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing tells a real close from a recreation on a configuration change, where the
        // new instance still needs the listener.
        if (isFinishing()) {
            pendingListener = null;
        }
    }

    private void onContactClicked(QueryContactListItem item, int position, RecyclerView.Adapter<?> adapter) {
        if (singlePick) {
            // Any preselected numbers are dropped, so the listener receives just the tapped
            // contact.
            selected.clear();
            selected.put(item.processedNumber, item);
            deliver();
            return;
        }
        // Tapping a picked row drops it even at the limit; a new pick is refused with a toast once
        // selected holds maxCount, e.g. with maxCount 3 and three picks a fourth tap only shows
        // the message.
        if (selected.containsKey(item.processedNumber)) {
            selected.remove(item.processedNumber);
        } else if (selected.size() < maxCount) {
            selected.put(item.processedNumber, item);
        } else {
            toastShort(getString(R.string.contact_pick_limit_reached, maxCount));
        }
        // Rebinding the row makes its tick follow the map.
        adapter.notifyItemChanged(position);
    }

    /** Hands the picked numbers and rows to the listener and ends the screen; nothing picked, nothing sent. */
    private void deliver() {
        // The listener is taken and cleared before it is called, so a second deliver, from a
        // double tap for example, finds none.
        OnContactPickedListener listener = pendingListener;
        pendingListener = null;
        // The listener gets copies of the keys and values, not the map; with nothing picked the
        // screen closes without a call.
        if (listener != null && !selected.isEmpty()) {
            listener.onContactPicked(new ArrayList<>(selected.keySet()), new ArrayList<>(selected.values()));
        }
        finish();
    }

    private final class PickerAdapter extends PagingDataAdapter<QueryContactListItem, PickerAdapter.Holder> {
        @SuppressWarnings("unchecked")
        PickerAdapter() {
            super(new ContactDiffCallback(0));
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.contact_picker_list_single_item_original, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            QueryContactListItem item = getItem(position);
            // getItem gives null for a placeholder row whose page isn't loaded yet; that row is
            // left as it is until the page arrives.
            if (item == null) {
                return;
            }
            holder.nameText.setText(item.name);
            holder.numberText.setText(item.number);
            // The profile picture is shown when set; otherwise the address book photo is used.
            String picture = item.profilePicture != null ? item.profilePicture : item.photoUri;
            ImageUtil.setFormattedImage(picture, holder.photo, item.name, item.profileHash, true);
            boolean isSelected = selected.containsKey(item.processedNumber);
            holder.statusIcon.setImageResource(android.R.drawable.checkbox_on_background);
            // The tick comes from the map at each bind, so rebound rows keep their picked state
            // while scrolling.
            holder.statusIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            // The position is read at click time rather than captured at bind time, because rows
            // can move after they are bound.
            holder.itemView.setOnClickListener(v -> onContactClicked(item, holder.getBindingAdapterPosition(), this));
        }

        final class Holder extends RecyclerView.ViewHolder {
            final TextView nameText;
            final TextView numberText;
            final ImageView statusIcon;
            final ImageView photo;

            Holder(View view) {
                super(view);
                nameText = view.findViewById(R.id.nameText);
                numberText = view.findViewById(R.id.numberText);
                statusIcon = view.findViewById(R.id.statusIcon);
                photo = view.findViewById(R.id.shapeableImageView5);
            }
        }
    }
}
