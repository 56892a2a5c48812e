package previewsupport;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.elvalio.itelmobiledialer.chat.preview.ImagePreviewActivity;

import java.io.File;
import java.net.URLConnection;

import timber.log.Timber;

/**
 * Opens the previewed image in another app chosen by the user.
 */
public final class OpenWithImageListener implements View.OnClickListener {

    private final ImagePreviewActivity activity;

    public OpenWithImageListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        File file = new File(activity.filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The MIME type is guessed from the file extension; an unknown extension offers image apps.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        try {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
            intent.setDataAndType(uri, type != null ? type : "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
