/*
 * Shows who has seen and who has received one message, found by the call ID extra. onCreate reads
 * the extras, sets up the toolbar and the message list, and builds a view model keyed on the call
 * ID. It observes the view model's delivered and seen live data through two StatusObserver
 * instances, tagged 0 and 1. setupLists then binds the seenUsers and deliveredUsers lists to list
 * views. When a group ID is present, the two remaining-count labels are shown and filled by a
 * background task.
 */
package com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.v2_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.camera.camera2.internal.i_2;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.koushikdutta.async.h_2;
import com.nurutalk.app.R;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.util.LanguageManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import chatadapter.MessageStatusAdapter;

public class MessageStatusDetailsActivity extends AppCompatActivity {

    public ListView seenListView;
    public ListView deliveredListView;

    public RecyclerView messagesView;
    public LinearLayoutManager layoutManager;

    public NestedScrollView scrollView;

    public SimpleDateFormat dateFormat;
    public String callId;
    public String groupId;
    public MessageStatusAdapter messagesAdapter;

    public enum ListType {
        SEEN,
        DELIVERED,
    }

    public static int noSelection = -1;

    public final ArrayList seenUsers = new ArrayList();
    public final ArrayList deliveredUsers = new ArrayList();

    /**
     * Each StatusUserAdapter gets its own list, seen or delivered. Only the seen list has an item
     * click listener. This must run after seenListView and deliveredListView are looked up, or
     * setAdapter would be called on null.
     */
    public final void setupLists() {
        StatusUserAdapter adapter = new StatusUserAdapter(this, this, seenUsers, ListType.SEEN);
        seenListView.setAdapter(adapter);
        seenListView.setOnItemClickListener(new v2_2(this, 2));

        StatusUserAdapter adapter2 = new StatusUserAdapter(this, this, deliveredUsers, ListType.DELIVERED);
        deliveredListView.setAdapter(adapter2);

        TextView seen= (TextView) findViewById(R.id.seen_remaining);
        TextView delivered= (TextView) findViewById(R.id.delivery_remaining);

        // groupId stays null when the extra is absent, and an empty string is treated the same
        // way. In both cases, the remaining-count labels are hidden and no task runs.
        if (groupId != null && !groupId .equals("")) {
            seen.setVisibility(View.VISIBLE);
            delivered.setVisibility(View.VISIBLE);
            // The task receives both labels so that it can fill them from the background executor.
            Executor.ex(new i_2(this, 15,seen,delivered));
        } else {
            seen.setVisibility(View.GONE);
            delivered.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LanguageManager.initLanguage();

        setContentView(R.layout.group_message_status_details_activity_layout);

        // The fixed English locale keeps month names in English whatever the device language is.
        // The pattern gives day, full month name, year and 24-hour time.
        dateFormat = new SimpleDateFormat("dd MMMM, yyyy HH:mm", Locale.ENGLISH);

        // Without the extra, callId stays null and is passed as null to the view model factory.
        if (getIntent().hasExtra("KEY_CALL_ID")) {
            callId = getIntent().getStringExtra("KEY_CALL_ID");
        }

        if (getIntent().hasExtra("KEY_GROUP_ID")) {
            groupId = getIntent().getStringExtra("KEY_GROUP_ID");
        }

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.messageInfo));
        }

        seenListView = findViewById(R.id.lvSeen);
        deliveredListView = findViewById(R.id.lvDelivered);

        messagesView = findViewById(R.id.rvMessages);

        messagesAdapter = new MessageStatusAdapter();
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setStackFromEnd(false);
        messagesView.setLayoutManager(layoutManager);
        messagesView.setAdapter(messagesAdapter);

        scrollView = findViewById(R.id.sv);

        // The factory carries callId into the view model. ViewModelProvider returns the same
        // instance for this activity's store, so a rotation reuses the loaded data.
        com.android.billingclient.api.MessageStatusViewModelFactory observerFactory = new com.android.billingclient.api.MessageStatusViewModelFactory(callId);

        MessageStatusViewModel messageStatusViewModel = new ViewModelProvider(getViewModelStore(), observerFactory).get(MessageStatusViewModel.class);
        // Observing with this activity as lifecycle owner means updates arrive only while it is
        // active and stop after it is destroyed.
        messageStatusViewModel.deliveredUsersLive.observe(this, new StatusObserver(this, 0));

        StatusObserver statusObserver2 = new StatusObserver(this, 1);

        messageStatusViewModel.seenUsersLive.observe(this, statusObserver2);

        // setupLists runs after the observers are attached and after the list views are found,
        // since it reads those views.
        setupLists();

        // post defers the runnable until after the scroll view has been laid out.
        scrollView.post(new h_2(this, 18));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return false;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
