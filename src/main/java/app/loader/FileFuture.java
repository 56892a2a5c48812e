/*
 * Empty k_2 subclass; UriLoader returns it only for file-scheme requests.
 */
package app.loader;

import com.koushikdutta.async.future.k_2;

public final class FileFuture extends k_2 {
}
