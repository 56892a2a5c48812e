package androidx.emoji2.text;

import android.content.Context;

/**
 * The app's holder of one request and its listener, shared by two users. A pin-details login
 * request: a the context, c the user name, d the password, e the listener. A Wi-Fi scan round: a the
 * context, c the WifiManager, e the scan callback, and b set once this round's results were handled.
 */
public final class q_2 {
    public final Context a;
    public boolean b;
    public Object c;
    public Object d;
    public Object e;

    public q_2(Context context, String userName, String password, Object listener) {
        this.a = context;
        this.c = userName;
        this.d = password;
        this.e = listener;
    }
}
