/*
 * Runs the first-run backup screen. It binds the layout to a BackupInFirstRunViewModel and
 * handler, watches two failure signals, and may skip straight to PrepareDialerActivity.
 * onActivityResult handles two results: a Google sign-in (code 1) is passed to sign-in callbacks,
 * and a picked file (code 1010) is copied into the app's external "temp" folder. The copy is read
 * as text, decoded by ChatBackupHelper and parsed with Gson into JsonMessageData, which goes to
 * Executor with a BackgroundTaskRunner. After a file result the user always moves on to
 * PrepareDialerActivity.
 */
package com.elvalio.itelmobiledialer.ui.activity.back_up_first_run;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.u_2;
import androidx.work.o_2;

import app.databinding.BackupFirstRunBinding;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.koushikdutta.async.ChatBackupHelper;
import com.nurutalk.app.R;
import com.solnetro.base.data.api.json.JsonMessageData;
import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PrepareDialerActivity;
import com.elvalio.itelmobiledialer.ui.fragment.more.BackgroundTaskRunner;
import com.elvalio.itelmobiledialer.util.AppConstants;

import toolbar.ToolbarHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import timber.log.Timber;

public class BackupInFirstRunActivity extends BaseActivity {

  /**
   * Request code matched in onRequestPermissionsResult; only results with this code are checked
   * for denials.
   */
  public static final int CODE = 0;

  /**
   * Public so the handlers and sign-in callbacks built below work on the same instance.
   */
  public BackupInFirstRunViewModel viewModel;


  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BackupFirstRunBinding binding = (BackupFirstRunBinding) DataBindingUtil.setContentView(this, R.layout.activity_backup_restore_in_first_run);

    ToolbarHelper.setUpToolbar(this, getString(R.string.backup_now), true);

    viewModel = new ViewModelProvider(this).get(BackupInFirstRunViewModel.class);

    binding.setViewModel(viewModel);
    binding.setHandler(new BackupInFirstRunHandlers(this, viewModel));
    binding.setLifecycleOwner(this);

    // Both failure LiveData use the same observer type, told apart only by the integer passed in.
    viewModel.getGoogleLoginFailed().observe(
            this, new BackupResultObserver(this, 0)
    );

    viewModel.getBackupSearchFailed().observe(
            this, new BackupResultObserver(this, 1)
    );

    // Cleared on every creation; it is set to true only once a successful sign-in result comes
    // back.
    viewModel.getSignInInProgress().setValue(false);

