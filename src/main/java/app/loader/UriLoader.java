package app.loader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;

import androidx.camera.core.p1_2;
import androidx.core.view.c2_2;

import com.koushikdutta.async.future.d_2;
import com.koushikdutta.async.future.e_2;
import com.koushikdutta.async.future.k_2;
import com.koushikdutta.async.http.l_2;
import com.koushikdutta.ion.g_2;

public final class UriLoader extends BaseUriLoader {
    /**
     * Fixed at construction. Because load's switch has no fallthrough, each instance serves one
     * URI family.
     */
    public final int kind;

    public UriLoader(int kind) {
        this.kind = kind;
    }

    public static p1_2 resolveResource(Context context, String uriString) throws PackageManager.NameNotFoundException {
        Uri uri = Uri.parse(uriString);
        if (uri.getPathSegments() != null) {
            String authority = uri.getAuthority();
            // The authority is treated as a package name. createPackageContext throws
            // NameNotFoundException when that package is not installed.
            Resources resources = context.createPackageContext(authority, 0).getResources();
            int resourceId;
            // A single segment is parsed as a numeric id, e.g. "/123" gives 123; a non-numeric
            // segment throws NumberFormatException.
            if (uri.getPathSegments().size() == 1) {
                resourceId = Integer.valueOf((String) uri.getPathSegments().get(0));
            } else {
                if (uri.getPathSegments().size() != 2) {
                    throw new IllegalArgumentException("uri is not a valid resource uri");
                }

                // Two segments are read as type then name, e.g. "/drawable/icon" looks up "icon"
                // of type "drawable" in that package. getIdentifier returns 0 when nothing
                // matches, which is turned into an exception below.
                resourceId = resources.getIdentifier((String) uri.getPathSegments().get(1), (String) uri.getPathSegments().get(0), authority);
                if (resourceId == 0) {
                    throw new IllegalArgumentException("resource not found in given package");
                }
            }

            // The result is a p1_2 built with 9, with the package's Resources in field b and the
            // id in field a.
            p1_2 resource = new p1_2(9);
            resource.b = resources;
            resource.a = resourceId;
            return resource;
        } else {
            throw new IllegalArgumentException("uri is not a valid resource uri");
        }
    }

    @Override
    public final d_2 load(g_2 ion, l_2 request, e_2 callback) {
        k_2 future;
        switch (this.kind) {
        // A prefix test on the scheme, so "content" matches. A null scheme falls through to return
        // null.
        case 1:
            future = null;
            if (request.c.getScheme() != null) {
                if (!request.c.getScheme().startsWith("content")) {
                    return future;
                }

                future = new BitmapFuture();
                // The final c2_2 argument differs per case (8, 9, 7, 10), and case 2 passes
                // request before ion.
                ion.a.d.e(new c2_2(this, ion, request, future, callback, 8));
                return future;
            }

            return null;
        case 2:
            future = null;
            if (request.c.getScheme() != null) {
                if (!request.c.getScheme().startsWith("file")) {
                    return future;
                }

                // The only case that returns a FileFuture instead of a BitmapFuture.
                future = new FileFuture();
                ion.a.d.e(new c2_2(this, request, ion, future, callback, 9));
                return future;
            }

            return null;
        case 0:
            future = null;
            if (request.c.getScheme() != null) {
                if (!request.c.toString().startsWith("file:///android_asset/")) {
                    return future;
                }

                future = new BitmapFuture();
                ion.a.d.e(new c2_2(this, ion, request, future, callback, 7));
                return future;
            }

            return null;
        default:
            future = null;
            if (request.c.getScheme() != null) {
                // Exact equality on the scheme, unlike the prefix tests in the other cases.
                if (!request.c.getScheme().equals("android.resource")) {
                    return future;
                }

                future = new BitmapFuture();
                ion.a.d.e(new c2_2(this, ion, request, future, callback, 10));
                return future;
            }

            return null;
        }
    }
}
