package com.solnetro.base.data.helper;

import com.solnetro.base.apputil.arch.AppContext;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.helper.FileUploadDownloadHelper;

import java.io.File;

/** The app's directories for pictures and media that chats upload and download. */
public final class ProfilePicUploadDownloadHelper {

    private ProfilePicUploadDownloadHelper() {
    }

    /** The directory for files that received file messages carry; the IM history uses it too. */
    public static File getReceivedMediaDirectory() {
        return FileUploadDownloadHelper.getReceivedMediaDirectory(AppContext.getAccess().getContext());
    }

    /** The local chat backup file of that name, in the app's files directory; it may not exist yet. */
    public static File getBackupFile(String fileName) {
        return new File(AppContext.getAccess().getContext().getFilesDir(), fileName);
    }

    /**
     * The profile picture file of number, or of the user when number is null, in the app's
     * "ProfilePictures" directory. Neither the file nor the directory need exist yet.
     */
    public static File getProfilePictureFile(String number) {
        File directory = new File(AppContext.getAccess().getContext().getFilesDir(), "ProfilePictures");
        return new File(directory, number == null ? "own_profile_picture.jpg" : number + ".jpg");
    }

    /** Whether the profile picture of number (the user's own when null) is on the device. */
    public static boolean checkIfProfilePictureIsAvailable(android.content.Context context, String number) {
        File file = getProfilePictureFile(number);
        return file.exists() && file.length() > 0;
    }

    /** The directory of the group pictures, in the app's files directory; created when missing. */
    public static File getGroupImageFolderDirectory() {
        File directory = new File(AppContext.getAccess().getContext().getFilesDir(), "GroupImages");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }
}
