/*
 * Stand-in for firebase-auth's reCAPTCHA call wrapper (R8 name yh.c_2; firebase-auth is not
 * served): N runs the wrapped call with a reCAPTCHA token; i checks that a value is present.
 */
package yh;

import com.google.android.gms.tasks.Task;

import java.util.function.Function;

public final class c_2 {
    private final Function<String, Task<?>> call;

    public c_2(Function<String, Task<?>> call) {
        this.call = call;
    }

    public Task<?> N(String recaptchaToken) {
        return call.apply(recaptchaToken);
    }

    public static void i(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }
}
