/*
 * Lets the user choose or remove a chat wallpaper. onCreate inflates the data-binding layout, and
 * init then sets up the toolbar, the view model, a grid adapter over the view model's background
 * images and a key built from the intent. The activity watches two LiveData flags from the view
 * model and closes with a toast when either turns true. The menu's remove item passes the same key
 * to the view model.
 */
package com.solnetro.base.im.chatBackground;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.nurutalk.app.R;
import com.solnetro.base.im.databinding.ActivityChatBackgroundBinding;
import com.solnetro.base.im.util.ImViewSetup;
import com.elvalio.itelmobiledialer.base.BaseActivity;

public class ChatBackgroundActivity extends BaseActivity {
    private ChatBackgroundViewModel viewModel;
    private ActivityChatBackgroundBinding binding;
    String keyBackground;

    public void init() {
        ImViewSetup.setUpToolbar(this, getString(R.string.background), true);

        viewModel = new ViewModelProvider(this).get(ChatBackgroundViewModel.class);
        binding.setViewModel(viewModel);

        // With no "KEY_CHAT_BACKGROUND_PICK_FOR" extra the all-chats default is used, so a missing
        // extra gives the key "ALL_CHAT_DEFAULT_BACKGROUND_KEY_chat_background".
        keyBackground = getIntent().getStringExtra("KEY_CHAT_BACKGROUND_PICK_FOR") != null ?
                getIntent().getStringExtra("KEY_CHAT_BACKGROUND_PICK_FOR") : "ALL_CHAT_DEFAULT_BACKGROUND_KEY";
        keyBackground = keyBackground + "_chat_background";
        binding.setKeyBackground(keyBackground);

        // Resource 0 has no effect because the adapter's getView inflates its own item binding.
        ChatBackgroundImageGridAdapter adapter = new ChatBackgroundImageGridAdapter(this, 0, viewModel.chatBackgrounds());
        binding.setAdapter(adapter);



        viewModel.isChatBackgroundRemoved().observe(this, this::onBackgroundRemoved);

        viewModel.isChatBackgroundSelected().observe(this, this::onWallpaperChanged);
    }

    private void onBackgroundRemoved(Boolean aBoolean) {
        // Only true reacts; false leaves the screen open.
        if (aBoolean) {
            toastShort(R.string.successful);
            finish();
        }
    }

    private void onWallpaperChanged(Boolean success) {
        if (success) {
            toastShort(R.string.wallpaper_changed);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init runs, because init sets the view model, key and
        // adapter on it.
        binding = DataBindingUtil.setContentView(this, com.solnetro.base.im.R.layout.activity_chat_background);

        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.solnetro.base.im.R.menu.background_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == com.solnetro.base.im.R.id.actionBackgroundRemove) {
            viewModel.onMenuRemoveBackgroundCLick(keyBackground);
        }
        // Returns false for every item, including the handled remove action.
        return false;
    }
}
