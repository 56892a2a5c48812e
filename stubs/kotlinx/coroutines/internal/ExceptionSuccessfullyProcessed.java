// Stand-in for kotlinx-coroutines' internal object ExceptionSuccessfullyProcessed, which Kotlin code outside the library can't name; same members as the library class (INSTANCE), so library code that uses it keeps working.
package kotlinx.coroutines.internal;

/** Thrown by a platform exception handler to say it fully handled the exception. */
public final class ExceptionSuccessfullyProcessed extends Exception {
    public static final ExceptionSuccessfullyProcessed INSTANCE = new ExceptionSuccessfullyProcessed();

    private ExceptionSuccessfullyProcessed() {
    }
}
