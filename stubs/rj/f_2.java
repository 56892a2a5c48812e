/*
 * Stand-in for an R8-renamed library interface (rj.f_2; its library is not known from the app's
 * lines). The app's merged wrapper declares it but overrides none of its members, so it has none.
 */
package rj;

public interface f_2 {
}
