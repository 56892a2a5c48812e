package auth;

/**
 * HTTP context that wraps another context.
 */
public final class HttpClientContext extends vg.e_2 {

    /**
     * Returns the same object when it is already this type, so wrapping twice never nests.
     */
    public static HttpClientContext wrap(vg.d_2 context) {
        return context instanceof HttpClientContext ? (HttpClientContext) context : new HttpClientContext(context);
    }

    /**
     * Creates new instance of {@link HttpClientContext}.
     */
    public HttpClientContext(final vg.d_2 context) {
        super(context);
    }

}
