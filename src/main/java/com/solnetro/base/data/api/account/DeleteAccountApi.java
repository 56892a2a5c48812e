/*
 * Sends a request with no parameters to the account-deletion route when a connection is available.
 * Otherwise it calls the callback's onFailed at once with a connection-error string and sends
 * nothing.
 */
package com.solnetro.base.data.api.account;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.dialer.appdata.R;

import callback.ApiCallback;

public class DeleteAccountApi {
    private static final String route = "api/v2/pinPermanentDeleteAPI.jsp";

    public static void deleteAccount(ApiCallback listener) {
        if (Util.hasConnection(AppContext.getAccess().getContext())) {
            ApiClient.getInstance().requestAsyncFlagged(route, null, null,
                    listener, false);
        } else {
            listener.onFailed(Supplier.getString(R.string.error_connection_to_signup_server_failed));
        }
    }
}
