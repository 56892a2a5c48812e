package com.solnetro.base.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.solnetro.base.data.preference.PreferenceDataManager;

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

    public static String getProfilePicturePath(android.content.Context context, String number) {
        return getProfilePicturePath(number);
    }

    /** number's downloaded profile picture, or null when none has been downloaded. */
    public static Bitmap getProfilePictureAsBitmap(String number) {
        String path = getProfilePicturePath(number);
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** The path of the user's own profile picture, or null when none is stored. */
    public static String getOwnProfilePicturePath() {
        return PreferenceDataManager.getProfilePicturePath();
    }
}
