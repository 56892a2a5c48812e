package registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.CheckBox;

import com.solnetro.base.util.Country;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;

import hosting.ActivityHolder;

/**
 * The state of the virtual number registration form (VirtualNumberRegistrationActivity): the
 * values typed and picked, the document pictures, and the SIM's country and line numbers.
 */
public final class RegistrationController {
    /** The server's codes of the document types, in the order of the form's DocType list. */
    public static final String[] docTypeCodes = {"PASSPORT", "ID_CARD", "DRIVING_LICENSE"};
    public static ArrayList lineNumbers;
    public static String simCountryIso;

    public final Context context;
    public final ActivityHolder activityHolder;

    public String name;
    public String docNumber;
    public String issuedDoc;
    public String code;
    public String region;
    public String district;
    public String city;
    public String street;
    public String house;
    public String flat;
    public String phone;
    public String citizenship;
    public String contractTime;
    public String dateOfIssue;
    public String dateOfBirth;
    public int documentIndex;
    public Country selectedCountry;
    /** Where the camera's picture is written. */
    public Uri cameraUri;
    public Uri frontImageUri;
    public Uri reverseImageUri;

    public RegistrationController(Activity activity, ActivityHolder activityHolder) {
        this.context = activity;
        this.activityHolder = activityHolder;
    }

    /** Confirm is enabled only while both agreements are ticked. */
    public void updateCheckBoxes(CheckBox first, CheckBox second, Button confirm) {
        confirm.setEnabled(first.isChecked() && second.isChecked());
    }

    /** Opens the camera; its picture is then written to a new file of the app (cameraUri). */
    public void openCameraForImage(int requestCode) {
        cameraUri = Uri.fromFile(new File(context.getCacheDir(), "registration_" + requestCode + "_" + System.currentTimeMillis() + ".jpg"));
        activityHolder.activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    /** Opens the gallery to pick a picture. */
    public void pickImageFromGallery(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activityHolder.activity.startActivityForResult(intent, requestCode);
    }

    /** A file holding the content of uri, copied into the app's cache, for the upload. */
    public static String getPathFromUri(Context context, Uri uri) throws URISyntaxException {
        File copy = new File(context.getCacheDir(), "registration_upload_" + Math.abs(uri.toString().hashCode()));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                throw new URISyntaxException(uri.toString(), "no content");
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (java.io.IOException e) {
            throw new URISyntaxException(uri.toString(), String.valueOf(e));
        }
        return copy.getAbsolutePath();
    }
}
