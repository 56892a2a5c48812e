// Stand-in for kotlinx-coroutines' internal DiagnosticCoroutineContextException, which Kotlin code outside the library can't construct; same members as the library class.
package kotlinx.coroutines.internal;

import kotlin.coroutines.CoroutineContext;

/** Carries a coroutine context as a suppressed exception, for diagnostics only. */
public final class DiagnosticCoroutineContextException extends RuntimeException {
    private final transient CoroutineContext context;

    public DiagnosticCoroutineContextException(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(context);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
