package core;

import android.content.Context;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.common.CommonData;

/** Loads the data that the app's lists read all the time, once the database is ready. */
public final class CoreInitializer {

    private CoreInitializer() {
    }

    /** Gives the string supplier its context and loads the in-memory copies (blocked numbers). */
    public static void initialize(Context context) {
        Supplier.initialize(context);
        CommonData.initialize(context);
    }
}
