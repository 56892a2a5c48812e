/*
 * Lists the two kinds of image upload: profile picture and NID image.
 */
package com.elvalio.itelmobiledialer.ui2.account.editProfile;

enum ImageUploadType {
    PROFILE_PICTURE,
    NID_IMAGE;

    private ImageUploadType() {
    }
}
