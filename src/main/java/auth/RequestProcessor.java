/*
 * Intercepts requests in one of three ways, chosen by interceptorType. Type 0 picks a cookie spec
 * for the configured policy, attaches the stored unexpired cookies that match the request origin,
 * purges expired cookies and records the spec and origin in the context. Type 1 loads cached auth
 * schemes and matching credentials into the target and proxy auth states while they are still
 * unchallenged. Any other type adds Keep-Alive connection headers based on the route. Each type
 * reads its inputs from the HTTP context and stops with a debug message when an input is missing.
 */
package auth;

import androidx.appcompat.app.m0_2;

import com.elvalio.commons.logging.impl.Jdk14Logger;
import com.elvalio.http.Header;
import com.elvalio.http.HttpHost;
import com.elvalio.http.HttpRequest;
import com.elvalio.http.HttpRequestInterceptor;
import com.elvalio.http.auth.AuthProtocolState;
import com.elvalio.http.impl.client.BasicCookieStore;
import com.elvalio.http.message.BasicHeader;
import com.elvalio.http.message.HeaderGroup;

import ig.h_2;

import java.io.PrintStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vf.i_2;

/**
 * Request interceptor that, depending on its type, adds matching cookies,
 * re-uses cached authentication schemes or sets keep-alive connection headers.
 */
public final class RequestProcessor implements HttpRequestInterceptor {
	
	 public final int interceptorType;
    
    public final Jdk14Logger log;

    public RequestProcessor(int interceptorType){
        super();
        
        // All three branches create the same logger, named after this class.
        switch (interceptorType) {
			case 0: {
				PrintStream diagnosticStream = com.elvalio.commons.logging.b_2.a;
				this.log = new Jdk14Logger(RequestProcessor.class.getName());
				break;
			}
				
			case 1: {
				PrintStream diagnosticStream = com.elvalio.commons.logging.b_2.a;
				this.log = new Jdk14Logger(RequestProcessor.class.getName());
				break;
			}

			default: {
				PrintStream diagnosticStream = com.elvalio.commons.logging.b_2.a;
				this.log = new Jdk14Logger(RequestProcessor.class.getName());
				break;
			}
		}
        
        this.interceptorType = interceptorType;
    }

