/*
 * Stand-in for Play Core's split-APK ingester type (R8 name t7.l_2), which Maven Central does not
 * serve here; the merged receiver only checks for one and casts it to its implementation.
 */
package t7;

public interface l_2 {
}
