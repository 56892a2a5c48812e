package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.solnetro.base.apputil.arch.AppContext;

/**
 * Loads drawables, vector drawables included, on every API level.
 */
public final class DrawableHelper {
    private DrawableHelper() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /** The same with the application's context. */
    public static Drawable getDrawable(int resId) {
        return getDrawable(AppContext.getAccess().getContext(), resId);
    }
}
