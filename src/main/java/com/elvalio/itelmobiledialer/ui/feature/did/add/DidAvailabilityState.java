package com.elvalio.itelmobiledialer.ui.feature.did.add;

import com.solnetro.base.data.api.did.api.models.CheckAvailabilityOfDid;

import java.util.Objects;

/**
 * Result of a DID availability check: the server's answer with a null error, or no answer with the
 * failure message (both null when the server said status code 4).
 */
public final class DidAvailabilityState {
    public final CheckAvailabilityOfDid availability;
    public final String error;

    public DidAvailabilityState(CheckAvailabilityOfDid availability, String error) {
        this.availability = availability;
        this.error = error;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DidAvailabilityState)) {
            return false;
        }
        DidAvailabilityState other = (DidAvailabilityState) o;
        return Objects.equals(this.availability, other.availability) && Objects.equals(this.error, other.error);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(availability) * 31 + Objects.hashCode(error);
    }

    @Override
    public String toString() {
        return "DidAvailabilityState(availability=" + availability + ", error=" + error + ")";
    }
}
