/*
 * Shows the important messages of one chat as a paged list and can pass the user on to that chat's
 * window. onCreate reads the contact number, name and group flag from the intent extras. It binds
 * the adapter, registers this screen in ImportantMessageRegistry and builds a paging pipeline
 * whose pages go to an observer built with this activity. openChatWindow, from the
 * ChatOpenListener interface, reads the first message held in the registry, starts the chat and
 * then closes this screen. The lifecycle methods keep the registry's visibility flag in step with
 * the screen and drop the listener on destroy.
 */
package com.elvalio.itelmobiledialer.chat.importantMessages;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.b0_2;
import androidx.camera.camera2.internal.h0_2;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.DataSource;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingLiveData;

import bindings.ActivityImportantMessageBinding;

import chatadapter.MessageStatusAdapter;

import chatopen.ChatOpenListener;

import com.nurutalk.app.R;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.util.Message;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.solnetro.base.im.theWindow.ChatWindowActivity;

import important.ImportantMessageRegistry;

import java.util.ArrayList;

import viewmodels.ImportantMessageViewModel;

public class ImportantMessageActivity extends BaseActivity implements ChatOpenListener {

    public ActivityImportantMessageBinding binding;
    public MessageStatusAdapter adapter;
    /**
     * Filled from the extras in onCreate; contactNumber is the peer number or the group id,
     * depending on isGroup.
     */
    public String contactName, contactNumber;
    public boolean isGroup;


    @Override
    public final void openChatWindow() {
        // Only the first registry message is used; with an empty list nothing happens and the
        // screen stays open.
        ArrayList<Message> messages = ImportantMessageRegistry.messages;
        if (messages.size() > 0) {
            Message message = messages.get(0);
            boolean isEncrypted = message.isEncrypted;
            // This local flag comes from the message type and shadows the field: the field decides
            // which slot gets contactNumber below, while this local is passed as the group
            // argument.
            boolean isGroup = message.messageType == 3;
            String ocid = message.ocid;

            // For a group the number goes in as the group id with an empty peer number, otherwise
            // the other way round.
            ChatWindowActivity.startChat(
                    this,
                    this.isGroup ? "" : contactNumber,
                    this.isGroup ? contactNumber : "",
                    isGroup,
                    false,
                    isEncrypted, ocid
            );

            // Closes once the chat has started, so this screen does not stay under the chat
            // window.
            finish();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_important_message);
        // getExtras() is read without a null check, so the screen must be started with these
        // extras.
        contactNumber = getIntent().getExtras().getString("CONTACT_NUMBER");
        contactName = getIntent().getExtras().getString("CONTACT_NAME");
        isGroup = getIntent().getExtras().getBoolean("is_group", false);
        adapter = new MessageStatusAdapter();
        binding.recyclerView.setAdapter(adapter);
        // Lets the important message list open the chat through this screen
        ImportantMessageRegistry.chatOpenListener = this;
        // Set here as well as in onResume, so the flag is already true before the first resume.
        ImportantMessageRegistry.isVisible = true;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(contactName);
            actionBar.setSubtitle(getString(R.string.important_message));
        }

        ImportantMessageViewModel model = new ViewModelProvider(this).get(ImportantMessageViewModel.class);
        // Pages the important messages of this chat, kept alive by the view model
        DataSource.Factory factory = (isGroup
                ? MessageRepo.get().getAllImportantLivedPagedGroupMessage(contactNumber)
                : MessageRepo.get().getAllImportantLivedPagedSingleMessage(contactNumber))
                .mapByPage(new h0_2(12));
        // Pages of 20 items; cachedIn ties the cache to the view model scope, so loaded pages
        // survive configuration changes while the model lives.
        PagingLiveData.cachedIn(
                        FlowLiveDataConversions.asLiveData(new Pager(new PagingConfig(20), factory.asPagingSourceFactory()).getFlow()),
                        ViewModelKt.getViewModelScope(model))
                .observe(this, new b0_2(this, 9));
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, but the call still falls through to the superclass,
        // whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        ImportantMessageRegistry.isVisible = true;
        super.onResume();
    }


    @Override
    public final void onPause() {
        // Cleared on pause, so the registry sees the screen as hidden whenever it is not in the
        // foreground.
        ImportantMessageRegistry.isVisible = false;
        super.onPause();
    }


    @Override
    public final void onDestroy() {
        ImportantMessageRegistry.isVisible = false;
        // Clears the listener only if it still points to this instance, so a newer instance that
        // registered itself is not removed.
        if (ImportantMessageRegistry.chatOpenListener == this) {
            ImportantMessageRegistry.chatOpenListener = null;
        }
        super.onDestroy();
    }
}
