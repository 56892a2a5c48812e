package androidx.appcompat.app;

import components.RequestComponent;

/**
 * App code that R8 placed in this package: the set-up of the privacy screen's requests. a: whether
 * a change waits for the server's answer; b: the component that sends them. e() puts the set-up in
 * force for the requests that follow.
 */
public final class c1_2 {
    public boolean a;
    public RequestComponent b;

    public final void e() {
        if (b != null) {
            b.waitForAnswer = a;
            RequestComponent.current = b;
        }
    }
}
