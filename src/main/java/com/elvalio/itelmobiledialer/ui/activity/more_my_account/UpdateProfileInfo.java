/*
 * Immutable pair of a success flag and a message, the value that ProfileUpdateObserver shows in
 * its result dialog. Equality compares both fields, and the message comparison is null-safe.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateProfileInfo {

    public final boolean isSuccess;
    public final String message;

    public UpdateProfileInfo(boolean isSuccess, String message) {
        this.isSuccess = isSuccess;
        this.message = message;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdateProfileInfo)) {
            return false;
        }
        UpdateProfileInfo other = (UpdateProfileInfo) o;
        if (isSuccess != other.isSuccess) {
            return false;
        }
        return Intrinsics.areEqual(message, other.message);
    }

    @Override
    public final int hashCode() {
        // Worked example: with isSuccess true the value is the message hash plus 31; with false it
        // is the message hash plus 0.
        return message.hashCode() + (isSuccess ? 1 : 0) * 31;
    }

    @Override
    public final String toString() {
        return "UpdateProfileInfo(isSuccess=" + isSuccess + ", message=" + message + ")";
    }
}
