package com.elvalio.itelmobiledialer.provider;

/**
 * Kinds of sign-up provider the app can make (util.Logger.createProvider makes them).
 */
public final class SignupProviderFactory {

    private SignupProviderFactory() {
    }

    /**
     * Sign-up providers; ordinal() follows declaration order, so reordering changes ordinals.
     */
    public enum ProviderTypes {
        FIREBASE_AUTH,
        HUAWEI_AUTH
    }
}
