/*
 * Stand-in for an R8-renamed completion callback (w7.g_2; AndroidAsync's CompletedCallback shape):
 * d gets the error that ended the operation, or null.
 */
package w7;

public interface g_2 {
    void d(Exception error);
}
