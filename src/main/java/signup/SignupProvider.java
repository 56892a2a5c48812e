package signup;

/**
 * A way of verifying the user's number at sign-up.
 */
public interface SignupProvider {
}
