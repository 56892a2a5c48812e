/*
 * Enumerates network kinds: per-carrier Wi-Fi, 3G, social and free variants, plus generic carrier,
 * Wi-Fi, undefined and no-connection values.
 */
package com.elvalio.itelmobiledialer.signalling.services;

public enum NetworkType {
    ETISALAT_WIFI,
    ETISALAT_3G,
    ETISALAT_SOCIAL,
    ETISALAT_FREE,

    DU_WIFI,
    DU_3G,
    DU_SOCIAL,
    DU_FREE,

    UNDEFINED,
    WIFI,
    ETISALAT,
    DU,
    /** No network connection at all. */
    NO_NETWORK;

    private NetworkType()
    {
    }
}
