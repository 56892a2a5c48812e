/*
 * Immutable pair of a state list and an error message, posted by StateListCallback for the add
 * flow. Equality and hashing compare both fields by value.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.add;

import java.util.List;
import java.util.Objects;

public final class DidStateList {
    public final List states;
    public final String error;

    public DidStateList(List states, String error) {
        this.states = states;
        this.error = error;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DidStateList)) {
            return false;
        }
        DidStateList other = (DidStateList) o;
        if (!Objects.equals(this.states, other.states)) {
            return false;
        }
        return Objects.equals(this.error, other.error);
    }

    @Override
    public int hashCode() {
        // Null fields count as 0. For example, a null list with error "x" hashes to 0 * 31 + 120 =
        // 120.
        int result = (states == null ? 0 : states.hashCode()) * 31;
        return result + (error != null ? error.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DidStateList(states=" + states + ", error=" + error + ")";
    }
}
