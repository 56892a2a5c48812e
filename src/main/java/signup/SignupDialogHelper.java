package signup;

/** The dialogs of the sign-up screens; callers use its log tag. */
public final class SignupDialogHelper {
    public static final String TAG = "SignupDialogHelper";

    private SignupDialogHelper() {
    }
}
