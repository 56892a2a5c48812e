package com.solnetro.base.apputil.dialer;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Values the dialer service shares with the screens. */
public final class DialerServiceValues {

    /** Base address of the billing pages, as provisioning gave it. */
    public static volatile String BILLING_URL = "";

    /** The call ids of the messages whose file is being uploaded or downloaded now. */
    public static final Set<String> fileUploadDownloadProgressQueue = ConcurrentHashMap.newKeySet();

    private DialerServiceValues() {
    }
}
