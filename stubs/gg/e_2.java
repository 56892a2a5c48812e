/*
 * Stand-in for a shaded Apache HttpClient scheme registry (R8 name gg.e_2). No line calls its
 * members, so it has none.
 */
package gg;

public class e_2 {
}
