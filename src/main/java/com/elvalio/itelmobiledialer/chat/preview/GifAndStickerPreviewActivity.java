/*
 * Shows one GIF or one sticker full screen, chosen by which URL extra the intent carries; the GIF
 * extra is checked first. An empty or null URL closes the screen, and an intent with neither extra
 * leaves the preview empty. A GIF is loaded with Glide through a GlideTaskParams object that
 * supplies the path, an optional size override, the thumbnail setting and the target view, with
 * ImageRequestListener attached. A sticker is loaded as a bitmap with a placeholder and a
 * cross-fade.
 */
package com.elvalio.itelmobiledialer.chat.preview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.AppContext;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.chat.tenor.tools.model.Image;
import com.elvalio.itelmobiledialer.chat.tenor.tools.params.GlideTaskParams;

import imageload.ImageRequestListener;

import previewsupport.BackButtonListener;

import timber.log.Timber;

public class GifAndStickerPreviewActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gif_preview_acivity_layout);
        ImageView ivPreview = findViewById(R.id.ivPreview);
        findViewById(R.id.ivBack).setOnClickListener(new BackButtonListener(this));
        if (getIntent().hasExtra("KEY_GIF_URL")) {
            String path = getIntent().getStringExtra("KEY_GIF_URL");
            if(TextUtils.isEmpty(path)) {
                finish();
            } else {
                // The params wrap the preview view and the path; the size, thumbnail and target
                // read below all come from this object.
                GlideTaskParams params = new GlideTaskParams(ivPreview, path);
                Context context = this;
                RequestBuilder binder = (RequestBuilder) Glide.with(context)
                        .asGif()
                        .load(params.getPath())
                        .listener(new ImageRequestListener(params))
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                Image media = params.getMedia();
                // When media info is present, the decoded size is forced to its width and height;
                // otherwise Glide sizes the image to the target.
                if (media != null) {
                    Timber.i(media.getWidth() + "   " + media.getHeight());
                    binder.override(media.getWidth(), media.getHeight());
                }
                if (params.isThumbnail()) {
                    // Adds a thumbnail request at the multiplier's fraction of full size, shown
                    // until the main load finishes.
                    binder.thumbnail(params.getThumbnailMultiplier());
                }
                binder.into(params.getTarget());
            }
        } else if (getIntent().hasExtra("KEY_STICKER_URL")) {
            String path = getIntent().getStringExtra("KEY_STICKER_URL");
            if(TextUtils.isEmpty(path)) {
                finish();
            } else {
                // DATA caches only the fetched source on disk, whereas the GIF branch uses ALL,
                // which also caches transformed results.
                RequestBuilder binder =
                        (RequestBuilder) ((RequestBuilder) Glide.with(this)
                                .asBitmap()
                                .load(path)
                                .placeholder(R.drawable.loader_animation))
                                .transition(new BitmapTransitionOptions()
                                        .crossFade())
                                .diskCacheStrategy(DiskCacheStrategy.DATA);
                binder.into(ivPreview);
            }
        }
    }
}
