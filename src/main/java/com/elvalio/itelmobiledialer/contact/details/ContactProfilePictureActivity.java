package com.elvalio.itelmobiledialer.contact.details;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.util.ImageUtil;

/**
 * Shows a contact's picture on its own, opened from the picture on the contact details screen.
 * Extras: "title" (the contact's name, also the screen title) and "number".
 */
public class ContactProfilePictureActivity extends AppCompatActivity {

    /** Request code of this screen when it is started for a result. */
    public static int requestCode = 1021;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        String number = getIntent().getStringExtra("number");
        setTitle(title);
        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        if (number != null) {
            ContactRepo.get().getContactDetailsByNumber(number).observe(this, contact ->
                    ImageUtil.setImageButTextImageOnException(contact != null ? contact.contactPhoto : null, imageView, title, false));
        }
    }
}
