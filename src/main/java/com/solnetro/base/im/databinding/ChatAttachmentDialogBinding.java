/*
 * Abstract data-binding holder for the views of the attach menu. The constructor hands the binding
 * component, the root view and the count of tracked local fields to ViewDataBinding, then stores
 * each view in its own final field.
 */
package com.solnetro.base.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class for the layout chat_attachment_dialog: the rows of the chat's attach menu
 * (document, camera, gallery, audio, location, contact).
 */
public abstract class ChatAttachmentDialogBinding extends ViewDataBinding {

    @NonNull
    public final View bottomSpace;
    @NonNull
    public final LinearLayout contentView;
    @NonNull
    public final ImageView ivPopAudio;
    @NonNull
    public final ImageView ivPopCamera;
    @NonNull
    public final ImageView ivPopContact;
    @NonNull
    public final ImageView ivPopDocument;
    @NonNull
    public final ImageView ivPopGallery;
    @NonNull
    public final ImageView ivPopLocation;
    @NonNull
    public final LinearLayout mainView;
    @NonNull
    public final LinearLayout openCamera;
    @NonNull
    public final LinearLayout openGallery;
    @NonNull
    public final LinearLayout sendAudio;
    @NonNull
    public final LinearLayout sendContact;
    @NonNull
    public final LinearLayout sendDocument;
    @NonNull
    public final LinearLayout sendLocation;
    /**
     * tvAudio is the only text view held, so the audio row's label is the only text that can be
     * changed through this binding.
     */
    @NonNull
    public final TextView tvAudio;

    /**
     * The views come in the alphabetical order of their field names, which is the order a subclass
     * must pass them in. Swapping two views of the same type would still compile but would bind
     * the wrong view.
     */
    public ChatAttachmentDialogBinding(Object bindingComponent, View root, int localFieldCount
            , View bottomSpace
            , LinearLayout contentView
            , ImageView ivPopAudio
            , ImageView ivPopCamera
            , ImageView ivPopContact
            , ImageView ivPopDocument
            , ImageView ivPopGallery
            , ImageView ivPopLocation
            , LinearLayout mainView
            , LinearLayout openCamera
            , LinearLayout openGallery
            , LinearLayout sendAudio
            , LinearLayout sendContact
            , LinearLayout sendDocument
            , LinearLayout sendLocation
            , TextView tvAudio
    ) {
        // localFieldCount is the number of observable fields this binding tracks, and
        // ViewDataBinding sizes its listener slots from it.
        super(bindingComponent, root, localFieldCount);
        this.bottomSpace = bottomSpace;
        this.contentView = contentView;
        this.ivPopAudio = ivPopAudio;
        this.ivPopCamera = ivPopCamera;
        this.ivPopContact = ivPopContact;
        this.ivPopDocument = ivPopDocument;
        this.ivPopGallery = ivPopGallery;
        this.ivPopLocation = ivPopLocation;
        this.mainView = mainView;
        this.openCamera = openCamera;
        this.openGallery = openGallery;
        this.sendAudio = sendAudio;
        this.sendContact = sendContact;
        this.sendDocument = sendDocument;
        this.sendLocation = sendLocation;
        this.tvAudio = tvAudio;
    }
}
