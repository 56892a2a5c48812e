/*
 * Receives the result of an Ion request as a future callback and hands it, together with the
 * stored phone number and token, to SignupHelper.handleVerifyResponse. Each stored field is
 * checked for null before the call. Both branches make the same call; mode only changes the label
 * reported if the token check fails.
 */
package app.signup;

import kotlin.jvm.internal.Intrinsics;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;
import com.solnetro.base.data.api.signup.OnSignupVerifyListener;

public final class SignupVerifyCallback implements FutureCallback {
    // 0: token holds the uid; any other value: token holds the access token
    public final int mode;
    public final SignupHelper owner;
    public final String phoneNumber;
    public final String token;
    public final OnSignupVerifyListener listener;

    /**
     * The uid argument is stored as token in either mode; mode alone decides how it is labelled.
     */
    public SignupVerifyCallback(SignupHelper owner, String phoneNumber, String uid, OnSignupVerifyListener listener, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.phoneNumber = phoneNumber;
        this.token = uid;
        this.listener = listener;
    }

    @Override
    public final void onCompleted(Exception e, Object obj) {
        if (this.mode != 0) {
            // The cast is unchecked, so a result that is not a Response would throw
            // ClassCastException here.
            Response<String> responseLoad = (Response<String>) obj;
            // Each check throws a NullPointerException naming the given label if its field is
            // null, so the helper never runs with null captured values.
            Intrinsics.checkNotNullParameter(this.owner, "this$0");
            Intrinsics.checkNotNullParameter(this.phoneNumber, "$phoneNumber");
            Intrinsics.checkNotNullParameter(this.token, "$accessToken");
            Intrinsics.checkNotNullParameter(this.listener, "$listener");
            SignupHelper.handleVerifyResponse(this.phoneNumber, this.token, e, responseLoad, this.listener);
            // Return keeps the mode 0 path below from running a second time.
            return;
        }
        Response<String> responseLoad2 = (Response<String>) obj;
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(this.phoneNumber, "$phoneNumber");
        Intrinsics.checkNotNullParameter(this.token, "$uid");
        Intrinsics.checkNotNullParameter(this.listener, "$listener");
        SignupHelper.handleVerifyResponse(this.phoneNumber, this.token, e, responseLoad2, this.listener);
    }
}
