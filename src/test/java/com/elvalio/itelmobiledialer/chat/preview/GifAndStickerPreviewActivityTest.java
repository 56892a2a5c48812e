/*
 * Two Robolectric checks of the preview screen. One hands it a real PNG file path under
 * KEY_STICKER_URL and polls until the image view holds a bitmap or transition drawable. The other
 * hands it an empty KEY_GIF_URL and expects it to be finishing straight after setup.
 */
package com.elvalio.itelmobiledialer.chat.preview;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.nurutalk.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertTrue;

/** The GIF and sticker preview shows the sticker at its address; an empty address closes it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GifAndStickerPreviewActivityTest {

    @Test
    public void aStickerShowsFromItsAddress() throws Exception {
        File sticker = File.createTempFile("sticker", ".png");
        // ImageIO writes a real 8 by 8 PNG, so the loader is given a file it can decode.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB), "png", sticker);
        org.robolectric.android.controller.ActivityController<GifAndStickerPreviewActivity> preview = Robolectric.buildActivity(
                GifAndStickerPreviewActivity.class, new Intent().putExtra("KEY_STICKER_URL", sticker.getPath())).setup();
        ImageView image = preview.get().findViewById(R.id.ivPreview);
        // Either drawable type counts as shown, whether or not the load fades in.
        await(() -> image.getDrawable() instanceof TransitionDrawable || image.getDrawable() instanceof BitmapDrawable);
        preview.pause().stop().destroy();
    }

    @Test
    public void anEmptyGifAddressClosesThePreview() {
        GifAndStickerPreviewActivity preview = Robolectric.buildActivity(GifAndStickerPreviewActivity.class,
                new Intent().putExtra("KEY_GIF_URL", "")).setup().get();
        // Checked without idling the looper, so the finish must already have happened during
        // setup.
        assertTrue(preview.isFinishing());
    }
}
