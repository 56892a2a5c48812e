/*
 * Shows how much storage one chat uses, split into audio, video, image, contact and document
 * files. It looks up the chat in the shared registry by the "TARGET" and "IS_GROUP" extras. It
 * then tallies a count and a byte total for each category and writes them into the bound views.
 * The toolbar shows the entry's title and subtitle. If the registry has no matching entry when the
 * screen opens, it shows a toast and closes before counting anything.
 */
package com.elvalio.itelmobiledialer.chat.chatStorage;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import storage.ChatStorageEntry;
import storage.ChatStorageRegistry;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.chat.ChatStorageUtil;
import com.solnetro.base.data.db.entities.chat.SharedFileInfo;

import java.util.ArrayList;
import java.util.List;

import bindings.ChatStorageDetailsBinding;

public class ChatStorageDetailsActivity extends AppCompatActivity {
    public static final int NO_FILTER = 0;
    public ChatStorageDetailsBinding binding;
    public ChatStorageEntry chatInfo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ChatStorageDetailsBinding) DataBindingUtil.setContentView(this, R.layout.activity_chat_storage_details);

        Intent intent = getIntent();
        String target = intent.getStringExtra("TARGET");
        boolean isGroup = intent.getBooleanExtra("IS_GROUP", false);

        // Both the target string and the group flag must match, so a chat and a group with the
        // same target stay apart; the first match wins. A missing "TARGET" extra makes
        // equals(null) false for every entry, which leads to the toast below.
        for (ChatStorageEntry storageEntry : (ArrayList<ChatStorageEntry>) ChatStorageRegistry.INSTANCE.entries) {
            if (storageEntry.target.equals(target) && storageEntry.isGroup == isGroup) {
                chatInfo = storageEntry;
                break;
            }
        }

        // Returning right after finish() matters, because every later step reads chatInfo and
        // would fail on null.
        if (chatInfo == null) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Sizes are summed as long so that a chat with several gigabytes of media does not wrap
        // around, as an int total would past about 2.1 GB.
        long audioSize = 0, imageSize = 0, videoSize = 0, contactSize = 0, docSize = 0;
        int audio = 0, image = 0, video = 0, document = 0, contact = 0;

        for (SharedFileInfo file : (List<SharedFileInfo>) chatInfo.files) {
            // A file whose type is none of the five cases is left out of both the counts and the
            // sizes.
            switch (file.mimeType) {
                case Audio:
                    audio++;
                    audioSize += file.size;
                    break;
                case Video:
                    video++;
                    videoSize += file.size;
                    break;
                case Image:
                    image++;
                    imageSize += file.size;
                    break;
                case Contact:
                    contact++;
                    contactSize += file.size;
                    break;
                case Document:
                    document++;
                    docSize += file.size;
                    break;
            }
        }

        // Appending "" passes a String. Passing the int alone would pick the setText overload that
        // treats the number as a resource id.
        binding.tvAudioCount.setText(audio + "");
        binding.tvAudioSize.setText(ChatStorageUtil.findSizeText(audioSize));

        binding.tvImageCount.setText(image + "");
        binding.tvImageSize.setText(ChatStorageUtil.findSizeText(imageSize));

        binding.tvVideoCount.setText(video + "");
        binding.tvVideoSize.setText(ChatStorageUtil.findSizeText(videoSize));

        binding.tvContactCount.setText(contact + "");
        binding.tvContactSize.setText(ChatStorageUtil.findSizeText(contactSize));

        binding.tvDocumentCount.setText(document + "");
        binding.tvDocumentSize.setText(ChatStorageUtil.findSizeText(docSize));

        // The title is set on the toolbar before it becomes the action bar, and set again on the
        // action bar afterwards, so both carry the chat title.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(chatInfo.title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(chatInfo.title);
            actionBar.setSubtitle(chatInfo.subtitle);
        }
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
