package e2e;

import com.elvalio.itelmobiledialer.service.DialerService;

/** Keeps the end-to-end side up to date with the app users the dialer learns of. */
public final class E2eKeyManager {
    private E2eKeyManager() {
    }

    /** A new app user: its buddy info (devices, caller id) is fetched from the IM server. */
    public static void onSubscriberAdded(String number) {
        DialerService.fetchBuddyInfo(number);
    }
}
