/*
 * Stand-in for Play Core's provider interface (R8 name s_2; an internal type), which Maven Central
 * does not serve here; zza_4 gives the provided object.
 */
package com.google.android.play.core.splitinstall.internal;

public interface s_2 {
    Object zza_4();
}
