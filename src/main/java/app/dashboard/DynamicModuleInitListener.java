/*
 * Logs how many modules a dynamic module load reported.
 */
package app.dashboard;

import app.callback.ResultListener;
import app.module.ModuleState;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Logs dynamic module initialization results.
 */
public final class DynamicModuleInitListener implements ResultListener {
    @Override
    public void onResult(Object obj) {
        List arrayList;
        // The result must be a ModuleState or the cast throws; null modules count as 0, otherwise
        // the list is copied and its size is logged.
        ModuleState state = (ModuleState) obj;
        if (state.modules != null) {
            arrayList = new ArrayList(state.modules);
        } else {
            arrayList = new ArrayList();
        }
        Timber.i("DynamicModuleInit: %s", arrayList.size());
    }
}
