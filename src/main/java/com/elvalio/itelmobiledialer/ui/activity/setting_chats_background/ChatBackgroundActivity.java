/*
 * Lets the user pick or remove the chat background for one chat or for all chats. onCreate binds
 * the view model, a preference key and a grid adapter over ChatBackgroundResources.backgrounds
 * into the layout. It then observes the view model's removed and selected flags with
 * BackgroundChangeObserver, passing 0 and 1 respectively. The remove menu action writes 0 under
 * the key, posts ChatWindowEvent.BackgroundChanged and sets the removed flag around those steps.
 */
package com.elvalio.itelmobiledialer.ui.activity.setting_chats_background;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.mlkit_vision_common.ChatWindowEventPoster;
import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.types.ChatWindowEvent;
import com.solnetro.base.im.chatBackground.ChatBackgroundImageGridAdapter;

import timber.log.Timber;

import tp.ActivityChatBackgroundBinding;
import tp.ActivityChatBackgroundBindingImpl;

public class ChatBackgroundActivity extends BaseActivity {

    /**
     * Equals the value the remove action writes under the background key.
     */
    public static final int  NO_SELECTION = 0;
    public              ActivityChatBackgroundBinding binding;
    public              ChatBackgroundViewModel       viewModel;
    public              String                        backgroundKey;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityChatBackgroundBinding) DataBindingUtil.setContentView(this, R.layout.activity_chat_background);
        TitleBar.setUp(this, getString(R.string.background), true);
        // Bound into the layout before the key and adapter, each with its own dirty bit,
        // notification and rebind request.
        viewModel = new ViewModelProvider(this).get(ChatBackgroundViewModel.class);
        ActivityChatBackgroundBindingImpl bindingImpl = (ActivityChatBackgroundBindingImpl) binding;
        bindingImpl.mViewModel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(24);
        bindingImpl.requestRebind();

        Intent intent = getIntent();

        // The extra names whose background is being edited; without it the key falls back to the
        // all-chats default.
        if (intent.getStringExtra("KEY_CHAT_BACKGROUND_PICK_FOR") != null) {
            backgroundKey = getIntent().getStringExtra("KEY_CHAT_BACKGROUND_PICK_FOR");
        }
        else {
            backgroundKey = "ALL_CHAT_DEFAULT_BACKGROUND_KEY";
        }
        // The suffix is always appended: extra "abc" gives "abc_chat_background", and no extra
        // gives "ALL_CHAT_DEFAULT_BACKGROUND_KEY_chat_background".
        backgroundKey = backgroundKey + "_chat_background";
        // Bound so the layout works with the same preference key that the remove action writes.
        bindingImpl.mBackgroundKey = backgroundKey;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 1L;
        }
        bindingImpl.notifyPropertyChanged(17);
        bindingImpl.requestRebind();

        // Set up the adapter for the available backgrounds
        Timber.Forest.i("chatBackgrounds: 7");
        // Built over the shared backgrounds resource list and bound like the other variables.
        ChatBackgroundImageGridAdapter backgroundAdapter = new ChatBackgroundImageGridAdapter(this, 0, ChatBackgroundResources.backgrounds);
        bindingImpl.mAdapter = backgroundAdapter;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(1);
        bindingImpl.requestRebind();

        ((MutableLiveData<Boolean>) viewModel.isChatBackgroundRemoved.getValue()).observe(this, new BackgroundChangeObserver(this, 0));
        ((MutableLiveData<Boolean>) viewModel.isChatBackgroundSelected.getValue()).observe(this, new BackgroundChangeObserver(this, 1));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // The removed flag goes FALSE before the key is reset to 0 and the change event is posted,
        // then TRUE once both are done.
        if (item.getItemId() == R.id.actionBackgroundRemove) {
            Timber.Forest.i("onMenuRemoveBackgroundCLick: ".concat(backgroundKey));
            ((MutableLiveData<Boolean>) viewModel.isChatBackgroundRemoved.getValue()).setValue(Boolean.FALSE);
            PreferenceDataManager.quickPut(backgroundKey, 0);
            ChatWindowEventPoster.post(ChatWindowEvent.BackgroundChanged);
            ((MutableLiveData<Boolean>) viewModel.isChatBackgroundRemoved.getValue()).setValue(Boolean.TRUE);
        }
        // Returns false even after handling the remove item; the superclass result is ignored.
        return false;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if present.
        getMenuInflater().inflate(R.menu.background_activity_menu, menu);
        // Returning true shows the inflated menu, which holds the remove action handled above.
        return true;
    }
}
