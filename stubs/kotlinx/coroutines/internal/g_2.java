// Stand-in for kotlinx-coroutines' internal platformExceptionHandlers (R8 name g_2.a), which app code can't reach; the handlers are found with ServiceLoader, as the library does.
package kotlinx.coroutines.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.ServiceLoader;

import kotlinx.coroutines.CoroutineExceptionHandler;

/** The coroutine exception handlers that the platform registers as services. */
public final class g_2 {

    public static final Collection<CoroutineExceptionHandler> a;

    static {
        ArrayList<CoroutineExceptionHandler> handlers = new ArrayList<>();
        for (CoroutineExceptionHandler handler : ServiceLoader.load(CoroutineExceptionHandler.class,
                CoroutineExceptionHandler.class.getClassLoader())) {
            handlers.add(handler);
        }
        a = Collections.unmodifiableList(handlers);
    }

    private g_2() {
    }
}
