/*
 * Turns JSON chat payloads (group and panel system events, number changes, shared contacts and
 * events) into display text. The public getReadableMessage overloads ask JsonMessageParser for the
 * payload's MIME type and dispatch to a private renderer. A null type, an unhandled type or a
 * JSONException hands back the raw string unchanged. Phone numbers and user ids become names
 * through NameResolver when its data is loaded, otherwise through ContactRepo, but only off the
 * main thread. On the main thread with nothing loaded, the raw identifier is kept.
 */
package com.solnetro.base.data.api.json;

import android.os.Looper;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.utils.date_time.TimeUtil;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.dialer.appdata.R;

import java.util.Locale;

import app.messagelog.FileMessageParams;

import org.json.JSONException;

import timber.log.Timber;

public class JsonMessageContentProvider {

    /**
     * Splits the ';'-separated member list in modification and resolves each entry in place. An
     * entry equal to the logged-in user is first replaced by the localized "you" string. Every
     * entry, including that replacement, then goes through NameResolver when its data is loaded,
     * or through ContactRepo off the main thread. On the main thread with nothing loaded, an entry
     * stays as it is. Example: "a;b" gives Util.join(",", [nameOf(a), nameOf(b)]).
     */
    private static String getModifiedMemberNames(JsonSystemMessage msg) {
        // Checked once before the loop, so every entry takes the same lookup path.
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        Timber.d("isMainThread: %s", isMainThread);
        String[] modification = msg.modification.split(";");
        for (int i = 0; i < modification.length; i++) {
            if (modification[i].equals(PreferenceDataManager.getUserName())) {
                modification[i] = Supplier.getString(R.string.you_);
            }
            if (NameResolver.isDataLoaded()) {
                modification[i] = NameResolver.getContactNameFromNumberOrEmail(modification[i]);
            } else if (!isMainThread) {
                modification[i] = ContactRepo.get().getNameByNumber(modification[i]);
            }
        }
        return Util.join(",", modification);
    }


    /**
     * Returns the display name of whoever made the change. A null modifier gives the localized
     * "someone", and the logged-in user gives "you". Anyone else is resolved by the same
     * NameResolver-then-ContactRepo rule, with the raw modifier as the fallback.
     */
    private static String getModifier(JsonSystemMessage msg) {
        String name = msg.modifier;
        if (name == null) {
            return Supplier.getString(R.string.someone);
        }
        if (name.equals(PreferenceDataManager.getUserName())) {
            return Supplier.getString(R.string.you_);
        }
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        Timber.d("isMainThread: %s", isMainThread);
        if (NameResolver.isDataLoaded()) {
            name = NameResolver.getContactNameFromNumberOrEmail(msg.modifier);
        } else if (!isMainThread) {
            name = ContactRepo.get().getNameByNumber(msg.modifier);
        } else {
            // On the main thread with NameResolver not loaded, no lookup runs; the empty name
            // makes the check below fall back to the raw id.
            name = "";
        }
        // Also covers a lookup that returns an empty string, so the result is never empty while
        // modifier is non-empty.
        if (Util.isEmptyString(name)) {
            name = msg.modifier;
        }
        return name;
    }

