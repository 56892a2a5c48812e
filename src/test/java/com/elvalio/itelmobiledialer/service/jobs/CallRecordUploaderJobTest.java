package com.elvalio.itelmobiledialer.service.jobs;

import android.app.job.JobParameters;
import android.content.ClipData;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/**
 * The call-record uploader run by the job scheduler: the Drive upload needs a Google account
 * signed in (a sign-in service, not had here), so with none the job takes the recording's path,
 * queues no upload and reports that no work goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRecordUploaderJobTest {

    @Test
    public void withNoGoogleAccountTheJobQueuesNoUpload() {
        PersistableBundle extras = new PersistableBundle();
        extras.putString("KEY_RECORDER_FILE_PATH", "/sdcard/CallRecords/8801719000781.amr");
        JobParameters params = ReflectionHelpers.callConstructor(JobParameters.class,
                from(IBinder.class, null), from(String.class, null), from(int.class, 781),
                from(PersistableBundle.class, extras), from(Bundle.class, new Bundle()),
                from(ClipData.class, null), from(int.class, 0), from(boolean.class, false),
                from(boolean.class, false), from(boolean.class, false), from(Uri[].class, null),
                from(String[].class, null), from(Network.class, null));
        CallRecordUploaderJob job = Robolectric.buildService(CallRecordUploaderJob.class).create().get();

        assertFalse(job.onStartJob(params));
        assertEquals("/sdcard/CallRecords/8801719000781.amr", job.filePath);
        assertNull(job.driveService);
    }
}
