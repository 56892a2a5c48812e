/*
 * Shows nine speed-dial slots, each stored as a preference under "SPEED_DIALER" plus a zero-based
 * slot index, with a value split on ";" into number and then display name. onCreate fills six view
 * arrays from parallel ID arrays by slot index, registers the activity as click listener on each
 * slot's picture and remove icon, and draws each stored slot through showSpeedDial. onClick turns
 * a tapped view back into its slot index. A picture opens the contact picker with a
 * ContactPickListener bound to that index, and a remove icon opens a confirmation dialog whose
 * ConfirmListener receives the same index.
 */
package com.elvalio.itelmobiledialer.setting;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nurutalk.app.R;
import com.solnetro.base.data.ProfilePictureDataProvider;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.types.ContactType;

import toolbar.ToolbarHelper;

import picker.ContactPickListener;

import dialog.ConfirmDialog;
import dialog.ConfirmListener;
import dialog.CancelListener;

public class SpeedDialActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * The six ID arrays are parallel: position i in each belongs to slot i. onCreate walks all of
     * them with the length of viewLayoutIds, so they must all hold the same count.
     */
    public final int[] viewLayoutIds = new int[]{R.id.viewRelativeLayout1, R.id.viewRelativeLayout2, R.id.viewRelativeLayout3,
            R.id.viewRelativeLayout4, R.id.viewRelativeLayout5, R.id.viewRelativeLayout6, R.id.viewRelativeLayout7, R.id.viewRelativeLayout8, R.id.viewRelativeLayout9};

    public final int[] userImageIds = new int[]{R.id.userImageView1, R.id.userImageView2, R.id.userImageView3, R.id.userImageView4, R.id.userImageView5,
            R.id.userImageView6, R.id.userImageView7, R.id.userImageView8, R.id.userImageView9};
    public final int[] removeImageIds = new int[]{R.id.removeImageView1, R.id.removeImageView2, R.id.removeImageView3, R.id.removeImageView4, R.id.removeImageView5,
            R.id.removeImageView6, R.id.removeImageView7, R.id.removeImageView8, R.id.removeImageView9};

    public final int[] nameTextIds = new int[]{R.id.nameTextView1, R.id.nameTextView2, R.id.nameTextView3, R.id.nameTextView4, R.id.nameTextView5, R.id.nameTextView6, R.id.nameTextView7,
            R.id.nameTextView8, R.id.nameTextView9};
    public final int[] numberTextIds = new int[]{R.id.numberTextView1, R.id.numberTextView2, R.id.numberTextView3, R.id.numberTextView4,
            R.id.numberTextView5, R.id.numberTextView6, R.id.numberTextView7, R.id.numberTextView8, R.id.numberTextView9};

    public final int[] indexTextIds = new int[]{R.id.indexTextView1, R.id.indexTextView2, R.id.indexTextView3, R.id.indexTextView4,
            R.id.indexTextView5, R.id.indexTextView6, R.id.indexTextView7, R.id.indexTextView8, R.id.indexTextView9};

    /**
     * Each view array is sized from its matching ID array and holds nulls until onCreate looks the
     * views up.
     */
    public final RelativeLayout[] layoutViews = new RelativeLayout[viewLayoutIds.length];
    public final ImageView[] userImageViews = new ImageView[userImageIds.length];
    public final ImageView[] removeImageViews = new ImageView[removeImageIds.length];
    public final TextView[] nameTextViews = new TextView[nameTextIds.length];
    public final TextView[] numberTextViews = new TextView[numberTextIds.length];

    public final TextView[] indexTextViews = new TextView[indexTextIds.length];

    /**
     * The slot index reaches the pick result only through the ContactPickListener, since the
     * picker call itself is given no index.
     */
    public void pickContact(final int index) {
        ContactPickerActivity.startPicker(this, ContactType.ALL, null, 1, false, true, new ContactPickListener(this, index));
    }

    /**
     * Needs i in 0..8 and the view arrays already filled by onCreate. A null name leaves the name
     * view's current text in place.
     */
    public void showSpeedDial(int i, String number, String name) {
        layoutViews[i].setBackgroundColor(ContextCompat.getColor(this, R.color.background));
        if (name != null) {
            nameTextViews[i].setText(name);
        }
        numberTextViews[i].setText(number);
        // The remove icon is only made visible here; this method never hides it again.
        removeImageViews[i].setVisibility(View.VISIBLE);
        indexTextViews[i].setTextColor(Color.WHITE);
        // Falls back to the generic person drawable when no picture bitmap comes back for the
        // number.
        Bitmap bitmap = ProfilePictureDataProvider.getProfilePictureAsBitmap(number);

        if (bitmap == null) {
            userImageViews[i].setImageResource(R.drawable.person);
        } else {
            userImageViews[i].setImageBitmap(bitmap);
        }
    }

    /**
     * Reads the same preference that onCreate uses. An empty value marks an unused slot, so no
     * dialog is shown for it.
     */
    public void confirmRemoveSpeedDial(int i) {
        String speedDialNumber = PreferenceDataManager.quickGet("SPEED_DIALER" + i, "");
        if (speedDialNumber.length() == 0) {
            return;
        }

        // The stored value needs a ";" followed by a non-empty name, because data[1] is read.
        // String.split drops trailing empty strings, so "123;" yields only one element.
        String[] data = speedDialNumber.split(";");
        String message = null;
        if (speedDialNumber.length() != 0) {
            String displayName = data[1];
            // For slot index 2 holding "123;Ann", the format gets "Ann", "123" and 3; adding 1
            // shows the slot as one-based.
            message = String.format(getString(R.string.msg_remove_speed_dial), displayName, data[0], i + 1);
        }

        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.remove), message, getString(R.string.ok), getString(R.string.cancel));

        // Both buttons get their listeners before show(). The OK listener receives the slot index
        // and the dialog, while cancel only needs the dialog.
        ConfirmListener okListener = new ConfirmListener(this, i, dialog);
        dialog.positiveButton.setOnClickListener(okListener);

        CancelListener cancelListener = new CancelListener(dialog);
        dialog.negativeButton.setOnClickListener(cancelListener);

        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Each picture or remove icon ID maps to its zero-based slot, so userImageView1 gives 0
        // and removeImageView9 gives 8. Any other view ID falls through the switch and is ignored.
        int resId = view.getId();
        switch (resId) {
            case R.id.userImageView1:
                pickContact(0);
                break;

            case R.id.userImageView2:
                pickContact(1);
                break;

            case R.id.userImageView3:
                pickContact(2);
                break;

            case R.id.userImageView4:
                pickContact(3);
                break;

            case R.id.userImageView5:
                pickContact(4);
                break;

            case R.id.userImageView6:
                pickContact(5);
                break;

            case R.id.userImageView7:
                pickContact(6);
                break;

            case R.id.userImageView8:
                pickContact(7);
                break;

            case R.id.userImageView9:
                pickContact(8);
                break;

            case R.id.removeImageView1:
                confirmRemoveSpeedDial(0);
                break;

            case R.id.removeImageView2:
                confirmRemoveSpeedDial(1);
                break;

            case R.id.removeImageView3:
                confirmRemoveSpeedDial(2);
                break;

            case R.id.removeImageView4:
                confirmRemoveSpeedDial(3);
                break;

            case R.id.removeImageView5:
                confirmRemoveSpeedDial(4);
                break;

            case R.id.removeImageView6:
                confirmRemoveSpeedDial(5);
                break;

            case R.id.removeImageView7:
                confirmRemoveSpeedDial(6);
                break;

            case R.id.removeImageView8:
                confirmRemoveSpeedDial(7);
                break;

            case R.id.removeImageView9:
                confirmRemoveSpeedDial(8);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the loop below, because findViewById searches this content
        // view.
        setContentView(R.layout.activity_speed_dial);
        ToolbarHelper.setupToolbar(this, getBaseContext().getResources().getString(R.string.speed_dial), true);
        for (int i = 0; i < viewLayoutIds.length; i++) {
            layoutViews[i] = findViewById(viewLayoutIds[i]);
            userImageViews[i] = findViewById(userImageIds[i]);
            removeImageViews[i] = findViewById(removeImageIds[i]);
            nameTextViews[i] = findViewById(nameTextIds[i]);
            numberTextViews[i] = findViewById(numberTextIds[i]);
            indexTextViews[i] = findViewById(indexTextIds[i]);

            userImageViews[i].setOnClickListener(this);
            removeImageViews[i].setOnClickListener(this);

            // For the first slot, i is 0, so the key is "SPEED_DIALER0". The empty default means a
            // slot with no stored value keeps the look it was inflated with.
            String speedDialNumber = PreferenceDataManager.quickGet("SPEED_DIALER" + i, "");
            if (speedDialNumber.length() > 0) {
                String[] data = speedDialNumber.split(";");
                // The number comes first in the stored value and the name second, matching the
                // order that confirmRemoveSpeedDial reads them.
                showSpeedDial(i, data[0], data[1]);
            }
        }
    }
}
