/*
 * Loader that accepts a request only when its URI scheme starts with "http", so "https" also
 * matches. For such a request it hands the request, a fresh future and an n_2 to ion.a's method a,
 * then returns that same future. Every other request gets null.
 */
package app.loader;

import com.koushikdutta.async.future.d_2;
import com.koushikdutta.async.future.e_2;
import com.koushikdutta.async.http.f_2;
import com.koushikdutta.async.http.l_2;
import com.koushikdutta.ion.g_2;
import com.koushikdutta.ion.n_2;

public final class HttpLoader extends Loader {
    /**
     * Only 0 enables loading; any other value makes load return null for every request.
     */
    public final int kind;

    public HttpLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public final d_2 load(g_2 ion, l_2 request, e_2 callback) {
        switch (this.kind) {
            case 0:
                // A null scheme is declined here before any future is made, and so is any scheme
                // such as "ftp" that fails the prefix test.
                if (request.c.getScheme() == null || !request.c.getScheme().startsWith("http")) {
                    return null;
                }
                f_2 client = ion.a;
                n_2 responseCallback = new n_2(1, this, callback);
                // The fully qualified name is needed because e_2 is already imported from the
                // future package.
                com.koushikdutta.async.http.e_2 future = new com.koushikdutta.async.http.e_2();
                // The future passed here is the object returned below. The n_2 wraps this loader
                // and the caller's callback.
                client.a(request, 0, future, responseCallback);
                return future;
            default:return null;
        }
    }
}
