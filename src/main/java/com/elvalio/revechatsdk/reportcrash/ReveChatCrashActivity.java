/*
 * Activity shown with a crash Throwable that lets the user email its report or dismiss it. The
 * send path first needs write access to external storage: sendMail asks for it with request code 6
 * when it is missing, and onRequestPermissionsResult continues into sendCrashReport once it is
 * granted. sendCrashReport writes the stack trace to error.txt in a folder named after the app
 * under external storage and shares that file through a FileProvider, with the exception text as
 * the body. It then opens a chooser with request code 1, whose result finishes the activity just
 * as dontSend does.
 */
package com.elvalio.revechatsdk.reportcrash;

import kotlin.jvm.internal.Intrinsics;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.google.firebase.crashlytics.internal.common.ChatSdkConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import androidx.core.app.ActivityCompat;

import com.elvalio.revechatsdk.R;

public class ReveChatCrashActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.revechatsdk_activity_send_log);
    }

    public void sendMail(View view) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            sendCrashReport();
        } else {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, permissions, 6);
        }

    }

    public final void sendCrashReport() {
        Bundle bundle = getIntent().getExtras();
        // The launching Intent must carry a Serializable Throwable under "exception"; without
        // extras or that key, a NullPointerException follows.
        Throwable exception = (Throwable) bundle.getSerializable("exception");

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"crash-reports@support.example"});
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Crash Report");

        intent.putExtra(android.content.Intent.EXTRA_TEXT, exception.toString());

        String appname = ChatSdkConfig.appName(this);
        try {
            File folder = new File(Environment
                    .getExternalStorageDirectory() + "/" + appname);
            // mkdir returns false when the folder already exists, and that result is ignored, so
            // later reports reuse the folder and overwrite error.txt.
            folder.mkdir();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String path = Intrinsics.stringPlus(Environment
                .getExternalStorageDirectory() + "/" + appname + "/", "error.txt");

        File erroFile = new File(path);
        PrintStream ps = null;
        try {
            ps = new PrintStream(erroFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (ps != null) {
            exception.printStackTrace(ps);
            ps.close();
        }

        // The authority must match a FileProvider declared for this package whose paths cover the
        // file, or getUriForFile throws IllegalArgumentException; the read-grant flag lets the
        // chosen mail app open the file.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", erroFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.setType("message/rfc822");

        startActivityForResult(Intent.createChooser(intent, "Crash detected,Send mail to developer:"), 1);
    }

    public void dontSend(View view) {
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            dontSend(null);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked and the request code is not, so any result that grants
        // write permission in first place starts the send.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (permissions[0]) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    sendCrashReport();
                    break;
            }

        }
    }

}
