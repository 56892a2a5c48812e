/*
 * Lets the user step through media chosen elsewhere and give each item a caption before sending.
 * The chosen paths live in SelectedMediaDataHolder. loadSelectedMedia mirrors them into the static
 * selectedCaptionMedia list, which outlives any single instance; it adds new paths and drops ones
 * the holder no longer has. showCurrentMedia draws the entry at currentIndex into the caption
 * field and the preview, and marks non-images with a video indicator. onCreate and onNewIntent
 * each rebuild the views, resync the list and show the current entry.
 */
package com.elvalio.itelmobiledialer.chat.cameraAndImage;

import adapters.AmountListAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.o2_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.google.android.gms.internal.mlkit_vision_face.CaptionScreenOptions;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.camera.CaptionMedia;
import com.solnetro.base.apputil.camera.SelectedMediaDataHolder;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import app.settings.FeatureFlags;

import java.util.ArrayList;

import listeners.ViewClickListener;

import timber.log.Timber;

import util.StringUtils;

public class CaptionSetterActivity extends BaseActivity {

    public static final String[] IMAGE_EXTENSIONS = new String[]{"jpg", "jpeg", "png", "bmp", "tiff", "jfif", "webp"};
    /**
     * The list is static, so captions typed on an earlier visit stay with their paths as long as
     * the holder keeps them.
     */
    public static final ArrayList<CaptionMedia> selectedCaptionMedia = new ArrayList<>();
    /**
     * This must stay below the list size when showCurrentMedia runs, since loadSelectedMedia can
     * shrink the list without changing it.
     */
    public int currentIndex = 0;
    public ImageView addMoreButton;
    public ImageView currentImagePreview;
    public ImageView videoIndicator;
    public EditText captionInput;
    public View sendButton;
    public ImageView sendInFutureButton;
    public RecyclerView recyclerView;

    /**
     * Compares the text after the last dot, case-sensitively, to IMAGE_EXTENSIONS: "a/b.jpg" gives
     * true, "clip.mp4" and "c.JPG" give false, and a path with no dot at all counts as an image.
     */
    public static boolean isImage(String file) {

        Timber.d("isImage file path = %s", file);
        if (file.contains(".")) {
            // The last dot can sit in a folder name; for example, "/dir.v2/file" yields "v2/file",
            // which matches nothing.
            String toBeSearched = file.substring(file.lastIndexOf(".") + 1);
            Timber.d("toBeSearched = %s", toBeSearched);
            for (String extension : IMAGE_EXTENSIONS) {
                if (extension.equals(toBeSearched))
                    return true;
            }
        } else {
            return true;
        }
        return false;
    }

    public static void start(Activity activity) {
        Intent locationPicker = new Intent(activity, CaptionSetterActivity.class);
        activity.startActivity(locationPicker);
    }

    public final void loadSelectedMedia() {
        Timber.d("SelectedMediaDataHolder: %s", SelectedMediaDataHolder.getAll().size());

        for (String file : SelectedMediaDataHolder.getAll()) {

            boolean shouldInsert = true;
            // A linear scan by path keeps duplicates out, so a path already in the list keeps its
            // old caption.
            for (CaptionMedia captionMedia : selectedCaptionMedia) {
                if (captionMedia.filePath.equals(file)) {
                    shouldInsert = false;
                    break;
                }
            }
            // A new entry starts with whatever text the caption field holds at this moment.
            if (shouldInsert)
                selectedCaptionMedia.add(new CaptionMedia(file, StringUtils.getText(captionInput)));
        }

        // Removals are gathered first and applied after the loop, since removing during a for-each
        // over the same list would throw ConcurrentModificationException.
        ArrayList<CaptionMedia> removableList = new ArrayList<>();

        for (CaptionMedia captionMedia : selectedCaptionMedia) {

            if (!SelectedMediaDataHolder.contains(captionMedia.filePath)) {
                removableList.add(captionMedia);
            }
        }
        selectedCaptionMedia.removeAll(removableList);
    }

    public final void showCurrentMedia() {

        if (selectedCaptionMedia.size() == 0) {
            return;
        }

        captionInput.setText(selectedCaptionMedia.get(currentIndex).caption);
        // Moving the cursor to the end lets typing continue after the restored caption.
        captionInput.setSelection(captionInput.getText().length());
        Glide.with(this)
                .load(selectedCaptionMedia.get(currentIndex).filePath)
                .centerCrop()
                .error(R.drawable.invalid_image_file)
                .into(currentImagePreview);

        // Anything isImage rejects, such as an unlisted extension, is shown with the video
        // indicator.
        if (isImage(selectedCaptionMedia.get(currentIndex).filePath))
            videoIndicator.setVisibility(View.GONE);
        else
            videoIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * This must run after setContentView, since every view is looked up in the current layout; the
     * send-in-future button's visibility is settled here before listeners are attached.
     */
    public final void initViews() {
        addMoreButton = findViewById(R.id.ivAddMore);
        videoIndicator = findViewById(R.id.ivVideoIndicator);
        recyclerView = findViewById(R.id.recyclerView);
        currentImagePreview = findViewById(R.id.ivCurrentImagePreview);
        currentImagePreview.setOnClickListener(new ViewClickListener(this, 0));
        captionInput = findViewById(R.id.etCaption);
        sendButton = findViewById(R.id.ivSend);
        sendInFutureButton = findViewById(R.id.ivSendInFuture);
        // When CaptionScreenOptions.hideSendInFuture is set, the button stays hidden regardless of the feature flag.
        if (CaptionScreenOptions.hideSendInFuture) {
            sendInFutureButton.setVisibility(View.GONE);
        } else if (FeatureFlags.sendInFutureEnabled) {
            sendInFutureButton.setVisibility(View.VISIBLE);
        } else {
            sendInFutureButton.setVisibility(View.GONE);
        }
        sendButton.setOnClickListener(new ViewClickListener(this, 1));

        sendInFutureButton.setOnClickListener(new ViewClickListener(this, 2));

        captionInput.addTextChangedListener(new o2_2(this, 6));

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.caption_setter_activity);
        TitleBar.setUp(this, getString(R.string.selected_media), true);
        initViews();
        // The list is synced only after initViews, because new entries read captionInput.
        loadSelectedMedia();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        AmountListAdapter amountListAdapter = new AmountListAdapter(this);
        recyclerView.setAdapter(amountListAdapter);
        addMoreButton.setOnClickListener(new ViewClickListener(this, 3));
        showCurrentMedia();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return true;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Inflating the layout again replaces all views, so initViews and the adapter setup are
        // repeated here; the title bar setup from onCreate is not.
        setContentView(R.layout.caption_setter_activity);
        initViews();
        loadSelectedMedia();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        AmountListAdapter amountListAdapter = new AmountListAdapter(this);
        recyclerView.setAdapter(amountListAdapter);
        addMoreButton.setOnClickListener(new ViewClickListener(this, 3));
        showCurrentMedia();
    }
}
