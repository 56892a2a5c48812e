/*
 * Immutable holder for the colours and icons of a row's call and SMS indicators, built by
 * DIDNumbersUtil.getServiceStyle. equals and hashCode cover all four fields, so equal styles hash
 * equally, and toString labels the value DidServiceType.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.numbers;

import android.graphics.drawable.Drawable;

import java.util.Objects;

public final class ServiceStyle {
    public final int callColor;
    public final Drawable callDrawable;
    public final int smsColor;
    public final Drawable smsDrawable;

    /**
     * Arguments come colours first, then drawables, which differs from the order the fields are
     * declared in.
     */
    public ServiceStyle(int callColor, int smsColor, Drawable callDrawable, Drawable smsDrawable) {
        this.callColor = callColor;
        this.callDrawable = callDrawable;
        this.smsColor = smsColor;
        this.smsDrawable = smsDrawable;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(callColor) * 31;
        Drawable drawable = callDrawable;
        // Chains with 31 as ((callColor*31 + callDrawable)*31 + smsColor)*31 + smsDrawable,
        // counting a null drawable as 0. Example: callColor 1, smsColor 2 and both drawables null
        // give ((31+0)*31+2)*31 = 963*31 = 29853.
        int partial = ((((result + (drawable == null ? 0 : drawable.hashCode()))) * 31) + Integer.hashCode(smsColor)) * 31;
        Drawable drawable2 = smsDrawable;
        return partial + (drawable2 != null ? drawable2.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServiceStyle)) {
            return false;
        }
        ServiceStyle style = (ServiceStyle) other;
        int otherCallColor = style.callColor;
        if (callColor != otherCallColor) {
            return false;
        }
        // Objects.equals treats two null drawables as equal and otherwise uses the drawable's own
        // equals.
        if (!Objects.equals(callDrawable, style.callDrawable)) {
            return false;
        }
        int otherSmsColor = style.smsColor;
        if (smsColor != otherSmsColor) {
            return false;
        }
        if (!Objects.equals(smsDrawable, style.smsDrawable)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "DidServiceType(callColor=" + callColor + ", callDrawable=" + callDrawable + ", smsColor=" + smsColor + ", smsDrawable=" + smsDrawable + ")";
    }
}
