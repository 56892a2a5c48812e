/*
 * Collects a name, an optional image and a set of contacts for a broadcast chat. onCreate binds
 * the layout and wires the image picker. It then passes the member ids from the launching intent,
 * together with a completion callback object, to Executor.ex. A picked image arrives through
 * onImagePicked, which stores imageUri and shows a preview. createBroadcastChat later reads the
 * typed name, folds the stored image path into it, and copies each selected contact's phone number
 * into selectedNumbers. addMoreMember reopens the contact picker and excludes the numbers already
 * chosen.
 */
package com.elvalio.itelmobiledialer.chat.broadCastChat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.camera.camera2.internal.g_2;
import androidx.camera.camera2.internal.i_2;
import androidx.databinding.DataBindingUtil;

import adapters.MemberListAdapter;

import bindings.ActivityBroadcastChatCreationBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import com.nurutalk.app.R;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ToastHelper;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.types.ContactType;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;

import androidx.core.content.ContextCompat;

import app.settings.FeatureFlags;

import imageoptions.ImageLoadOptions;

import imagepicker.ImagePickListener;
import imagepicker.ImagePickerWithCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import picker.ContactPickCallback;

import timber.log.Timber;

@Deprecated
public class BroadCastChatCreationActivity extends BaseActivity implements ImagePickListener {
    public String broadcastName;
    /**
     * Both addMoreMember and createBroadcastChat iterate this list, so it must be filled before
     * either one runs.
     */
    public List<Contact> selectedContacts;
    public String[] selectedNumbers;
    public ActivityBroadcastChatCreationBinding binding;

    public MemberListAdapter adapter;

    public Uri imageUri = null;

    public ImagePickerWithCrop imagePicker;

    public void addMoreMember(View view) {

        List<String> ids = new ArrayList<>();

        // Both the processed and the raw number of each contact are added, so the picker gets two
        // ids per contact; for example, three contacts give six ids.
        for (Contact contact : selectedContacts) {

            ids.add(contact.processedNumber);

            ids.add(contact.phoneNumber);
        }


        // The cast holds because ids was created as an ArrayList.
        ContactPickerActivity.startPicker(this, ContactType.APP, (ArrayList<String>) ids,
                FeatureFlags.maxContacts, false,
                false, new ContactPickCallback(this, 7));

    }

    public void createBroadcastChat(View view) {

        broadcastName = binding.broadcastNameInput.getText().toString();

        // With no picked image the name stays exactly as typed; otherwise a name of "Team" with
        // image path "/x/a.jpg" becomes "Team_:::*:::_/x/a.jpg".
        if (imageUri != null && imageUri.getPath() != null) {

            File file = new File(imageUri.getPath());

            String imagePath = file.getAbsolutePath();

            // The local image path travels inside the broadcast name
            broadcastName += "_:::*:::_" + imagePath;

        }

        String mtalkNumber = PreferenceDataManager.getUserName();

        long timeSeconds = System.currentTimeMillis();

        // The array is sized to the contact count, so three contacts give three slots, filled in
        // list order with their raw phone numbers.
        selectedNumbers = new String[selectedContacts.size()];

        for (int i = 0; i < selectedNumbers.length; i++) {

            selectedNumbers[i] = selectedContacts.get(i).phoneNumber;

            Timber.i("[BroadcastChatCreationActivity] **********selectedNumbers[i] " + selectedNumbers[i]);

        }

    }

    // Events
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is forwarded, because the picker was created with this activity as its
        // ImagePickListener.
        imagePicker.handleActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_broadcast_chat_creation);

        binding.broadcastImagePicker.setOnClickListener(new com.google.android.material.textfield.b_2(this, 8));

        imagePicker = new ImagePickerWithCrop(this, this);

        g_2 creationCompleteCallback =
                new g_2(this, 11);

        // The activity must be launched with extras; if KEY_SELECTED_MEMBERS is missing,
        // selectedIds is null.
        Bundle bundle = getIntent().getExtras();

        String[] selectedIds = bundle.getStringArray("KEY_SELECTED_MEMBERS");

        Executor.ex(
                new i_2(this, 11, selectedIds, creationCompleteCallback));

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        // Home finishes the activity, and every item is still passed on to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onImagePicked(Uri uri, int requestCode) {
        // Only request code 1001 is handled; results with other codes are ignored.
        if (requestCode == 1001) {
            // The URI is kept until createBroadcastChat appends its path to the broadcast name.
            imageUri = uri;

            ToastHelper.toast(getString(R.string.imageWillBeSetUponGroupCreation));

            RequestManager requestManager = Glide.with(BroadCastChatCreationActivity.this);

            RequestBuilder<Drawable> requestBuilder = requestManager.as(Drawable.class).load(imageUri);

            ImageLoadOptions options = new ImageLoadOptions();

            options.applyTransform();

            // The default broadcast icon is applied when the load fails.
            com.bumptech.glide.request.target.Target<Drawable> pp = requestBuilder.apply(options)
                    .error(ContextCompat.getDrawable(this, R.drawable.ic_broadcast))
                    .into(binding.broadcastImage);
        }
    }

    /**
     * Cancelling leaves imageUri and the current preview unchanged.
     */
    @Override
    public final void pickCancelled(int requestCode) {

    }
}
