/*
 * Lets the user choose recipients for forwarding and then starts the forward. Two view models, one
 * for contacts and one for recent recipients, are searched with an empty query in onCreate, and
 * their contact lists are observed through ForwardListObserver, told apart by index 0 and 1. Each
 * pick goes through updateSelection, which passes the item to the shared
 * MessageForwardSelectedItems singleton and redraws the summary. forwardMessage later reads that
 * same list. The menu's search bar sends query changes to a listener built with this activity.
 */
package com.elvalio.itelmobiledialer.chat.forward;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_common.ChatWindowEventPoster;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.chat.MessageForwardSingleItem;
import com.solnetro.base.im.forward.MessageForwardSelectedItems;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.types.ChatWindowEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;

import chatcore.ChatContext;
import chatcore.FileHelper;

import adapters.AmountListAdapter;

import forwarding.RecentRecipientsViewModel;
import forwarding.ContactsViewModel;
import forwarding.ForwardListObserver;
import forwarding.RecipientPickHost;
import forwarding.RecipientListAdapter;
import forwarding.ForwardSelectedMessages;

import permission.StoragePermissionState;

/**
 * Lets the user pick recipients from the recent and other lists. The picks live in the static
 * MessageForwardSelectedItems, which outlives this activity, so onCreate empties it before any
 * choice is made.
 */
public class MessageForwardActivity extends BaseActivity implements RecipientPickHost {

    /**
     * Lists the currently selected recipients, and updateSelection notifies it after each change.
     */
    public AmountListAdapter selectedAdapter;
    public ContactsViewModel searchModel;
    public RecentRecipientsViewModel recentModel;
    public RecipientListAdapter otherAdapter;
    public RecipientListAdapter recentAdapter;
    public TextView selectionNameView;

    public static final int INITIAL_INDEX = 0;

