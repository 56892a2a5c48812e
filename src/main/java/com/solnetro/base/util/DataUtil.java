/*
 * Static helpers that read stored preferences and SIP provisioning data. They check for saved
 * credentials, format amounts with the stored currency, and pick a server base URL from
 * provisioning info based on the mobile connection and SIM codes. They also read the SQLite user
 * version from a database file, turn a past timestamp into a relative-time phrase, validate phone
 * numbers against the user's country code, and turn JSON response bodies into ApiResponse objects.
 * The methods share no state of their own, and the two plus-prefix checks build on
 * isValidPhoneNumber.
 */
package com.solnetro.base.util;

import app.settings.AppFlags;
import app.sim.SimInfo;
import app.topup.MobileTopUpViewModel;

import android.content.Context;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.model.ApiResponse;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.dialer.appdata.R;
import com.elvalio.itelmobiledialer.signalling.ProvisioningInfo;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import timber.log.Timber;

public final class DataUtil {

    public static final DataUtil INSTANCE = new DataUtil();

    private DataUtil() {
    }

    /**
     * True only when the stored user name and password each have at least one character.
     */
    public static final boolean checkForCredential() {
        CharSequence userName = PreferenceDataManager.getUserName();
        CharSequence password = PreferenceDataManager.getUserPassword();

        return userName.length() > 0 && password.length() > 0;
    }

    public static final String getAmountWithCurrency(@NotNull String amount) {
        // Trims the amount and puts it before the stored currency, with a leading space and the US
        // locale, so " 10 " with currency "USD" gives " 10 USD".
        String format = String.format(Locale.US, " %s %s", Arrays.copyOf(new Object[]{amount.trim(), PreferenceDataManager.getCurrency()}, 2));
        return format;
    }

    @NotNull
    public static final String getBaseURL(@NotNull Context context) {
        // In Timber a tag set this way applies only to the next log call, so it labels just the
        // following line.
        Timber.Forest.tag("debug-test");
        Timber.Forest.i("getBaseURL called");

        // With no provisioning info the method returns "" before checking any connection or SIM.
        ProvisioningInfo info = SIPProvider.getInfo();
        if (info == null) {
            return "";
        }

        // With no mobile connection the SIM codes are ignored and the first signalling domain is
        // used.
        boolean isMobileConnectionAvailable = com.solnetro.base.apputil.Util.hasMobileConnection(context);

        if (isMobileConnectionAvailable) {
            Timber.Forest.i("hasMobileConnection called");

            ArrayList<SimInfo> simInfos = MobileTopUpViewModel.getSimInfos(context);
            Object[] objArr11 = {simInfos.size()};
            Timber.Forest.i("simInfos size: %s", Arrays.copyOf(objArr11, objArr11.length));

            // A SIM with MCC 417 and MNC 50 is served through the billing URL
            boolean sameSIM = false;
            // Every SIM is checked without breaking, so any one matching SIM selects the billing
            // URL. The comparison ignores case, and an exception on one SIM is logged while the
            // loop goes on.
            for (SimInfo simInfo : simInfos) {
                Object[] objArr12 = {simInfo.toString()};
                Timber.Forest.i("simInfo %s", Arrays.copyOf(objArr12, objArr12.length));

                try {
                    if (StringsKt.equals(simInfo.mnc, "50", true) && StringsKt.equals(simInfo.mcc, "417", true)) {
                        sameSIM = true;
                    }
                } catch (Exception e) {
                    Object[] objArr = {e.getMessage()};
                    Timber.Forest.e("SIMInfo error: %s", Arrays.copyOf(objArr, objArr.length));
                }

            }

            if (sameSIM) {
                if (SIPProvider.getInfo().billingUrl != null) {
                    // billingUrl is turned into a string and trimmed; when it is null the result
                    // is "" and the signalling domain is not tried.
                    return SIPProvider.getInfo().billingUrl.toString().trim();
                } else {
                    return "";
                }
            } else {
                if (SIPProvider.getInfo().signallingDomain != null && SIPProvider.getInfo().signallingDomain.size() > 0) {
                    // Only the first entry of signallingDomain is used, and a null or empty list
                    // yields "".
                    return SIPProvider.getInfo().signallingDomain.get(0);
                } else {
                    return "";
                }
            }
        } else {
            if (SIPProvider.getInfo().signallingDomain != null && SIPProvider.getInfo().signallingDomain.size() > 0) {
                return SIPProvider.getInfo().signallingDomain.get(0);
            } else {
                return "";
            }
        }
    }

