package signup;

/**
 * Sign-up through Huawei account authentication.
 */
public final class HuaweiSignupProvider implements SignupProvider {
}
