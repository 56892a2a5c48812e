/*
 * Stand-in for AndroidAsync's PushParser (R8 name d0_2), whose queue of waiting reads is private
 * in the real class; only that queue (a), in the order the reads are served.
 */
package com.koushikdutta.async;

import java.util.LinkedList;

public class d0_2 {
    public final LinkedList<Object> a = new LinkedList<>();
}
