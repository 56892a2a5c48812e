package z3;

import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.solnetro.base.apputil.arch.AppContext;

/**
 * Resource lookup against the application context held by AppContext, for callers that have no
 * context of their own.
 */
public final class AppResources {
    private AppResources() {
    }

    /** Loads a drawable (vector drawables included) by resource id. */
    public static Drawable drawable(int resId) {
        return AppCompatResources.getDrawable(AppContext.getAccess().getContext(), resId);
    }
}
