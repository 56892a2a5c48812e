package com.elvalio.itelmobiledialer.image;

/** How a profile screen asks for a picture: ASK_USER_WITH_ICON lets the user pick one. */
public enum ImagePickerType {
    ASK_USER_WITH_ICON
}