    /**
     * Entry point for raw message strings: NumberChange and System payloads are rendered to text,
     * and so are Contact and Event payloads.
     */
    public static String getReadableMessage(String message) {
        try {
            MimeType messageType = JsonMessageParser.getMessageMimeType(message);
            // Null means the text is not a recognized JSON payload, for example ordinary chat
            // text, so it is shown as is.
            if (messageType == null) {
                return message;
            }
            // MIME types without a case fall out of the switch and reach the final return of the
            // raw message.
            switch (messageType) {
                case NumberChange:
                    return getReadableNumberChangeMessage(message);
                case System:
                    return getReadableSystemMessage(message);
                case Contact:
                case Event:
                    return getReadableContactOrEvent(message, messageType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    /** A shared contact as its name and number; an event as its title, time and text. */
    private static String getReadableContactOrEvent(String message, MimeType type) throws JSONException {
        // optString gives "" and optLong gives 0 for missing keys. A contact without "number"
        // therefore ends with a bare newline, and an event without "date" shows the epoch in the
        // default time zone.
        org.json.JSONObject json = new org.json.JSONObject(message);
        if (type == MimeType.Contact) {
            return json.optString("name") + "\n" + json.optString("number");
        }
        // Always uses English day and month names whatever the device locale. Example output:
        // "Monday March 04, 2024 14:30".
        String date = new java.text.SimpleDateFormat("EEEE MMMM dd, yyyy HH:mm", Locale.ENGLISH).format(new java.util.Date(json.optLong("date")));
        String content = json.optString("content");
        return json.optString("title") + "\n" + date + (content.isEmpty() ? "" : "\n" + content);
    }

    /**
     * Renders a number-change notice. A parse failure or a null parse result returns the raw
     * message.
     */
    private static String getReadableNumberChangeMessage(String message) {
        JsonNumberChangeMessage numberChangeMessage = null;
        try {
            numberChangeMessage = (JsonNumberChangeMessage) JsonMessageParser.parse(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (numberChangeMessage == null) {
            return message;
        }
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        Timber.d("isMainThread: %s", isMainThread);
        String contactName;
        if (NameResolver.isDataLoaded()) {
            contactName = NameResolver.getContactNameFromNumberOrEmail(numberChangeMessage.getOldNumber());
        } else if (!isMainThread) {
            contactName = ContactRepo.get().getNameByNumber(numberChangeMessage.getOldNumber());
        } else {
            // Using the old number itself here makes contactNotFound true below, so the notice is
            // rendered without a name.
            contactName = numberChangeMessage.getOldNumber();
        }
        // A lookup that hands back the old number unchanged is treated as "no contact". The
        // two-argument string (old, new) is then used instead of the three-argument one (name,
        // old, new).
        final boolean contactNotFound = contactName.equals(numberChangeMessage.getOldNumber());
        return contactNotFound
                ? String.format(Locale.getDefault(), Supplier.getString(R.string.number_has_been_changed), numberChangeMessage.getOldNumber(), numberChangeMessage.getNewNumber())
                : String.format(Locale.getDefault(), Supplier.getString(R.string.someone_replaced_old_number_by_new_number), contactName, numberChangeMessage.getOldNumber(), numberChangeMessage.getNewNumber());
    }

    /**
     * Renders a system event according to systemMessageType. Unknown type codes, like parse
     * failures, return the raw message.
     */
    private static String getReadableSystemMessage(String message) {
        JsonSystemMessage systemMessage = null;
        try {
            systemMessage = (JsonSystemMessage) JsonMessageParser.parse(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (systemMessage == null) {
            return message;
        }

        // Compares the whole modification string, so a ';'-separated list that contains the user
        // among others does not set weAreModification.
        final boolean weAreModifier = PreferenceDataManager.getUserName().equals(systemMessage.modifier);
        final boolean weAreModification = PreferenceDataManager.getUserName().equals(systemMessage.modification);
        // Codes: 1 created, 2 member added, 3 member removed or left, 4 name, 5 image, 6 call
        // duration, 7 admin change, 8 cleared, 9 broadcast list, 10 voice mail, 11 membership, 12
        // and 13 are the panel versions of 2 and 3.
        switch (systemMessage.systemMessageType) {
            case 1:
                return Supplier.getString(R.string.group_has_been_created);
            case 2:
                // Being the added member takes priority over being the one who added. If both
                // hold, the "added you" text wins.
                if (weAreModification) {
                    return String.format(Locale.getDefault(), Supplier.getString(R.string.someone_has_added_you_to_this_group), getModifier(systemMessage));
                } else if (weAreModifier) {
                    return String.format(Locale.getDefault(), Supplier.getString(R.string.you_have_added_someone_to_this_group), getModifiedMemberNames(systemMessage));
                } else
                    return String.format(Locale.getDefault(), Supplier.getString(R.string.someone_has_added_someone_to_group), getModifier(systemMessage), getModifiedMemberNames(systemMessage));
            case 3:
                // Modifier equal to modification means the member removed themselves, which is
                // shown as leaving rather than removal.
                if (systemMessage.modifier != null && systemMessage.modifier.equals(systemMessage.modification)) {
                    if (weAreModifier) {
                        return Supplier.getString(R.string.you_left_the_group);
                    }
                    return String.format(Locale.getDefault(), Supplier.getString(R.string.someone_left_group), getModifier(systemMessage));
                } else if (weAreModification) {
                    return String.format(Locale.getDefault(), Supplier.getString(R.string.someone_has_removed_you_from_the_group), getModifier(systemMessage));
                } else if (weAreModifier) {
                    return String.format(Locale.getDefault(), Supplier.getString(R.string.you_have_removed_someone_from_group), getModifiedMemberNames(systemMessage));
                } else
                    return String.format(Locale.getDefault(), Supplier.getString(R.string.someone_has_removed_someone_from_the_group), getModifier(systemMessage), getModifiedMemberNames(systemMessage));
            case 4:
                if (weAreModifier) {
                    int resId = R.string.you_have_changed_group_name;
                    // Debug log only. It formats the same string a second time without the
                    // explicit locale, to compare it with the returned one.
                    Timber.d("CurrentLocale %s--%s\n%s", Locale.getDefault(), Supplier.getResources().getConfiguration().getLocales().get(0).getCountry(), String.format(Supplier.getString(resId), systemMessage.modification));
                    return String.format(Locale.getDefault(), Supplier.getString(resId), systemMessage.modification);
                } else
                    return String.format(Locale.getDefault(), Supplier.getString(R.string.someone_has_changed_group_name), getModifier(systemMessage), systemMessage.modification);
            case 5:
                if (weAreModifier) {
                    return Supplier.getString(R.string.you_have_changed_group_image);
                } else
                    return String.format(Locale.getDefault(), Supplier.getString(R.string.someone_has_changed_group_image), getModifier(systemMessage));
            case 6:
                // modification carries seconds and getDurationStr receives milliseconds, so "90"
                // becomes 90000. A non-numeric value throws NumberFormatException, which is not
                // caught here or in getReadableMessage.
                final String duration = TimeUtil.getDurationStr(1_000L * Long.parseLong(systemMessage.modification));
                return Supplier.getString(R.string.last_group_call_duration_was) + " " + duration;
            case 7:
                if (weAreModifier) {
                    return Supplier.getString(R.string.you_have_changed_group_admin_panel);
                } else
                    return String.format(Locale.getDefault(), Supplier.getString(R.string.someone_has_changed_group_admin_panel), getModifier(systemMessage));
            case 8:
                return Supplier.getString(R.string.chat_cleared);
            case 9:
                return Supplier.getString(R.string.broadcast_list_created);
            case 10:
                return Supplier.getString(R.string.you_have_received_a_voice_mail);
            case 11:
                return Supplier.getString(R.string.you_are_a_member);

            // Same three-way choice as case 2, using the panel strings.
            case 12:
                if (weAreModification) {
                    return String.format(Locale.getDefault(), Supplier.getString(R.string.someone_has_added_you_to_this_panel), getModifier(systemMessage));
                } else if (weAreModifier) {
                    return String.format(Locale.getDefault(), Supplier.getString(R.string.you_have_added_someone_to_this_panel), getModifiedMemberNames(systemMessage));
                } else
                    return String.format(Locale.getDefault(), Supplier.getString(R.string.someone_has_added_someone_to_panel), getModifier(systemMessage), getModifiedMemberNames(systemMessage));

            // Same left/removed logic as case 3, using the panel strings.
            case 13:
                if (systemMessage.modifier != null && systemMessage.modifier.equals(systemMessage.modification)) {
                    if (weAreModifier) {
                        return Supplier.getString(R.string.you_left_this_panel);
                    }
                    return String.format(Locale.getDefault(), Supplier.getString(R.string.someone_left_panel), getModifier(systemMessage));
                } else if (weAreModification) {
                    return String.format(Locale.getDefault(), Supplier.getString(R.string.someone_has_removed_you_from_this_panel), getModifier(systemMessage));
                } else if (weAreModifier) {
                    return String.format(Locale.getDefault(), Supplier.getString(R.string.you_have_removed_someone_from_panel), getModifiedMemberNames(systemMessage));
                } else
                    return String.format(Locale.getDefault(), Supplier.getString(R.string.someone_has_removed_someone_from_the_panel), getModifier(systemMessage), getModifiedMemberNames(systemMessage));
        }
        return message;
    }

    /**
     * Only Text-type file messages are decoded, and only NumberChange and System payloads are
     * rendered. Contact and Event JSON returns raw here. Any other MIME type gets the title
     * Util.createFormattedTitle builds from its name.
     */
    public static String getReadableMessage(final FileMessageParams params) {
        final String message = params.content;
        // Compares against the enum constant's name, because params.mimeType is a string.
        if (params.mimeType.equals(MimeType.Text.name())) {
            try {
                MimeType messageType = JsonMessageParser.getMessageMimeType(message);
                if (messageType == null) {
                    return message;
                }
                switch (messageType) {
                    case NumberChange:
                        return getReadableNumberChangeMessage(message);
                    case System:
                        return getReadableSystemMessage(message);
                }
            } catch (JSONException e) {
                // A malformed payload is logged and the raw content is returned below.
                Timber.e("getReadableMessage JSONException: %s", e.getMessage());
            }
            return message;
        } else {
            return Util.createFormattedTitle(params.mimeType);
        }
    }
}
