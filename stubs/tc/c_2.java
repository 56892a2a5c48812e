/*
 * Stand-in for an R8-renamed Play Core class (tc.c_2), which Maven Central does not serve here. No
 * line calls its members, so it has none.
 */
package tc;

public class c_2 {
}