    // When o_2.e is false the screen is skipped entirely and this activity finishes before any
    // restore.
    if (!o_2.e) {
      navigateToPrepareDialer();
    }
  }

  public final void navigateToPrepareDialer() {
    int logLevel = AppConstants.logLevel;

    // CLEAR_TOP plus finish() removes this screen from the back stack; the restored flag is false
    // on every path, even after an import.
    Intent intent = new Intent(this, PrepareDialerActivity.class)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("KEY_IS_BACK_UP_RESTORED", false);
    startActivity(intent);
    finish();
  }

  @Override
  public final void
  onActivityResult(int requestCode, int resultCode, Intent result) {
    Timber.d("requestCode " + requestCode + ", resultCode:" + resultCode);

    // Code 1 is the Google sign-in result; any result code other than RESULT_OK falls through to
    // super with nothing done.
    if (requestCode == 1) {
      if (resultCode == RESULT_OK) {
        // Sign-in succeeded; handle the returned account
        viewModel.getSignInInProgress().setValue(true);
        BackupInFirstRunViewModel signInViewModel = viewModel;
        Task task = GoogleSignIn.getSignedInAccountFromIntent(result);
        task.addOnSuccessListener(new u_2(6, new BackupInFirstRunViewModel.SignInSuccess(this, signInViewModel)))
                .addOnFailureListener(new BackupFailureListener(signInViewModel, 1));
      }
    } else if (requestCode == 1010) {
      if (resultCode == RESULT_OK && result != null) {

        // Get the Uri of the selected file
        Uri uri = result.getData();
        if (uri != null) {
          Timber.d("PICK_FILE: %s", uri);

          // The fallback name is the current millis, such as "1712345678901", which lacks
          // ".bckup", so if the provider returns no row the check below rejects the pick.
          long currentTimeStamp = System.currentTimeMillis();
          String fileNameNow = "" + currentTimeStamp;
          String jsonMessageHistory = "";

          Cursor returnCursor = getContentResolver().query(uri, null, null, null, null);

          if (returnCursor != null && returnCursor.getCount() > 0) {
            //Fetch the Filename of Uri
            returnCursor.moveToFirst();
            int nameIndex = returnCursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);

            fileNameNow = returnCursor.getString(nameIndex);

            returnCursor.close();
          }

		Timber.d("PICK_FILE: " + fileNameNow);

          // The extension test is case-sensitive: "chat.BCKUP" is rejected just like "chat.txt".
          if (fileNameNow == null || !fileNameNow.endsWith(".bckup")) {
            alert("Please select a file with .bckup extension");
          } else {

            File myFile = null;

            try {
              InputStream is = getContentResolver().openInputStream(uri);

              File path = getExternalFilesDir("temp");
              if (is == null || path == null) {
                Timber.d("exception for file uri not");
              } else {

                // copy the picked file into the app's temp folder
                myFile = new File(path, new File(fileNameNow).getName());
                FileOutputStream fos = new FileOutputStream(myFile);
                BufferedInputStream bis = new BufferedInputStream(is);
                BufferedOutputStream bos = new BufferedOutputStream(fos);

                // Copies two bytes per read and flushes after every write; the loop stops when
                // read returns -1 at end of stream.
                byte[] byteTrial = new byte[2];
                int byteRead = 0;

                byteRead = bis.read(byteTrial);

                while (byteRead > 0) {
                  bos.write(byteTrial, 0, byteRead);
                  bos.flush();
                  byteRead = bis.read(byteTrial);
                }

                bos.close();
                fos.close();
              }

            } catch (Exception e) {
              e.printStackTrace();
              // Any copy failure clears myFile, so the read step below logs "file not created".
              myFile = null;
            }
            FileInputStream fis = null;
            BufferedReader reader = null;
            StringBuilder sb = new StringBuilder();
            try {
              if (myFile != null) {
                Timber.d("exception for  ifexist");
                fis = new FileInputStream(myFile);
              } else {
                Timber.d("exception for  file not created");
              }

              if (fis == null)
                Timber.d("exception for fis null");
              reader = new BufferedReader(new InputStreamReader(fis));

              String line = null;
              // readLine drops line breaks, so a file holding "ab\ncd" becomes the single string
              // "abcd" before decoding.
              while ((line = reader.readLine()) != null) {
                sb.append(line);
              }

              jsonMessageHistory = sb.toString();

              Timber.d("exception for readFileAndRestoreContentLocally" + jsonMessageHistory);

            } catch (Exception ex) {
              // On a read failure jsonMessageHistory stays the empty string it was set to above.
              Timber.d("exception for fis exception " + ex);

              ex.printStackTrace();
            } finally {
              try {
                if (fis != null)
                  fis.close();
                if (reader != null)
                  reader.close();
              } catch (IOException e) {
                e.printStackTrace();
              }
            }


            Timber.d("exception for jsochat" + jsonMessageHistory);

            if (jsonMessageHistory != null) {
              try {
                // Decoding comes before parsing because the file text is run through
                // ChatBackupHelper.decode before Gson sees it; an exception from either step,
                // including on empty input, is swallowed and nothing is queued.
                String sourceStr = ChatBackupHelper.decode(jsonMessageHistory);
                Gson gson = new Gson();
                JsonMessageData messageHistory = gson.fromJson(sourceStr, JsonMessageData.class);
                Executor.ex(new BackgroundTaskRunner(messageHistory, 3));
              } catch (Exception e) {
                // malformed backup data is skipped
              }
            }

            // Navigation follows every accepted pick, whether or not the decode and parse above
            // succeeded.
            navigateToPrepareDialer();
          }
        } else {
          // Reached when the picker returns RESULT_OK without a Uri; the user is still sent on to
          // PrepareDialerActivity.
          alert("Backup is failed");
          navigateToPrepareDialer();
        }
      }
    }
    // super runs for every request code after local handling, including codes this method ignores.
    super.onActivityResult(requestCode, resultCode, result);
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

	if (requestCode == CODE) {
      // Every denied entry shows a toast and calls finish(); the loop doesn't stop at the first
      // denial, and an empty result array does nothing.
      for (int i : grantResults) {
        if (i != PackageManager.PERMISSION_GRANTED) {
          Toast.makeText(this, "You must allow all the permissions.", Toast.LENGTH_SHORT).show();
          finish();
        }
      }
	}
  }
}
