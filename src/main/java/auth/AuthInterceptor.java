/*
 * Picks the proxy or the target auth state from the request context and passes it to the inherited
 * authenticate(): mode 0 uses the proxy state and any other mode uses the target state. Each
 * branch leaves a request alone when d reports its header. A missing context attribute is logged
 * at debug level and the request goes on without failing.
 */
package auth;

import androidx.appcompat.app.m0_2;

import auth.AuthState;

import com.elvalio.commons.logging.Log;
import com.elvalio.http.ApiClient;

import connmanager.ManagedConnection;

import httpconn.HttpConnection;

import httpcontext.HttpContext;

public final class AuthInterceptor extends AuthHandler {
    /**
     * 0 selects the proxy branch; every other value selects the target branch.
     */
    public final int mode;

    public AuthInterceptor(int paramInt) {
        super();
        this.mode = paramInt;
    }

    @Override
    public final void process(ApiClient paramHttpRequest, HttpContext HttpContext) {
        Log HttpContext2;
        ManagedConnection HttpConnection;
        AuthState AuthState;
        switch (this.mode) {
            case 0:
                // When d returns true for "Proxy-Authorization", nothing further is done to the
                // request.
                if (!((m0_2) paramHttpRequest).d("Proxy-Authorization")) {
                    HttpConnection = (ManagedConnection) HttpContext.getAttribute("http.connection");
                    if (HttpConnection == null) {
                        log.debug("HTTP connection not set in the context");
                    } else if (!((HttpConnection) HttpConnection).getRoute().isTunnelled()) {
                        AuthState = (AuthState) HttpContext.getAttribute("http.auth.proxy-scope");
                        if (AuthState == null) {
                            log.debug("Proxy auth state not set in the context");
                        } else {
                            // The debug check keeps the state string from being built when debug
                            // logging is off.
                            if (log.isDebugEnabled()) {
                                HttpContext2 = log;
                                HttpContext2.debug("Proxy auth state: " + AuthState.state);
                            }
                            authenticate(AuthState, paramHttpRequest, HttpContext);
                        }
                    }
                }
                // Mode 0 ends here whatever the outcome, so it never falls into the target branch.
                return;
            default:
                // CONNECT requests, matched without regard to case, never get target auth.
                if (!paramHttpRequest.getRequestLine().getMethod().equalsIgnoreCase("CONNECT")) {
                    if (!((m0_2) paramHttpRequest).d("Authorization")) {
                        AuthState = (AuthState) HttpContext.getAttribute("http.auth.target-scope");
                        if (AuthState == null) {
                            log.debug("Target auth state not set in the context");
                        } else {
                            if (log.isDebugEnabled()) {
                                HttpContext2 = log;
                                HttpContext2.debug("Target auth state: " + AuthState.state);
                            }
                            authenticate(AuthState, paramHttpRequest, HttpContext);
                        }
                    }
                }
        }
    }
}
