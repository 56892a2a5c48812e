/*
 * Immutable result of the profile info upload, read by ProfileInfoUpdateObserver. isSuccess
 * decides between moving on and showing an error, and an isSuccessException of true turns a
 * success into the generic error. Equality compares both flags and the message.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UploadProfileInfo {

    @Nullable
    public final Boolean isSuccess, isSuccessException;

    @NotNull
    public final String message;

    public UploadProfileInfo(@Nullable Boolean isSuccess, @Nullable Boolean isSuccessException) {
        this.isSuccess = isSuccess;
        this.isSuccessException = isSuccessException;
        // This constructor always sets message to empty, so two results built with equal flags are
        // equal.
        this.message = "";
    }

    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("UploadProfileInfo(isSuccess=");
        sb.append(isSuccess);
        sb.append(", isSuccessException=");
        sb.append(isSuccessException);
        sb.append(", string=");
        sb.append(message);
        sb.append(")");
        return sb.toString();
    }

    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadProfileInfo)) {
            return false;
        }
        UploadProfileInfo uploadProfileInfo = (UploadProfileInfo) obj;
        if (!Objects.equals(isSuccess, uploadProfileInfo.isSuccess)) {
            return false;
        }
        if (!Objects.equals(isSuccessException, uploadProfileInfo.isSuccessException)) {
            return false;
        }
        return Objects.equals(message, uploadProfileInfo.message);
    }

    public final int hashCode() {
        Boolean success = isSuccess;
        // Null flags hash as 0, and the fields are combined with multiplier 31 so the hash agrees
        // with equals.
        int hashCode = (success == null ? 0 : success.hashCode()) * 31;
        Boolean successException = isSuccessException;
        return message.hashCode() + ((hashCode + (successException != null ? successException.hashCode() : 0)) * 31);
    }
}
