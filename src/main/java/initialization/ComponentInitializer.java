package initialization;

import android.content.Context;

import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.imbackend.data.UserDataManager;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.IMHistoryResponseHandler;
import com.elvalio.itelmobiledialer.service.DialerHistoryFetchListener;

/**
 * Makes ready the IM components a history fetch relies on, before the first fetch: the IM
 * preferences (UserDataManager opens them once, and misses them when the context was not set yet)
 * and the response handler singleton, whose construction creates the fetching util it shares,
 * and the app's side of the fetch (WebSocketManager.imHistoryFetchListener) when none is
 * registered yet.
 */
public final class ComponentInitializer {

    private ComponentInitializer() {
    }

    public static synchronized void initialize() {
        if (UserDataManager.Companion.getSharedPreferences() == null && WebSocketManager.context != null) {
            UserDataManager.Companion.setSharedPreferences(
                    WebSocketManager.context.getSharedPreferences("lib_preference", Context.MODE_PRIVATE));
        }
        if (WebSocketManager.imHistoryFetchListener == null && WebSocketManager.context != null) {
            WebSocketManager.imHistoryFetchListener = new DialerHistoryFetchListener(WebSocketManager.context);
        }
        IMHistoryResponseHandler.Companion.getHistoryHandler();
    }
}
