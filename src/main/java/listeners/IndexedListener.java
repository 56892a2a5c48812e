/*
 * Uploads a call recording to Google Drive once the folder id arrives as a task's success value.
 * The blocking Drive request runs on the drive service's executor, and only its outcome is logged.
 * There is no retry on failure.
 */
package listeners;

import com.elvalio.itelmobiledialer.service.jobs.CallRecordUploaderJob;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.model.File;

import java.net.URLConnection;
import java.util.Collections;

import timber.log.Timber;

/**
 * A drive task's answer, chosen by its case. 3: the call-record uploader's folder id is known, so
 * the job's recording (its filePath) is uploaded into that folder on the helper's executor.
 */
public final class IndexedListener implements OnSuccessListener<String> {
    public final Object target;
    public final int caseNo;

    public IndexedListener(Object target, int caseNo) {
        this.target = target;
        this.caseNo = caseNo;
    }

    @Override
    public void onSuccess(String folderId) {
        // Only case 3 is handled; any other case throws.
        if (caseNo != 3) {
            throw new IllegalStateException("IndexedListener: unknown case " + caseNo);
        }
        CallRecordUploaderJob job = (CallRecordUploaderJob) target;
        java.io.File recording = new java.io.File(job.filePath);
        // The type is guessed from the file name's extension; when the extension is unknown, the
        // upload falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(recording.getName());
        FileContent content = new FileContent(type == null ? "application/octet-stream" : type, recording);
        // Setting the parent puts the file into the given folder under the recording's local file
        // name.
        File metadata = new File().setName(recording.getName()).setParents(Collections.singletonList(folderId));
        // execute blocks, so it runs on the drive executor rather than the caller's thread; only
        // the new file's id is requested and logged.
        Tasks.call(job.driveService.executor,
                () -> job.driveService.drive.files().create(metadata, content).setFields("id").execute().getId())
                .addOnSuccessListener(id -> Timber.d("call recording %s uploaded as %s", recording.getName(), id))
                .addOnFailureListener(e -> Timber.e(e, "call recording upload failed"));
    }
}
