/*
 * Abstract loader contract. The subclasses shown return null from load when a request does not
 * match.
 */
package app.loader;

import com.koushikdutta.async.future.d_2;
import com.koushikdutta.async.future.e_2;
import com.koushikdutta.async.http.l_2;
import com.koushikdutta.ion.g_2;

public abstract class Loader {
    public abstract d_2 load(g_2 ion, l_2 request, e_2 callback);
}