	@Override
	public final void process(final HttpRequest request, final vg.a context) {
		
		switch (interceptorType) {
			case 0: {
				// Adds the stored cookies that match the request
				if (request.getRequestLine().getMethod()
						.equalsIgnoreCase("CONNECT")) {
					return;
				}

				// wrap reuses the context if it is already an HttpClientContext; otherwise it
				// wraps it for the attribute lookups below.
				HttpClientContext clientContext = HttpClientContext.wrap(context);

				BasicCookieStore cookieStore = (BasicCookieStore) clientContext.a(
						"http.cookie-store", BasicCookieStore.class);
				// Each required attribute that is missing ends processing with a debug message and
				// no headers added.
				if (cookieStore == null) {
					this.log.debug("Cookie store not specified in HTTP context");
					return;
				}

				cg.a registry = (cg.a) clientContext.a(
						"http.cookiespec-registry", cg.a.class);
				if (registry == null) {
					this.log.debug("CookieSpec registry not specified in HTTP context");
					return;
				}

				HttpHost target = (HttpHost) clientContext.a(
						"http.target_host", HttpHost.class);
				if (target == null) {
					this.log.debug("Target host not set in the context");
					return;
				}

				fg.b_2 route = (fg.b_2) clientContext.a(
						"http.route", fg.a.class);
				if (route == null) {
					this.log.debug("Connection route not set in the context");
					return;
				}

				xf.b_2 config = (xf.b_2) clientContext.a(
						"http.request-config", xf.b_2.class);
				// The policy is field e of the request config, or of xf.b_2.q when no config is
				// set, and becomes "default" when that is null.
				String policy = (config == null ? xf.b_2.q : config).e;
				if (policy == null) {
					policy = "default";
				}
				if (this.log.isDebugEnabled()) {
					this.log.debug("CookieSpec selected: ".concat(policy));
				}

				// Takes the URI from the request when it is a zf.g_2, and otherwise parses the
				// request line. A malformed URI leaves the path null, and whenever he.d_2.y(path)
				// is true the origin path becomes "/".
				URI requestUri = null;
				if (request instanceof zf.g_2) {
					requestUri = ((zf.g_2) request).getURI();
				} else {
					try {
						requestUri = new URI(request.getRequestLine().getUri());
					} catch (URISyntaxException ignored) {
					}
				}
				String path = requestUri != null ? requestUri.getPath() : null;

				String hostName = target.getHostName();
				int port = target.getPort();
				// A negative target port is replaced by the route's target port, and a port still
				// negative becomes 0. Example: target port -1 with route port 443 gives origin
				// port 443.
				if (port < 0) {
					port = route.getTargetHost().getPort();
				}

				boolean expired = false;
				ig.d_2 origin = new ig.d_2(hostName, port < 0 ? 0 : port,
						he.d_2.y(path) ? "/" : path, route.isSecure());

				vf.e_2 specProvider = (vf.e_2) registry;
				Object specFactory;
				// Field a of the registry picks the factory that builds the spec for the policy: 0
				// picks vf.d_2 and any other value picks h_2.
				switch (specProvider.a) {
					case 0:
						specFactory = new vf.d_2(specProvider, policy);
						break;
					default:
						specFactory = new h_2(specProvider, policy);
						break;
				}
				ig.e_2 cookieSpec = ((ig.g_2) specFactory).a(clientContext);

				List<ig.b_2> cookies = cookieStore.getCookies();
				List<ig.b_2> matchedCookies = new ArrayList<>();
				Date now = new Date();
				// An expired cookie is never sent; it only flags that the store needs purging,
				// done once after the loop with the same instant.
				for (ig.b_2 cookie : cookies) {
					if (!cookie.isExpired(now)) {
						if (cookieSpec.a(cookie, origin)) {
							if (this.log.isDebugEnabled()) {
								this.log.debug("Cookie " + cookie + " match " + origin);
							}
							matchedCookies.add(cookie);
						}
					} else {
						if (this.log.isDebugEnabled()) {
							this.log.debug("Cookie " + cookie + " expired");
						}
						expired = true;
					}
				}
				if (expired) {
					cookieStore.clearExpired(now);
				}

				if (!matchedCookies.isEmpty()) {
					// The spec formats all matched cookies into headers, and each header is added
					// to the request.
					for (Header header : (List<Header>) cookieSpec.c(matchedCookies)) {
						((m0_2) request).a(header);
					}
				}

				if (cookieSpec.getVersion() > 0) {
					Header versionHeader = cookieSpec.getVersionHeader();
					if (versionHeader != null) {
						((m0_2) request).a(versionHeader);
					}
				}

				// The spec and origin are stored even when no cookie matched.
				context.setAttribute("http.cookie-spec", cookieSpec);
				context.setAttribute("http.cookie-origin", origin);
				break;
			}
				
			case 1: {
				// Pre-emptively re-uses cached auth schemes for target and proxy
		        HttpClientContext clientContext = HttpClientContext.wrap(context);
		        
		        ng.b_2 authCache = (ng.b_2) clientContext.a(
		                "http.auth.auth-cache", ng.b_2.class);
		        if (authCache == null) {
		            this.log.debug("Auth cache not set in the context");
		            return;
		        }
		        
		        ng.c_2 credsProvider = (ng.c_2) clientContext.a(
		                "http.auth.credentials-provider", ng.c_2.class);
		        if (credsProvider == null) {
		            this.log.debug("Credentials provider not set in the context");
		            return;
		        }
		        
		        fg.b_2 route = (fg.b_2) clientContext.a(
		                "http.route", fg.a.class);
		        if (route == null) {
		            this.log.debug("Route info not set in the context");
		            return;
		        }
		       
		        HttpHost target = (HttpHost) clientContext.a(
		                "http.target_host", HttpHost.class);
		        if (target == null) {
		            this.log.debug("Target host not set in the context");
		            return;
		        }
		       
		        // A target without a port is rebuilt with the route's target port before the cache
		        // lookup.
		        if (target.getPort() < 0) {
		            target = new HttpHost(
		                    target.getHostName(),
		                    route.getTargetHost().getPort(),
		                    target.getSchemeName());
		        }
		          
		        vf.g_2 targetState = (vf.g_2) clientContext.a(
		                "http.auth.target-scope", vf.g_2.class);
		        
		        // A cached scheme is applied only while the state is UNCHALLENGED; a null state or
		        // any other state skips the target.
		        if (targetState != null && targetState.a == AuthProtocolState.UNCHALLENGED) {
		            vf.h_2 authScheme = authCache.a(target);
		            if (authScheme != null) {
		                reuseCachedAuth(target, authScheme, targetState, credsProvider);
		            }
		        }
		        
		        HttpHost proxy  = route.getProxyHost();
		        
		        vf.g_2 proxyState = (vf.g_2) clientContext.a(
		                "http.auth.proxy-scope", vf.g_2.class);
		        // The proxy is handled the same way, but only when the route has one.
		        if (proxy != null && proxyState != null && proxyState.a == AuthProtocolState.UNCHALLENGED) {
		            vf.h_2 authScheme = authCache.a(proxy);
		            if (authScheme != null) {
		                reuseCachedAuth(proxy, authScheme, proxyState, credsProvider);
		            }
		        }
		        break;
			}

			// A CONNECT request only gets Proxy-Connection: Keep-Alive, which updateHeader sets in
			// place of any existing value.
			default:
				// Sets keep-alive headers depending on the connection route
				if (request.getRequestLine().getMethod()
						.equalsIgnoreCase("CONNECT")) {
					((HeaderGroup) ((m0_2) request).a).updateHeader(new BasicHeader("Proxy-Connection",
							"Keep-Alive"));
				} else {
					fg.b_2 route = (fg.b_2) HttpClientContext.wrap(context)
							.a("http.route", fg.a.class);

					if (route == null) {
						log.debug("Connection route not set in the context");
						return;
					}

					// Connection: Keep-Alive is added for a direct route with hop count 1, or for
					// a tunnelled route, unless the request already has a Connection header.
					if ((route.getHopCount() == 1 || route.isTunnelled())
							&& !((m0_2) request).d("Connection")) {
						((m0_2) request).b("Connection",
								"Keep-Alive");
					}
					// Proxy-Connection: Keep-Alive is added only for a two-hop route that is not
					// tunnelled, unless the request already has one.
					if (route.getHopCount() == 2 && !route.isTunnelled()
							&& !((m0_2) request).d("Proxy-Connection")) {
						((m0_2) request).b("Proxy-Connection",
								"Keep-Alive");
					}
				}
				break;
		}
	}
	
	/**
	 * Looks up credentials by host and scheme name. When they are found, the scheme and
	 * credentials are loaded into the auth state through e(); without them the state is left
	 * unchanged and a debug note is logged.
	 */
	public final void reuseCachedAuth(
            final HttpHost host,
            final vf.h_2 authScheme,
            final vf.g_2 authState,
            final ng.c_2 credsProvider) {
        String authSchemeName = authScheme.getSchemeName();
        if (this.log.isDebugEnabled()) {
            this.log.debug("Re-using cached '" + authSchemeName + "' auth scheme for " + host);
        }
        
        i_2 credentials = credsProvider.a(
                new vf.f_2(host, null, authSchemeName));
        
        if (credentials != null) {
            authState.e(authScheme, credentials);
        } else {
            this.log.debug("No credentials for preemptive authentication");
        }
    }

}
