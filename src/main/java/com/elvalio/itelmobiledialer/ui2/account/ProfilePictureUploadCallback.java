package com.elvalio.itelmobiledialer.ui2.account;

import android.net.Uri;

/** The end of AddaProfileActivityKT's picture upload (case 0), as PictureUploadListener shows it. */
public final class ProfilePictureUploadCallback extends PictureUploadListener {
    public ProfilePictureUploadCallback(AddaProfileActivityKT activity, Uri imageUri, int caseNo) {
        super(activity, imageUri, caseNo);
    }
}
