/*
 * Chooses between the system tone and the app's own default tone.
 */
package com.elvalio.itelmobiledialer.types;

public enum DefaultToneType {
    SYSTEM, APP_DEFAULT
}
