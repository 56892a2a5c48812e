package imageload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elvalio.itelmobiledialer.chat.tenor.tools.params.GlideTaskParams;

import timber.log.Timber;

/**
 * Watches a Glide load made for these task params: a failure is logged with the URL. It lets Glide
 * go on either way (the error or the resource is still set on the target).
 */
public final class ImageRequestListener<R> implements RequestListener<R> {

    private final GlideTaskParams params;

    public ImageRequestListener(GlideTaskParams params) {
        this.params = params;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<R> target, boolean isFirstResource) {
        Timber.w(e, "image load failed: %s", params.getPath());
        return false;
    }

    @Override
    public boolean onResourceReady(@NonNull R resource, @NonNull Object model, Target<R> target, @NonNull DataSource dataSource, boolean isFirstResource) {
        Timber.d("image loaded: %s", params.getPath());
        return false;
    }
}
