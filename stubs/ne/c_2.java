/*
 * Stand-in for a response callback of the Huawei location kit's router (R8 name ne.c_2), which
 * Maven Central does not serve; g gets the router's response.
 */
package ne;

import com.huawei.location.router.RouterResponse;

public interface c_2 {
    void g(RouterResponse response);
}
