/*
 * Drives SignupVerifyCallback.onCompleted directly with hand-built responses and records each
 * listener call in one shared buffer. A single string comparison then checks both which callback
 * fired and the order of the three cases: a body with statusCode 0, a body with a nonzero
 * statusCode and a message, and a request error with no response.
 */
package app.signup;

import com.koushikdutta.async.http.Headers;
import com.koushikdutta.ion.HeadersResponse;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.ResponseServedFrom;
import com.solnetro.base.data.api.signup.OnSignupVerifyListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

/** A number check's answer: verified only on statusCode 0; a failed request or another status fails. */
@RunWith(RobolectricTestRunner.class)
public class SignupVerifyCallbackTest {
    /**
     * Each listener call appends one entry ended by ';'. The final assert compares the whole
     * concatenation, so the three checks must run in the order written.
     */
    private final StringBuilder told = new StringBuilder();
    private final OnSignupVerifyListener listener = new OnSignupVerifyListener() {
        @Override
        public void onVerified(String phoneNumber, String token) {
            told.append("verified ").append(phoneNumber).append(' ').append(token).append(';');
        }

        @Override
        public void onVerifyFailed(Exception e) {
            // Only the exception's message is logged. For the nonzero status this is the body's
            // "message" text, and for the request error it is the exception's own text.
            told.append("failed ").append(e.getMessage()).append(';');
        }
    };

    private static Response<String> answer(String body) {
        // A 200 network response with empty headers and the given body. The request and exception
        // slots are left null, which is all the callback needs here.
        return new Response<>(null, ResponseServedFrom.LOADED_FROM_NETWORK, new HeadersResponse(200, "OK", new Headers()), null, body);
    }

    @Test
    public void answerDecidesTheCheck() {
        new SignupVerifyCallback(new SignupHelper(), "8801719000761", "uid-761", listener, 0)
                .onCompleted(null, answer("{\"statusCode\":0}"));
        new SignupVerifyCallback(new SignupHelper(), "8801719000762", "token-762", listener, 1)
                .onCompleted(null, answer("{\"statusCode\":3,\"message\":\"number not verified\"}"));
        // The error path passes an exception and a null response. The listener must fail with the
        // exception's message and must not read a body.
        new SignupVerifyCallback(new SignupHelper(), "8801719000763", "uid-763", listener, 0)
                .onCompleted(new IOException("timeout"), null);
        // The expected log has one entry per case: a verified entry with number and token, then
        // two failed entries with the body message and "timeout".
        assertEquals("verified 8801719000761 uid-761;failed number not verified;failed timeout;", told.toString());
    }
}
