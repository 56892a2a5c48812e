package com.elvalio.itelmobiledialer.ui.feature.did.add;

import com.solnetro.base.data.model.did.DIDV3;

import java.util.List;
import java.util.Objects;

/**
 * Result of a DID list request: the DIDs with a null message, or a null list with the server's
 * message (both null when the server had no DIDs to offer).
 */
public final class DidListResult {
    public final List<DIDV3> didList;
    public final String message;

    public DidListResult(List<DIDV3> didList, String message) {
        this.didList = didList;
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DidListResult)) {
            return false;
        }
        DidListResult other = (DidListResult) o;
        return Objects.equals(didList, other.didList) && Objects.equals(message, other.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(didList, message);
    }

    @Override
    public String toString() {
        return "DidListResult(didList=" + didList + ", message=" + message + ")";
    }
}
