/*
 * Stand-in for an AndroidAsync/Ion response type (R8 name l_2; an internal class). No line calls
 * its members, so it has none.
 */
package com.koushikdutta.async.http;

public class l_2 {
}
