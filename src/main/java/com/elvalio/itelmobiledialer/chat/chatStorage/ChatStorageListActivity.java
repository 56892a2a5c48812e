/*
 * Opens the chat storage overview. It registers itself as a listener on the shared storage
 * registry and queues a load task against that registry on the background executor. Until the
 * registry reports back, the subtitle reads as calculating. The activity must unregister in
 * onDestroy, because the registry is a long-lived singleton that would otherwise keep the closed
 * screen reachable.
 */
package com.elvalio.itelmobiledialer.chat.chatStorage;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import storage.ChatStorageListener;
import storage.ChatStorageLoadTask;
import storage.ChatStorageRegistry;

import com.nurutalk.app.R;
import com.solnetro.base.data.db.Executor;

import bindings.ChatStorageListBinding;

public class ChatStorageListActivity extends AppCompatActivity implements ChatStorageListener {
    public ChatStorageListBinding binding;
    public ActionBar actionBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ChatStorageListBinding) DataBindingUtil.setContentView(this, R.layout.activity_chat_storage_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Chat Storage");
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle("Chat Storage");
            actionBar.setSubtitle(getString(R.string.calculating));
        }

        // The listener is added before the task is queued, so a load that finishes quickly cannot
        // report before this screen is listening.
        ChatStorageRegistry.INSTANCE.listeners.add(this);
        Executor.ex(new ChatStorageLoadTask(ChatStorageRegistry.INSTANCE, 0));
    }

    @Override
    public final void onDestroy() {
        // Removing the listener before super.onDestroy stops registry callbacks from reaching a
        // destroyed activity.
        ChatStorageRegistry.INSTANCE.listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return false;
    }
}
