// Stand-in for the obfuscated supertype (R8 name b_2 in bcprov's util package) that the merged app.util2.AppUtils declares; the library build has no such type and no member of it is used.
package org.bouncycastle.util;

/** Marker supertype of the merged static helper holder; it declares nothing. */
public interface b_2 {
}
