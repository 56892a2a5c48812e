/*
 * Shows a single local image file full screen, taken from the FILE_PATH extra, with an open-with
 * button and a click handler on the image. Glide loads the file through the application context
 * with a cross-fade, skips the disk cache and falls back to a broken-file icon on error. A null
 * path closes the screen. Every onCreate, whatever the path, also broadcasts an intent flagged to
 * process downloads held back by missing storage permission, and posts a GrantedStoragePermission
 * chat window event.
 */
package com.elvalio.itelmobiledialer.chat.preview;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.mlkit_vision_common.ChatWindowEventPoster;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.types.ChatWindowEvent;

import java.io.File;

import previewsupport.ImageClickListener;
import previewsupport.OpenWithImageListener;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class ImagePreviewActivity extends BaseActivity {
    public ImageView imageView;
    /**
     * Starts empty and stays so without extras; it becomes null if the bundle lacks FILE_PATH.
     */
    public String filePath = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_image_dialog);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            filePath = bundle.getString("FILE_PATH");
        }
        imageView = (ImageView) findViewById(R.id.image_view);

        // Only null closes the screen; an empty path still reaches Glide.
        if (filePath != null) {
            File imgFile = new File(filePath);
            // The application context ties the request to the app rather than to this activity's
            // lifecycle.
            RequestManager requestManager = Glide.with(AppContext.getAccess().getContext());
            RequestBuilder<Drawable> request = requestManager.as(Drawable.class).load(imgFile);
            DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
            transitionOptions.crossFade();
            ((RequestBuilder) ((RequestBuilder) request
                    .transition(transitionOptions)
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .error(R.drawable.ic_broken_file))
                    .into(imageView);
            imageView.setClickable(true);
            ImageView openWithButton = findViewById(R.id.open_with_button);
            openWithButton.setOnClickListener(new OpenWithImageListener(this));
            imageView.setOnClickListener(new ImageClickListener(this));
        } else {
            finish();
        }

        // Runs even after finish() above, since finish() only schedules the close.
        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra("process_un_downlad_file_lack_of_storage_permission", true);
        SimpleBroadcaster.broadcast(intent);
        ChatWindowEventPoster.post(ChatWindowEvent.GrantedStoragePermission);
    }

    public void onClose(View view) {
        finish();
    }

}
