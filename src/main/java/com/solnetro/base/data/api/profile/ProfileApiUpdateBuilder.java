package com.solnetro.base.data.api.profile;

import java.util.HashMap;

/**
 * The fields of one profile update. Only the fields that were set are sent, so the server keeps
 * the others as they are.
 */
public final class ProfileApiUpdateBuilder {
    final HashMap<String, String> fields = new HashMap<>();

    public ProfileApiUpdateBuilder setFullName(String fullName) {
        return put("fullName", fullName);
    }

    public ProfileApiUpdateBuilder setEmailAddress(String email) {
        return put("email", email);
    }

    public ProfileApiUpdateBuilder setMobileNumber(String mobileNumber) {
        return put("contactNumber", mobileNumber);
    }

    public ProfileApiUpdateBuilder setNationality(String nationality) {
        return put("nationality", nationality);
    }

    public ProfileApiUpdateBuilder setState(String state) {
        return put("state", state);
    }

    public ProfileApiUpdateBuilder setAddress(String address) {
        return put("address", address);
    }

    /** The date of birth in milliseconds since the epoch. */
    public ProfileApiUpdateBuilder setDataOfBirth(long dateOfBirth) {
        return put("dateOfBirth", String.valueOf(dateOfBirth));
    }

    public ProfileApiUpdateBuilder setGender(String gender) {
        return put("gender", gender);
    }

    private ProfileApiUpdateBuilder put(String key, String value) {
        fields.put(key, value == null ? "" : value);
        return this;
    }
}
