/*
 * Shows a full-screen preview of either a GIF or a sticker from a URL passed in the intent, loaded
 * with Glide. The GIF extra is checked first, and the sticker extra is used only when no GIF extra
 * exists. An extra that is present but empty finishes the screen, and an intent with neither extra
 * leaves the screen open with only the back button wired.
 */
package com.elvalio.itelmobiledialer.chat.preview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.load.engine.o_2;
import com.bumptech.glide.load.resource.bitmap.f_2;
import com.bumptech.glide.m_2;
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
        // KEY_GIF_URL wins when both extras are present.
        if (getIntent().hasExtra("KEY_GIF_URL")) {
            String path = getIntent().getStringExtra("KEY_GIF_URL");
            if(TextUtils.isEmpty(path)) {
                finish();
            } else {
                // The params object carries the target view and the path; its media size,
                // thumbnail flag and multiplier shape the request below.
                GlideTaskParams params = new GlideTaskParams(ivPreview, path);
                Context context = AppContext.getAccess().getContext();
                m_2 binder = (m_2) b_2.c(context).c(context)
                        .b()
                        .G(params.getPath())
                        .E(new ImageRequestListener(params))
                        .e(o_2.a);

                Image media = params.getMedia();
                // Width and height are passed to the request only when media info exists.
                if (media != null) {
                    Timber.i(media.getWidth() + "   " + media.getHeight());
                    binder.k(media.getWidth(), media.getHeight());
                }
                // The thumbnail multiplier is applied only for params flagged as thumbnails.
                if (params.isThumbnail()) {
                    binder.I(params.getThumbnailMultiplier());
                }
                // The GIF request is given the params' target rather than ivPreview directly.
                binder.C(params.getTarget());
            }
        } else if (getIntent().hasExtra("KEY_STICKER_URL")) {
            String path = getIntent().getStringExtra("KEY_STICKER_URL");
            if(TextUtils.isEmpty(path)) {
                finish();
            } else {
                m_2 binder =
                        (m_2) ((m_2) b_2.f(AppContext.getAccess().getContext())
                                .a()
                                .G(path)
                                .l(R.drawable.loader_animation))
                                .J(new f_2()
                                        .b())
                                .e(o_2.c);
                // Unlike the GIF branch, the sticker request is given the ImageView itself.
                binder.C(ivPreview);
            }
        }
    }
}
