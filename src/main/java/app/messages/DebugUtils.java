/*
 * Two static helpers: one turns an exception's top stack frame into a synthetic frame labelled
 * with a coroutine name, and the other appends a comma-separated run of "?" placeholders to a
 * builder.
 */
package app.messages;

public abstract class DebugUtils {

    public static final StackTraceElement createCoroutineStackTrace(
            String coroutineName,
            Exception exception
    ) {
        StackTraceElement[] stackTrace = exception.getStackTrace();
        // Requires a non-empty stack trace; only the file name and line number of the first frame
        // are kept.
        StackTraceElement firstStackTraceElement = stackTrace[0];

        return new StackTraceElement(
                "_COROUTINE.".concat(coroutineName),
                "_",
                firstStackTraceElement.getFileName(),
                firstStackTraceElement.getLineNumber()
        );
    }

    public static final void appendPlaceholders(int count, StringBuilder builder) {
        for (int i = 0; i < count; i++) {
            builder.append("?");

            // Commas go only between marks, so a count of 3 gives "?,?,?" and a count of 0 or less
            // appends nothing.
            if (i < count - 1) {
                builder.append(",");
            }
        }
    }

}
