/*
 * Static helpers that turn DID fields into display values for the list rows. They map service
 * flags to colours and icons packaged as a ServiceStyle, verification status to a text colour, and
 * an expiry timestamp to a labelled date. They also mask a number for social DIDs. Resources come
 * through Supplier, so no Context is passed in.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.numbers;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.utils.date_time.DateUtil;
import com.solnetro.base.data.api.did.api.DIDApiV3;

import java.util.Locale;

import kotlin.text.Regex;

public abstract class DIDNumbersUtil {
    public static ServiceStyle getServiceStyle(String services) {
        // These are plain substring checks, so "voice,sms" enables both services, while null or
        // empty enables neither and gives grey text with a cross icon for both.
        boolean hasVoice = !TextUtils.isEmpty(services) && services.contains("voice");
        boolean hasSms = !TextUtils.isEmpty(services) && services.contains("sms");
        int callColor = hasVoice ? Supplier.getColor(R.color.appGreen) : Supplier.getColor(R.color.textGray);
        Drawable callDrawable = hasVoice ? Supplier.getDrawable(R.drawable.ic_verified)
                : Supplier.getDrawable(R.drawable.ic_unselected_cross);
        int smsColor = hasSms ? Supplier.getColor(R.color.appGreen) : Supplier.getColor(R.color.textGray);
        Drawable smsDrawable = hasSms ? Supplier.getDrawable(R.drawable.ic_verified)
                : Supplier.getDrawable(R.drawable.ic_unselected_cross);
        return new ServiceStyle(callColor, smsColor, callDrawable, smsDrawable);
    }

    // Social DIDs keep their leading characters and show the rest as X
    public static String maskDidNumber(String number) {
        // Example: "880123456" keeps "880123" and becomes "880123XXX". Numbers shorter than 6
        // characters, and any number when isSocialDid is false, come back unchanged.
        if (DIDApiV3.Companion.isSocialDid() && number.length() >= 6) {
            String prefix = number.substring(0, 6);
            String rest = number.substring(6);
            number = prefix + new Regex(".").replace(rest, "X");
        }
        return number;
    }

    public static String formatExpiry(long timestamp, long expireAfterInSec) {
        String formattedTime = DateUtil.getFormattedTime(timestamp, "dd MMM, yyyy");
        String result;
        // A positive expire-after value picks the expiry_date wording, while zero or a negative
        // value picks available_till; both format the same date.
        if (expireAfterInSec > 0) {
            String string = Supplier.getString(R.string.expiry_date);
            result = String.format(Locale.getDefault(), string, formattedTime);
        } else {
            String string2 = Supplier.getString(R.string.available_till);
            result = String.format(Locale.getDefault(), string2, formattedTime);
        }
        return result;
    }

    public static int getStatusColor(String status) {
        // Matching is exact and case-sensitive; any unlisted status, including a differently cased
        // one, falls through to black.
        switch (status) {
            case "Rejected":
                return Supplier.getColor(R.color.error);
            case "Waiting for Approval":
                return Supplier.getColor(R.color.background_yellow);
            case "Expired":
                return Supplier.getColor(R.color.error);
            case "Pending":
                return Supplier.getColor(R.color.orange);
            case "Active":
                return Supplier.getColor(R.color.appGreen);
            default:
                break;
        }
        return Supplier.getColor(R.color.black);
    }
}
