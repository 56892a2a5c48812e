package callables;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.util.concurrent.Callable;

import wk.DriveHelper;

/**
 * A drive step run on the helper's executor, chosen by its case. 1: the id of the drive folder
 * that holds the call recordings, made when there is none yet.
 */
public final class IndexedCallable implements Callable<String> {
    public static final String CALL_RECORDS_FOLDER = "CallRecords";
    private static final String FOLDER_TYPE = "application/vnd.google-apps.folder";

    public final DriveHelper helper;
    public final int caseNo;

    public IndexedCallable(DriveHelper helper, int caseNo) {
        this.helper = helper;
        this.caseNo = caseNo;
    }

    @Override
    public String call() throws Exception {
        if (caseNo != 1) {
            throw new IllegalStateException("IndexedCallable: unknown case " + caseNo);
        }
        FileList folders = helper.drive.files().list()
                .setQ("mimeType = '" + FOLDER_TYPE + "' and name = '" + CALL_RECORDS_FOLDER + "' and trashed = false")
                .setFields("files(id)")
                .execute();
        if (folders.getFiles() != null && !folders.getFiles().isEmpty()) {
            return folders.getFiles().get(0).getId();
        }
        File folder = new File().setName(CALL_RECORDS_FOLDER).setMimeType(FOLDER_TYPE);
        return helper.drive.files().create(folder).setFields("id").execute().getId();
    }
}
