package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.solnetro.base.im.chatList.ChatListViewControlFragment;

/**
 * The app's static launch helpers that R8 merged under this name. Chats open through
 * com.solnetro.base.im.chat_window.Switcher; what is left here: the chat list page of the
 * dashboard, the contact details page and the full-size views of a chat's picture and video.
 */
public final class c_2 {
    private c_2() {
    }

    /** A new chat list page for the dashboard pager. */
    public static Fragment i() {
        return new ChatListViewControlFragment();
    }

    /**
     * Opens the details page of the contact with this number. fromCallLog tells the page that it
     * was opened from a call log entry.
     */
    public static void p(Context context, String number, boolean fromCallLog) {
        Intent intent = new Intent(context, ContactDetailsActivity.class);
        intent.putExtra("keyNumber", number);
        intent.putExtra("fromCallLog", fromCallLog);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the picture of the contact with this number full size, titled with name. isGroup tells
     * the page that the number is a group's id.
     */
    public static void m(Context context, String number, String name, boolean isGroup) {
        Intent intent = new Intent(context, com.elvalio.itelmobiledialer.contact.details.ContactProfilePictureActivity.class);
        intent.putExtra("title", name);
        intent.putExtra("number", number);
        intent.putExtra("is_group", isGroup);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the picture at filePath full size. */
    public static void j(String filePath) {
        open(com.elvalio.itelmobiledialer.chat.preview.ImagePreviewActivity.class, filePath);
    }

    /** Plays the video at filePath. */
    public static void t(String filePath) {
        open(com.elvalio.itelmobiledialer.chat.preview.VideoPlayerActivity.class, filePath);
    }

    private static void open(Class<?> screen, String filePath) {
        Context context = com.solnetro.base.apputil.arch.AppContext.getAccess().getContext();
        context.startActivity(new Intent(context, screen).putExtra("FILE_PATH", filePath).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
