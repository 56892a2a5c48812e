/*
 * Shows device images and videos in a three-column grid so the user can pick media to send.
 * Selections already held in SelectedMediaDataHolder are copied in at start. On each resume, a
 * MediaStore query is run through a loader. Its results fill filePaths and mimeTypes and give the
 * cursor to the adapter. A successful result for request 59 adds the returned file, pushes the
 * selection to the holder, opens the caption screen and finishes. Pressing back empties both the
 * holder and the local selection.
 */
package com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities;


import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.camera.SelectedMediaDataHolder;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.CaptionSetterActivity;

import androidx.loader.app.LoaderManager;
import androidx.loader.app.LoaderManager.LoaderCallbacks;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.io.File;
import java.util.ArrayList;

import tasks.ScanCompleteTask;

import timber.log.Timber;

import bindings.FullScreenImageGalleryBinding;

import gallery.GalleryAdapter;

public class FullScreenImageGalleryActivity extends BaseActivity implements LoaderCallbacks {

    public FullScreenImageGalleryBinding binding;
    public GalleryAdapter galleryAdapter;

    public final ArrayList filePaths = new ArrayList();
    public final ArrayList mimeTypes = new ArrayList();
    public final ArrayList selectedFiles = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The copy happens before the views are set up, so the send button and count below can
        // reflect items chosen earlier.
        selectedFiles.addAll(SelectedMediaDataHolder.getAll());

        binding = (FullScreenImageGalleryBinding) DataBindingUtil.setContentView(this, R.layout.full_screen_image_gallery_activity_layout);

        TitleBar.setUp(this, getString(R.string.selectFromGallery), true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.galleryView.setLayoutManager(gridLayoutManager);
        galleryAdapter = new GalleryAdapter(this);
        binding.galleryView.setAdapter(galleryAdapter);
        binding.sendButton.setOnClickListener(new com.google.android.material.textfield.b_2(this, 15));

        // With nothing selected, the send button is shrunk away and the count is hidden. With two
        // held items, the button shows at full scale and the count reads "2".
        if (selectedFiles.size() == 0) {
            binding.sendButton.animate().scaleY(0).scaleX(0).setDuration(10).start();
            binding.selectedCount.setText("0");
            binding.selectedCount.setVisibility(View.GONE);
        } else {
            binding.sendButton.animate().scaleY(1).scaleX(1).setDuration(10).start();
            binding.selectedCount.setText(String.valueOf(selectedFiles.size()));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, because the method returns true for all of them;
        // only home closes the screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }

        return true;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object dta) {
        Cursor data = (Cursor) dta;

        // A null cursor leaves the old lists and the adapter's cursor unchanged.
        if (data != null) {
            // Clearing first keeps a reload on a later resume from adding duplicate entries.
            filePaths.clear();
            mimeTypes.clear();
            if (data.moveToFirst()) {
                do {
                    // Prefixing "" turns a null DATA value into the text "null" instead of
                    // throwing. A file with that name is then checked for like any other path.
                    String fullPath = "" + data.getString(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                    String mimeType = data.getString(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));

                    // Only keep entries whose file still exists on disk
                    if (new File(strings.StringHelper.concat(fullPath, "")).exists()) {
                        filePaths.add(fullPath);
                        mimeTypes.add(mimeType);
                    }
                } while (data.moveToNext());
            }

            // The cursor reaches the adapter whether or not it has rows.
            galleryAdapter.cursor = data;
            galleryAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {

    }

    /**
     * The id and args are ignored. Every call queries the external files table for images or
     * videos larger than zero bytes, newest first by DATE_ADDED.
     */
    @Override
    public final Loader onCreateLoader(int id, Bundle args) {

        Uri queryUri = MediaStore.Files.getContentUri("external");

        // Projection contains the columns we want to return in our query.
        String[] projection = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.SIZE,
        };
        // The selection is built entirely from constants, so no selection arguments are passed.
        String selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + " OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")"
                + " AND "
                + "(" + MediaStore.Files.FileColumns.SIZE + " > 0 )";

        return new CursorLoader(this, queryUri, projection, selection, null,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // initLoader with id 0 creates the loader on the first resume and reuses it on later ones.
        // If it already has data, that result is delivered again to onLoadFinished.
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onActivityResult(final int i, int i2, Intent intent) {
        // Only request code 59 is handled here; every other request goes straight to super.
        if (i == 59) {
            if (i2 == RESULT_OK) {
                String imagePath = intent.getStringExtra("resultFilePath");
                if (!TextUtils.isEmpty(imagePath)) {
                    // The scan broadcast asks the media store to index the new file, so it can
                    // appear in the gallery query. ScanCompleteTask runs 500 ms later.
                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(imagePath))));
                    selectedFiles.add(imagePath);
                    new Handler().postDelayed(new ScanCompleteTask(this, 21), 500);
                }

                // This check runs even when no path came back, so items chosen earlier still move
                // on to the caption screen.
                if (selectedFiles.size() > 0) {

                    SelectedMediaDataHolder.addAll(selectedFiles);
                    Timber.i("SelectedMediaDataHolder.getAll().size() ->  %s", SelectedMediaDataHolder.getAll().size());


                    CaptionSetterActivity.start(FullScreenImageGalleryActivity.this);
                    finish();
                }

            } else if (i2 == 6565) {
                finish();
            } else {
                com.solnetro.base.util.I.toast(getString(R.string.cancelled));
            }

        }
        super.onActivityResult(i, i2, intent);

    }

    @Override
    public final void onBackPressed() {
        // Clearing the shared holder on back means the next time the gallery opens, it starts with
        // no selection.
        SelectedMediaDataHolder.clear();
        selectedFiles.clear();

        super.onBackPressed();
    }
}
