package auth;

/**
 * HTTP context that wraps another context.
 */
public final class HttpClientContext extends org.apache.http.protocol.HttpCoreContext {

    /**
     * Returns the same object when it is already this type, so wrapping twice never nests.
     */
    public static HttpClientContext wrap(org.apache.http.protocol.HttpContext context) {
        return context instanceof HttpClientContext ? (HttpClientContext) context : new HttpClientContext(context);
    }

    /**
     * Creates new instance of {@link HttpClientContext}.
     */
    public HttpClientContext(final org.apache.http.protocol.HttpContext context) {
        super(context);
    }

}
