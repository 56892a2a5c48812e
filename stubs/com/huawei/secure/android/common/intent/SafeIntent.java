/*
 * Stand-in for com.huawei.secure.android.common.intent.SafeIntent of Huawei's secure component
 * library, which Maven Central does not serve: an Intent copy whose extras are read without letting
 * a malformed payload throw; b tells whether reading the extras failed.
 */
package com.huawei.secure.android.common.intent;

import android.content.Intent;
import android.os.Parcelable;

public class SafeIntent extends Intent {

    public SafeIntent(Intent intent) {
        super(intent == null ? new Intent() : intent);
    }

    /** True when the extras cannot be read (an "intent bomb"). */
    public boolean b() {
        try {
            getStringExtra("ANYTHING");
            return false;
        } catch (Throwable e) {
            return true;
        }
    }

    @Override
    public String getAction() {
        try {
            return super.getAction();
        } catch (Throwable e) {
            return "";
        }
    }

    @Override
    public boolean getBooleanExtra(String name, boolean defaultValue) {
        try {
            return super.getBooleanExtra(name, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    @Override
    public <T extends Parcelable> T getParcelableExtra(String name) {
        try {
            return super.getParcelableExtra(name);
        } catch (Throwable e) {
            return null;
        }
    }
}
