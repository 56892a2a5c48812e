package com.solnetro.base.data;

import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;

import java.io.File;

/** Where the profile pictures downloaded for numbers are on the device. */
public final class ProfilePictureDataProvider {
    private ProfilePictureDataProvider() {
    }

    /** The path of number's profile picture, or null when none has been downloaded. */
    public static String getProfilePicturePath(String number) {
        if (number == null) {
            return null;
        }
        File file = ProfilePicUploadDownloadHelper.getProfilePictureFile(number);
        return file.exists() && file.length() > 0 ? file.getAbsolutePath() : null;
    }
}
