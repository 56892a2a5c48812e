/*
 * Stand-in for Play Core's install state (R8 name b_2; InstallState in the public API), which
 * Maven Central does not serve here; the values of one install-status broadcast.
 */
package com.google.android.play.core.install;

public final class b_2 {
    public final int a;
    public final long b;
    public final long c;
    public final int d;
    public final String e;

    public b_2(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.a = installStatus;
        this.b = bytesDownloaded;
        this.c = totalBytesToDownload;
        this.d = installErrorCode;
        if (packageName == null) {
            throw new NullPointerException("Null packageName");
        }
        this.e = packageName;
    }

    @Override
    public String toString() {
        return "InstallState{installStatus=" + a + ", bytesDownloaded=" + b + ", totalBytesToDownload=" + c
                + ", installErrorCode=" + d + ", packageName=" + e + "}";
    }
}
