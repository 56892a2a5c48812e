/*
 * Stand-in for Play Core's install-state listener (R8 name r7.a; InstallStateUpdatedListener in
 * the public API), which Maven Central does not serve here.
 */
package r7;

import com.google.android.play.core.install.b_2;

public interface a {
    void a(b_2 state);
}
