/*
 * Stand-in for an R8-renamed multi-loader factory (u3.z_2; its library is not known from the app's
 * lines). No line calls its members, so it has none.
 */
package u3;

public class z_2 {
}
