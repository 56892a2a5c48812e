package text.recognition;

import androidx.appcompat.app.d0_2;

import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import modules.ModuleVersions;
import paging.PagingLiveDataUtil;

/**
 * Chooses the text recognition module name depending on whether the Latin dynamite module is
 * present on the device.
 */
public final class LatinModuleSelector implements ModuleSelector {
    static {
        d0_2 executorSource = new d0_2(19, 0);
        new LatinModuleSelector((Executor) executorSource.b);
    }

    public final Executor executor;

    public LatinModuleSelector(Executor executor) {
        this.executor = executor;
    }

    // The result of checking if the Latin module is available on the device.
    public final AtomicReference<Boolean> cachedResult = new AtomicReference<>();

    public final boolean isLatinAvailable() {
        // Only query the module version once and reuse the cached answer afterwards.
        if (cachedResult.get() != null) {
            return (Boolean) cachedResult.get();
        }

        // A local version above zero counts as installed; zero or below selects the Play Services
        // module name.
        boolean moduleAvailable = ModuleVersions.getLocalVersion(com.google.mlkit.common.sdkinternal.h_2.c().b(), "com.google.mlkit.dynamite.text.latin") > 0;

        // Concurrent first calls may each run the lookup and store their answer. The cache is
        // never cleared, so the first answer holds for this instance's lifetime.
        cachedResult.set(moduleAvailable);
        return moduleAvailable;
    }

    public final String getModuleName() {
        
        if(true != isLatinAvailable())
            return "play-services-mlkit-text-recognition";
        else 
            return "text-recognition-latin";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LatinModuleSelector)) {
            return false;
        }
        LatinModuleSelector other = (LatinModuleSelector) obj;
        // Equality and hash use only the executor, so selectors sharing an executor are equal
        // whatever they have cached.
        return PagingLiveDataUtil.areEqual(this.executor, other.executor);
    }

    @Override
    public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.executor});
    }
}
