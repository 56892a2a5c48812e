/*
 * Immutable snapshot of one picture download: a saved file path on success, an error on failure,
 * or a progress value while the download runs. NidPictureDownloadListener posts these states to
 * the view model, and ProfileInfoUpdateObserver checks whether a state is null and whether its
 * filePath is set to decide what to show.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update;

import com.elvalio.api.fileApi.FileApiError;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public final class DownloadProfilePictureState {

    @Nullable
    public final String filePath;

    @Nullable
    public final FileApiError fileApiError;

    public final int progress;

    // Each set bit of defaultsMask makes the matching argument take its default value.
    public DownloadProfilePictureState(@Nullable String str, @Nullable FileApiError error, int progress, int defaultsMask) {
        // Bit 1 clears the path, bit 2 clears the error and bit 4 sets progress to -1. For
        // example, mask 6 keeps only the path, mask 5 keeps only the error, and mask 3 keeps only
        // the progress.
        str = (defaultsMask & 1) != 0 ? null : str;
        error = (defaultsMask & 2) != 0 ? null : error;
        progress = (defaultsMask & 4) != 0 ? -1 : progress;
        this.filePath = str;
        this.fileApiError = error;
        this.progress = progress;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DownLoadProfilePicture(filePath=");
        sb.append(filePath);
        sb.append(", fileApiError=");
        sb.append(fileApiError);
        sb.append(", i=");
        sb.append(progress);
        sb.append(")");
        return sb.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadProfilePictureState)) {
            return false;
        }
        DownloadProfilePictureState downLoadProfilePictureState = (DownloadProfilePictureState) obj;
        if (!Objects.equals(filePath, downLoadProfilePictureState.filePath)) {
            return false;
        }
        if (!Objects.equals(fileApiError, downLoadProfilePictureState.fileApiError)) {
            return false;
        }
        return progress == downLoadProfilePictureState.progress;
    }

    public final int hashCode() {
        String str = this.filePath;
        // Combines the three fields with multiplier 31 and counts a null field as 0, so two states
        // that are equal by equals give the same hash.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        FileApiError error = this.fileApiError;
        return Integer.hashCode(progress) + ((hashCode + (error != null ? error.hashCode() : 0)) * 31);
    }
}
