package fc;

import android.content.Intent;
import android.view.View;

import com.elvalio.itelmobiledialer.ui2.bdNIDVerify.NIDImageTakerActivity;
import com.elvalio.itelmobiledialer.ui2.bdNIDVerify.ProfileInfoUpdateWithNidActivity;
import com.koushikdutta.async.future.FutureCallback;
import com.nurutalk.app.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reading service's answer to an NID picture (kind 17, NIDImageTakerActivity): the fields it
 * read (nid, name, dob, each "not_found" when unread, and the fileId of the picture) go to the
 * profile screen; a failure lets the user take the picture again.
 */
public final class NidReadAnswer implements FutureCallback<String> {
    private final NIDImageTakerActivity activity;
    private final int kind;

    public NidReadAnswer(NIDImageTakerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCompleted(Exception e, String result) {
        if (kind != 17) {
            throw new IllegalStateException("NidReadAnswer: unknown kind " + kind);
        }
        activity.binding.progressBar.setVisibility(View.GONE);
        try {
            if (e != null || result == null) {
                throw new JSONException(String.valueOf(e == null ? "no answer" : e.getMessage()));
            }
            JSONObject read = new JSONObject(result);
            if (!read.has("nid")) {
                throw new JSONException(read.optString("message", result));
            }
            activity.startActivity(new Intent(activity, ProfileInfoUpdateWithNidActivity.class)
                    .putExtra("nid", read.getString("nid"))
                    .putExtra("name", read.optString("name", "not_found"))
                    .putExtra("dob", read.optString("dob", "not_found"))
                    .putExtra("fileId", read.optString("fileId")));
            activity.finish();
        } catch (JSONException failure) {
            activity.binding.statusText.setText(activity.getString(R.string.nid_not_read, failure.getMessage()));
            activity.binding.retakeImageButton.setVisibility(View.VISIBLE);
        }
    }
}
