/*
 * Intercepts requests in one of two modes. Mode 0 copies the "http.default-headers" collection
 * from the request parameters onto every request except CONNECT. Any other mode sets User-Agent
 * from the "http.useragent" parameter when the request has no User-Agent.
 */
package auth;

import androidx.appcompat.app.m0_2;

import com.elvalio.http.Header;
import com.elvalio.http.HttpRequest;
import com.elvalio.http.HttpRequestInterceptor;

import java.util.Collection;

/**
 * Request interceptor that adds the default headers or the User-Agent header to the request.
 */
public final class DefaultHeadersInterceptor implements HttpRequestInterceptor {

    public int mode;
    public final Object fallbackValue;

    public DefaultHeadersInterceptor(int ctype)
	{
		// ctype 1 selects the User-Agent mode; every other value selects mode 0.
		this(ctype == 1 ? 1 : 0, 0);
	}

	public DefaultHeadersInterceptor(int mode, int fallbackValue)
	{
		this.mode = mode;
		this.fallbackValue = null;
	}

    @Override
    public final void process(final HttpRequest request, final vg.a context) {
    	switch (mode) {
			case 0:
				// CONNECT requests get no default headers; other requests get every header in the
				// collection, added in order.
				if (!request.getRequestLine().getMethod()
						.equalsIgnoreCase("CONNECT")) {

					// Add default headers
					Collection<? extends Header> defHeaders = (Collection<? extends Header>) ((m0_2) request)
							.i().getParameter(
									"http.default-headers");
					if (defHeaders == null) {
						defHeaders = (Collection) fallbackValue;
					}
					if (defHeaders != null) {
						for (Header defHeader : defHeaders) {
							((m0_2) request).a(defHeader);
						}
					}
				}
				break;

			default:
				// An existing User-Agent is never replaced. A null parameter set or a missing
				// parameter leaves the request unchanged unless the fallback is non-null.
				if (!((m0_2) request).d("User-Agent")) {
					String s = null;
					ug.b_2 params = ((m0_2) request).i();
					if (params != null)
						s = (String) params.getParameter("http.useragent");
					if (s == null)
						s = (String) fallbackValue;
					if (s != null)
						((m0_2) request).b("User-Agent", s);
				}
				break;
		}

    }

}
