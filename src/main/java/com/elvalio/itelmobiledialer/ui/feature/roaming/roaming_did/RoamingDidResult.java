package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did;

import com.solnetro.base.data.model.did.DIDV3;

import java.util.Objects;

/**
 * Result of looking for the user's roaming DID: the DID with success true, or a null DID with
 * success false when the request failed.
 */
public final class RoamingDidResult {
    public final DIDV3 did;
    public final boolean success;

    public RoamingDidResult(DIDV3 did, boolean success) {
        this.did = did;
        this.success = success;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RoamingDidResult)) {
            return false;
        }
        RoamingDidResult other = (RoamingDidResult) o;
        return success == other.success && Objects.equals(did, other.did);
    }

    @Override
    public int hashCode() {
        return Objects.hash(did, success);
    }

    @Override
    public String toString() {
        return "RoamingDidResult(did=" + did + ", success=" + success + ")";
    }
}
