/*
 * Holds the result of a recharge-history request: an error message with a null list on failure, or
 * an empty error with the fetched records on success. Equality and hashing cover both fields.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report;

import java.util.ArrayList;
import java.util.Objects;

public final class RechargeHistories {
    public final ArrayList list;
    public final String error;

    public RechargeHistories(String error, ArrayList list) {
        this.error = error;
        this.list = list;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (!(o instanceof RechargeHistories)) {
                return false;
            } else {
                RechargeHistories that = (RechargeHistories) o;
                // Objects.equals treats two null lists as equal, so two failures with the same
                // message compare equal.
                if (!Objects.equals(this.list, that.list)) {
                    return false;
                } else if (!Objects.equals(this.error, that.error)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.list != null ? this.list.hashCode() : 0;
        return result * 31 + this.error.hashCode();
    }

    @Override
    public String toString() {
        return "RechargeHistories(list=" + this.list + ", error=" + this.error + ')';
    }
}
