package androidx.appcompat.app;

import components.RequestComponent;

/**
 * App code that R8 placed in this package: the set-up of the privacy screen's requests. waitForAnswer:
 * whether a change waits for the server's answer; component: the one that sends them. apply() puts
 * the set-up in force for the requests that follow.
 */
public final class PrivacyRequestOptions {
    public boolean waitForAnswer;
    public RequestComponent component;

    public final void apply() {
        if (component != null) {
            component.waitForAnswer = waitForAnswer;
            RequestComponent.current = component;
        }
    }
}
