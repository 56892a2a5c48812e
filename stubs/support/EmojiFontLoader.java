// Stand-in for emoji2's internal EmojiCompatInitializer.BackgroundDefaultLoader (package-private in androidx.emoji2 1.0.0); only the member the merged runnable i_2 uses.
package support;

import android.content.Context;

/** Loads the emoji font in the background for the given context. */
public final class EmojiFontLoader {
    public final Context context;

    public EmojiFontLoader(Context context) {
        this.context = context.getApplicationContext();
    }
}
