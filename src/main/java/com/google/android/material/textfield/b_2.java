package com.google.android.material.textfield;

import com.elvalio.itelmobiledialer.contact.details.PbxContactDetailsActivity;
import com.elvalio.itelmobiledialer.util.CallUtil;
import android.view.View;

import app.settings.FeatureFlags;

import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadCastChatListActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.types.ContactType;
import com.solnetro.base.im.chatCreation.ChatStarter;

/**
 * App code that R8 grouped into a material package: click listeners of several screens, the case
 * number picking the screen. Only the cases of built screens are here; case 8 is the image of
 * BroadCastChatCreationActivity, which opens its image picker; case 9 is the "create
 * broadcast list" button of BroadCastChatListActivity, which picks app contacts and starts a
 * broadcast chat with them, as the chat list's broadcast menu item does; case 15 is the send button
 * of the gallery picker (FullScreenImageGalleryActivity), which hands the picked files on to the
 * caption screen; case 24 is the number of
 * PbxContactDetailsActivity, which calls it.
 */
public final class b_2 implements View.OnClickListener {

    private final Object target;
    private final int mode;

    public b_2(Object target, int mode) {
        if (mode != 8 && mode != 9 && mode != 15 && mode != 24) {
            throw new IllegalArgumentException("no click listener for case " + mode);
        }
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 15: {
                com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.FullScreenImageGalleryActivity gallery =
                        (com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.FullScreenImageGalleryActivity) target;
                if (!gallery.selectedFiles.isEmpty()) {
                    com.solnetro.base.apputil.camera.SelectedMediaDataHolder.addAll(gallery.selectedFiles);
                    com.elvalio.itelmobiledialer.chat.cameraAndImage.CaptionSetterActivity.start(gallery);
                    gallery.finish();
                }
                return;
            }
            case 8: {
                ((com.elvalio.itelmobiledialer.chat.broadCastChat.BroadCastChatCreationActivity) target).imagePicker
                        .pickImage(com.elvalio.itelmobiledialer.image.ImagePickerType.ASK_USER_WITH_ICON);
                return;
            }
            case 9: {
                BroadCastChatListActivity activity = (BroadCastChatListActivity) target;
                ContactPickerActivity.startPicker(activity, ContactType.APP, null, FeatureFlags.maxContacts, false, false,
                        (ids, contacts) -> ChatStarter.createBroadcastGroupChat(activity, ids));
                return;
            }
            case 24: {
                PbxContactDetailsActivity activity = (PbxContactDetailsActivity) target;
                CallUtil.startCall(activity, activity.phoneNumber);
                return;
            }
            default:
                return;
        }
    }
}
