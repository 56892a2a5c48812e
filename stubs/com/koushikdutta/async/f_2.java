/*
 * Stand-in for an AndroidAsync socket wrapper (R8 name f_2), whose writeable callback is private in
 * the real class; only that callback (k), which is told when the socket can take more data.
 */
package com.koushikdutta.async;

import com.koushikdutta.async.callback.WritableCallback;

public class f_2 {
    public WritableCallback k;
}
