package com.elvalio.itelmobiledialer.provider;

/**
 * Sign-up providers; ordinal() follows declaration order, so reordering changes ordinals.
 */
public enum SignupProviderFactory$ProviderTypes {
    FIREBASE_AUTH,
    HUAWEI_AUTH
}