    public SearchView searchView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_forward_activity_layout);

        selectionNameView = (TextView) findViewById(R.id.selectionName);

        otherAdapter = new RecipientListAdapter(this, false);
        recentAdapter = new RecipientListAdapter(this, true);
        ((RecyclerView) findViewById(R.id.otherList)).setAdapter(otherAdapter);
        ((RecyclerView) findViewById(R.id.recentList)).setAdapter(recentAdapter);

        // The forward panel and button stay hidden until the selection is non-empty, and
        // updateSelection shows them then.
        findViewById(R.id.forwardingPanel).setVisibility(View.GONE);
        findViewById(R.id.fabForward).setVisibility(View.GONE);

        selectedAdapter = new AmountListAdapter(this);
        ((RecyclerView) findViewById(R.id.selectedRecipientList)).setAdapter(selectedAdapter);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar can return null, in which case the title and up-arrow setup is
        // skipped.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setTitle(getString(R.string.forward_to));
        }


        ViewModelProvider mainViewModel = new ViewModelProvider(this);
        searchModel = mainViewModel.get(ContactsViewModel.class);
        recentModel = mainViewModel.get(RecentRecipientsViewModel.class);
        searchModel.contacts.observe(this, new ForwardListObserver(this, INITIAL_INDEX));
        recentModel.contacts.observe(this, new ForwardListObserver(this, 1));
        // Both lists start from an empty query.
        searchModel.search("");
        recentModel.search("");

        // Start with no recipients selected
        MessageForwardSelectedItems.getInstance().getSelectedItemList().clear();

    }

    /**
     * Only shows a toast when the shared selection is empty. Otherwise it hands a non-cancelable
     * progress dialog and the app's FileHelper to ForwardSelectedMessages through Executor.ex. The
     * last argument is 0 when storage permission is granted and 1 when it is not.
     */
    public void forwardMessage(View v) {

        if (MessageForwardSelectedItems.getInstance().getSelectedItemList().size() > 0) {

            if (StoragePermissionState.isStoragePermissionGranted()) {
               String msg = "Forwarding message...";
                // When permission is granted, a broadcast carrying this flag and a
                // GrantedStoragePermission chat event go out before the forward work starts.
                final Intent resultIntent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                resultIntent.putExtra("process_un_downlad_file_lack_of_storage_permission", true);
                SimpleBroadcaster.broadcast(resultIntent);
                ChatWindowEventPoster.post(ChatWindowEvent.GrantedStoragePermission);
                final ProgressDialog mDialog = new ProgressDialog(this);
                mDialog.setTitle(msg);
                // setCancelable(false) keeps back presses and outside taps from dismissing the
                // dialog, which ForwardSelectedMessages receives.
                mDialog.setCancelable(false);
                FileHelper fileUtils = ChatContext.getInstance().fileHelper;
                Executor.ex(new ForwardSelectedMessages(this, mDialog, fileUtils, 0));

            } else {
                String msg = "Forwarding message...";
                final ProgressDialog mDialog = new ProgressDialog(this);
                mDialog.setTitle(msg);
                mDialog.setCancelable(false);
                FileHelper fileUtils = ChatContext.getInstance().fileHelper;
                Executor.ex(new ForwardSelectedMessages(this, mDialog, fileUtils, 1));
            }

        } else {
            Toast.makeText(this, "No one is selected to forward this message", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Passes the contact to the singleton's toggle, then reads the whole list back and rebuilds
     * the panel and the summary text from it. The view therefore matches the list, not just the
     * one change.
     */
    public final void updateSelection(MessageForwardSingleItem contact) {
        MessageForwardSelectedItems.getInstance().toggle(contact);

        ArrayList<MessageForwardSingleItem> items = MessageForwardSelectedItems.getInstance().getSelectedItemList();

        StringBuilder sb = new StringBuilder();

        // A non-empty list shows the summary, panel and forward button, and an empty one hides all
        // three.
        if (items.size() > 0) {
            findViewById(R.id.selectedRecipientView).setVisibility(View.VISIBLE);
            findViewById(R.id.forwardingPanel).setVisibility(View.VISIBLE);
            findViewById(R.id.fabForward).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.selectedRecipientView).setVisibility(View.GONE);
            // The forwarding panel is hidden here. A non-empty selection shows it again.
            findViewById(R.id.forwardingPanel).setVisibility(View.GONE);
            findViewById(R.id.fabForward).setVisibility(View.GONE);
        }

        // Puts a comma and space only between items. For A, B, C the text is "A, B, C", a single
        // pick gives just its name, and an empty list clears the text.
        for (int i = 0; i < items.size(); i++) {
            sb.append(items.get(i).getDisplayName());
            if (i < items.size() - 1) {
                sb.append(", ");
            }
        }

        selectionNameView.setText(sb.toString());
        selectedAdapter.notifyDataSetChanged();

    }

    @Override
    public final void onDestroy() {
        // Clears the static permission state before the base class teardown, so a later screen
        // starts from a cleared state.
        StoragePermissionState.clear();
        super.onDestroy();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.dashboard, menu);
        MenuItem searchItem = menu.findItem(R.id.app_bar_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // Reset on each menu build, so a missing search item leaves it null and the setup below is
        // skipped.
        searchView = null;

        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
            final AutoCompleteTextView searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
            try {
                // Sets the search field's cursor drawable through TextView's private
                // mCursorDrawableRes field by reflection. If the field can't be found or set, the
                // exception is printed and the menu is still built.
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                mCursorDrawableRes.set(searchEditText, R.drawable.cursor); // Use the app's cursor drawable in the search field
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (searchView != null) {
            ImageView closeButton = searchView.findViewById(androidx.appcompat.R.id.search_button);
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            // The search bar starts collapsed to an icon and uses this activity's searchable
            // configuration.
            searchView.setIconifiedByDefault(true);
            searchView.setOnQueryTextListener(new com.google.android.gms.internal.location.h_2(this, 0));
        }

        // Returning true keeps the inflated menu shown.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen. Every item, handled or not, is reported as
        // consumed by returning true.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
