package com.solnetro.base.apputil.utils;

/** A dotted version name such as "1.2.4", compared part by part as numbers. */
public final class Version {
    private final int[] parts;

    public Version(String version) {
        this.parts = parse(version);
    }

    /** Positive when this version is newer than other, 0 when equal, negative when older. */
    public int compare(String other) {
        int[] o = parse(other);
        for (int i = 0; i < Math.max(parts.length, o.length); i++) {
            int a = i < parts.length ? parts[i] : 0;
            int b = i < o.length ? o[i] : 0;
            if (a != b) {
                return Integer.compare(a, b);
            }
        }
        return 0;
    }

    /** Each dotted part's leading digits; a part without digits counts as 0. */
    private static int[] parse(String version) {
        String[] split = version.trim().split("\\.");
        int[] result = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            String digits = split[i].replaceAll("^(\\d*).*$", "$1");
            result[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
        }
        return result;
    }
}
