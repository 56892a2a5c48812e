/*
 * Stand-in for an R8-renamed model-loader factory interface (u3.u_2; its library is not known from
 * the app's lines); m builds a loader with the help of the multi-loader factory.
 */
package u3;

public interface u_2 {
    t_2 m(z_2 multiFactory);
}
