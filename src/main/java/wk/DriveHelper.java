package wk;

import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.gson.Gson;
import com.koushikdutta.async.ChatBackupHelper;
import com.solnetro.base.data.api.json.JsonMessageData;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.elvalio.itelmobiledialer.ui2.backup.ChatBackupSettingsActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The chat backup on the user's drive: the backup file (the chat history in its stored form, see
 * ChatBackupHelper) is prepared locally and uploaded into the app's own data folder, replacing the one there.
 */
public final class DriveHelper {

    private static final String APP_DATA_FOLDER = "appDataFolder";
    private static final String MIME_TYPE = "text/plain";

    public final Drive drive;
    public final Executor executor = Executors.newSingleThreadExecutor();

    public DriveHelper(Drive drive) {
        this.drive = drive;
    }

    /** The local backup file. */
    public java.io.File backupFile() {
        return ProfilePicUploadDownloadHelper.getBackupFile(ChatBackupSettingsActivity.backupFileName);
    }

    /** Writes the current chat history to the local backup file. Reads the database, so off the main thread. */
    public void prepareBackup() throws IOException {
        JsonMessageData data = new JsonMessageData();
        data.initializeFromDatabase();
        String backup = new ChatBackupHelper(this, 0).encode(new Gson().toJson(data));
        try (FileOutputStream out = new FileOutputStream(backupFile())) {
            out.write(backup.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Uploads the local backup file, updating the drive's copy when there is one; returns its id. */
    public String uploadBackup() throws IOException {
        java.io.File local = backupFile();
        FileContent content = new FileContent(MIME_TYPE, local);
        FileList existing = drive.files().list()
                .setSpaces(APP_DATA_FOLDER)
                .setQ("name = '" + ChatBackupSettingsActivity.backupFileName + "'")
                .setFields("files(id)")
                .execute();
        if (existing.getFiles() != null && !existing.getFiles().isEmpty()) {
            String id = existing.getFiles().get(0).getId();
            return drive.files().update(id, new File(), content).setFields("id").execute().getId();
        }
        File metadata = new File()
                .setName(ChatBackupSettingsActivity.backupFileName)
                .setParents(Collections.singletonList(APP_DATA_FOLDER));
        return drive.files().create(metadata, content).setFields("id").execute().getId();
    }

    /** The stored text of the drive's backup file, or null when the drive holds none. */
    public String downloadBackup() throws IOException {
        FileList existing = drive.files().list()
                .setSpaces(APP_DATA_FOLDER)
                .setQ("name = '" + ChatBackupSettingsActivity.backupFileName + "'")
                .setFields("files(id)")
                .execute();
        if (existing.getFiles() == null || existing.getFiles().isEmpty()) {
            return null;
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        drive.files().get(existing.getFiles().get(0).getId()).executeMediaAndDownloadTo(out);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
