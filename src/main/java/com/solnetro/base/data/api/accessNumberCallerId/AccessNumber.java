package com.solnetro.base.data.api.accessNumberCallerId;

/**
 * An access number as the signalling server provisions it (SIPProvider.getProvisioningInfo().rawAccessNumber):
 * "number;country,state,city", e.g. "88096123456;Bangladesh,Dhaka,Dhaka". A third ";" field may
 * follow (a number typed in by the user is stored as "number;;0"); it is not read. Missing parts
 * are empty.
 */
public final class AccessNumber {
    public final String number;
    public final String country;
    public final String state;
    public final String city;

    private AccessNumber(String number, String country, String state, String city) {
        this.number = number;
        this.country = country;
        this.state = state;
        this.city = city;
    }

    public static AccessNumber get(String raw) {
        String[] fields = raw.split(";", -1);
        String[] place = fields.length > 1 ? fields[1].split(",", -1) : new String[0];
        return new AccessNumber(fields[0].trim(), part(place, 0), part(place, 1), part(place, 2));
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index].trim() : "";
    }
}
