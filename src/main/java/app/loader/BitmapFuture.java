/*
 * Empty k_2 subclass; UriLoader returns it for asset, content and resource requests.
 */
package app.loader;

import com.koushikdutta.async.future.k_2;

public final class BitmapFuture extends k_2 {
}
