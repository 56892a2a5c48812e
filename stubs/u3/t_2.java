/*
 * Stand-in for an R8-renamed model-loader type (u3.t_2; its library is not known from the app's
 * lines). No line calls its members, so it has none.
 */
package u3;

public interface t_2 {
}
