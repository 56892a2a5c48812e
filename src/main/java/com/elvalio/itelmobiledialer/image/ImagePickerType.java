package com.elvalio.itelmobiledialer.image;

/**
 * How a profile screen asks for a picture: ASK_USER_WITH_ICON and ASK_USER (the edit-profile
 * screens) let the user pick one.
 */
public enum ImagePickerType {
    ASK_USER_WITH_ICON,
    ASK_USER
}
