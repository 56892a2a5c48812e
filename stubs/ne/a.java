/*
 * Stand-in for a completion callback of the Huawei location kit's router (R8 name ne.a), which
 * Maven Central does not serve; c is called when the call completed.
 */
package ne;

public interface a {
    void c();
}
