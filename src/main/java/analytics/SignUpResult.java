package analytics;

import java.util.HashMap;

/**
 * The outcome of one sign-up attempt, as ApiClient.logSignUpEvent reports it to analytics: the
 * sign-up method, whether it succeeded, and further event parameters (names to text values).
 */
public final class SignUpResult {
    public String method;
    public boolean success;
    public HashMap params = new HashMap();
}
