package calls;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The calls the dialer has now, keyed by their SIP Call-ID. There is one registry for the
 * process; each signalling provider hands out the same one. SIPProvider.callRunning follows it:
 * set while it holds a call, cleared when the last call is removed.
 */
public final class CallRegistry {
    public static final CallRegistry instance = new CallRegistry();

    /** The running calls by Call-ID. */
    public final ConcurrentHashMap<String, CallSession> sessions = new ConcurrentHashMap<>();

    private CallRegistry() {
    }

    public static CallRegistry getInstance() {
        return instance;
    }

    /** The registry that the provider's calls are kept in. */
    public static CallRegistry forProvider(SIPProvider provider) {
        return provider != null ? provider.callRegistry : instance;
    }

    /** The call with this Call-ID, or null (also for a null id). */
    public CallSession getSession(String callId) {
        return callId == null ? null : sessions.get(callId);
    }

    public CallSession findSession(String callId) {
        return getSession(callId);
    }

    public CallSession getCall(String callId) {
        return getSession(callId);
    }

    public boolean hasCall(String callId) {
        return callId != null && sessions.containsKey(callId);
    }

    public void add(CallSession session) {
        sessions.put(session.callId.toString(), session);
        SIPProvider.callRunning = true;
    }

    /** Removes the call, closes its media and returns it (null when it was not there). */
    public CallSession remove(String callId) {
        CallSession session = callId == null ? null : sessions.remove(callId);
        if (session != null) {
            session.context.close();
        }
        SIPProvider.callRunning = !sessions.isEmpty();
        return session;
    }
}
