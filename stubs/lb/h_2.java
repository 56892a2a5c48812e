/*
 * Stand-in for an R8-renamed library interface (lb.h_2; its library is not known from the app's
 * lines); only a, which gives the object behind the implementation.
 */
package lb;

public interface h_2 {
    Object a();
}
