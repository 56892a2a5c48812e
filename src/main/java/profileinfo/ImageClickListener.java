package profileinfo;

import android.view.View;

import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateWithNIDActivity;

/** Picks the image of one of the profile step's pictures: 0 the profile picture, 1 the NID's front, 2 its back. */
public final class ImageClickListener implements View.OnClickListener {
    private static final int[] REQUEST_CODES = {1001, 1002, 1003};

    private final ProfileInfoUpdateWithNIDActivity activity;
    private final int kind;

    public ImageClickListener(ProfileInfoUpdateWithNIDActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.imagePickerWithCrop.pickImage(REQUEST_CODES[kind]);
    }
}
