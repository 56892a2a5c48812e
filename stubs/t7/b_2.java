/*
 * Stand-in for Play Core's split-install session state (R8 name t7.b_2; SplitInstallSessionState
 * in the public API), which Maven Central does not serve here: the values that a "session_state"
 * bundle carries.
 */
package t7;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    public final int a;
    public final int b;
    public final int c;
    public final long d;
    public final long e;
    public final List<String> i;

    public b_2(int sessionId, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload, List<String> moduleNames) {
        this.a = sessionId;
        this.b = status;
        this.c = errorCode;
        this.d = bytesDownloaded;
        this.e = totalBytesToDownload;
        this.i = moduleNames;
    }

    public static b_2 b(Bundle bundle) {
        ArrayList<String> modules = bundle.getStringArrayList("module_names");
        return new b_2(bundle.getInt("session_id"), bundle.getInt("status"), bundle.getInt("error_code"),
                bundle.getLong("bytes_downloaded"), bundle.getLong("total_bytes_to_download"),
                modules != null ? modules : new ArrayList<>());
    }

    @Override
    public String toString() {
        return "SplitInstallSessionState{sessionId=" + a + ", status=" + b + ", errorCode=" + c
                + ", bytesDownloaded=" + d + ", totalBytesToDownload=" + e + ", moduleNames=" + i + "}";
    }
}
