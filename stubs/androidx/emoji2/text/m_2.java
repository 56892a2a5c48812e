// Stand-in for emoji2's internal callback of EmojiCompatInitializer.BackgroundDefaultLoader (anonymous in androidx.emoji2 1.0.0); passes the outcome on and shuts the loading pool down.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

public final class m_2 extends EmojiCompat.MetadataRepoLoaderCallback {
    private final EmojiCompat.MetadataRepoLoaderCallback callback;
    private final ThreadPoolExecutor executor;

    public m_2(EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    /** Starts loading the config's metadata (its loader is package-private in EmojiCompat.Config). */
    public static void load(EmojiCompat.Config config, m_2 callback) {
        config.mMetadataLoader.load(callback);
    }

    @Override
    public void onLoaded(MetadataRepo metadataRepo) {
        try {
            callback.onLoaded(metadataRepo);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
