package com.solnetro.base.util.interceptor;

import java.io.IOException;

/**
 * Thrown by NetworkInterceptor when the device has no Wi-Fi or cellular network, before the
 * request is sent. An IOException, so OkHttp hands it to the call's failure callback.
 */
public class NoInternetConnectionException extends IOException {
    public NoInternetConnectionException() {
        super("No internet connection");
    }
}