    /**
     * Returns 99999 when the file cannot be opened or read, for example when no database of that
     * name exists yet.
     */
    public static final int getStoredDatabaseVersion(@NotNull String databaseName, Context context) {
        int version = 99999;
        byte[] versionBytes = new byte[4];
        InputStream fis = null;
        try {
            fis = new FileInputStream(context.getDatabasePath(databaseName));
            // The SQLite header stores the user version at offset 60
            fis.skip(60);
            fis.read(versionBytes);
            // ByteBuffer reads big-endian by default, which matches the SQLite header, so bytes 00
            // 00 00 05 give version 5.
            version = ByteBuffer.wrap(versionBytes).getInt();
            fis.close();
        } catch (IOException e) {
            version = 99999;

            e.printStackTrace();
        }
        return version;
    }

    @NotNull
    public static final String getTimeDifferenceInString(long value) {

        // value is an epoch time in milliseconds. The difference stays in milliseconds even though
        // the variable is named seconds, and a future timestamp makes it negative.
        long lastSeenMs = System.currentTimeMillis() - value;
        long seconds = lastSeenMs;

        if (seconds >= 0) {
            long difference = TimeUnit.MILLISECONDS.toDays(seconds);

            // toDays truncates, so anything under two whole days is reported in hours or minutes.
            // For example, 36 hours gives "36 hours", 90 seconds gives "1 minute", and under a
            // minute gives "Just Now".
            if (difference <= 1) {
                long l = TimeUnit.MILLISECONDS.toHours(seconds);
                if (l == 1) {
                    return "1 hour";
                } else if (l > 1) {
                    return l + " hours";
                } else {
                    long j2 = TimeUnit.MILLISECONDS.toMinutes(seconds);
                    if (j2 == 1) {
                        return "1 minute";
                    } else if (j2 > 1) {
                        return j2 + " minutes";
                    } else {
                        return "Just Now";
                    }
                }
            } else {
                // From two days on, the coarsest unit wins, using 365-day years, 30-day months and
                // 7-day weeks. For example, 400 days gives "1 year", 65 days "2 months" and 10
                // days "1 week".
                long j2 = difference / 365;
                if (j2 == 1) {
                    return "1 year";
                } else if (j2 > 1) {
                    return j2 + " years";

                } else {
                    j2 = difference / 30;
                    if (j2 == 1) {
                        return "1 month";
                    } else if (j2 > 1) {
                        return j2 + " months";

                    } else {
                        j2 = difference / 7;
                        if (j2 == 1) {
                            return "1 week";
                        } else if (j2 > 1) {
                            return j2 + " weeks";

                        } else {
                            // Only 2 to 6 days reach this point, so 3 days is reported as "72
                            // hours".
                            long l = TimeUnit.MILLISECONDS.toHours(seconds);
                            if (l == 1) {
                                return "1 hour";
                            } else if (l > 1) {
                                return l + " hours";
                            } else {
                                long j3 = TimeUnit.MILLISECONDS.toMinutes(seconds);
                                if (j3 == 1) {
                                    return "1 minute";
                                } else if (j3 > 1) {
                                    return j3 + " minutes";
                                } else {
                                    return "Just Now";
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Returned for timestamps in the future.
            return "Long Long";
        }
    }

    public static final boolean isValidPhoneNumber(@NotNull String number) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            String phoneNumberStr = number;
            // A leading "+" makes the parser treat the digits as an international number, so
            // "15551234567" is parsed as "+15551234567". The user's country code only supplies the
            // default region.
            if (!StringsKt.startsWith(number, "+", false)) {
                phoneNumberStr = "+" + number;
            }
            // Any exception, including a stored country code that is not an integer, is caught
            // below and reported as an invalid number.
            phoneNumber = phoneUtil.parse(phoneNumberStr, phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(PreferenceDataManager.getUserCountryCode())));
        } catch (Exception nex) {
            // Unparseable number
            return false;

        }
        boolean isValid = phoneUtil.isValidNumber(phoneNumber);
        return isValid;
    }

    @NotNull
    public static final ApiResponse parseApiResponse(@NotNull String json) {
        int statusCode = -1;
        String message = json;
        try {
            JSONObject obj = new JSONObject(json);
            // The code comes from the first key present among statusCode, status and errorCode,
            // else -1. For example, {"status":200,"message":"ok"} gives (200, "ok").
            statusCode = obj.optInt("statusCode", obj.optInt("status", obj.optInt("errorCode", -1)));

            String parsedMessage = obj.optString("message",
                    obj.optString("reason",
                            obj.optString("failureReason",
                                    obj.optString("nidInfo", ""))));
            // The raw JSON is kept as the message only when neither a code nor a message was
            // found, so {"foo":1} returns -1 with the whole body as the message.
            if (statusCode != -1 || !parsedMessage.isEmpty()) {
                message = parsedMessage;
            }


        } catch (Exception e) {
            Timber.Forest.e("parseApiResponse error: " + e.getMessage());
            // Input that is not a JSON object keeps code -1 and uses the localized server-error
            // text instead of the raw body.
            message = Supplier.getString(R.string.error_response_from_server);
        }

        return new ApiResponse(statusCode, message);

    }

    /**
     * Works like parseApiResponse, but also reads boolean or word-style status values and adds
     * "description" to the message keys.
     */
    public static final ApiResponse parseApiResponseKT(String json) {
        int statusCode = -1;
        String message = json;
        try {
            JSONObject obj = new JSONObject(json);
            statusCode = obj.optInt("statusCode", obj.optInt("status", obj.optInt("errorCode", -1)));

            // A non-numeric status such as "success" makes optInt fall back to -1, which leads
            // into this mapping. True, "success" or "true" in data or status map to 0; false,
            // "failed" or "false" map to 1. The success checks run first, so data true with status
            // false gives 0.
            if (statusCode == -1) {
                Object dataVal = obj.opt("data");
                Object statusVal = obj.opt("status");

                if (Objects.equals(dataVal, Boolean.TRUE) || Objects.equals(statusVal, Boolean.TRUE)
                  || StringsKt.equals(statusVal != null ? statusVal.toString() : null, "success", true)
                  || StringsKt.equals(statusVal != null ? statusVal.toString() : null, "true", true)) {
                    statusCode = 0;
                } else if (Objects.equals(dataVal, Boolean.FALSE) || Objects.equals(statusVal, Boolean.FALSE)
                  || StringsKt.equals(statusVal != null ? statusVal.toString() : null, "failed", true)
                  || StringsKt.equals(statusVal != null ? statusVal.toString() : null, "false", true)) {
                    statusCode = 1;
                }
            }

            String parsedMessage = obj.optString("message",
                    obj.optString("description",
                            obj.optString("reason",
                                    obj.optString("failureReason",
                                            obj.optString("nidInfo", "")))));
            // Once a status word is mapped, an absent message key gives "", so
            // {"status":"success"} returns (0, "").
            if (statusCode != -1 || !parsedMessage.isEmpty()) {
                message = parsedMessage;
            }


        } catch (Exception e) {
            Timber.Forest.e("parseApiResponse error: " + e.getMessage());
            message = Supplier.getString(R.string.error_response_from_server);
        }

        return new ApiResponse(statusCode, message);

    }

    public static final boolean shouldAddPlusBeforeNumber(@NotNull String number) {
        // True only when the flag is on, the number validates, and it has no "+" or "00" prefix.
        // Validation adds "+" itself, so bare international digits can pass.
        return AppFlags.plusPrefixEnabled && isValidPhoneNumber(number) && !StringsKt.startsWith(number, "+", false) && !StringsKt.startsWith(number, "00", false);
    }

    public static final boolean shouldAddPlusBeforeNumberForNotifications(@NotNull String number) {
        // The same test as shouldAddPlusBeforeNumber without the flag, so notifications get the
        // plus prefix whatever the flag says.
        return isValidPhoneNumber(number) && !StringsKt.startsWith(number, "+", false) && !StringsKt.startsWith(number, "00", false);
    }


}
