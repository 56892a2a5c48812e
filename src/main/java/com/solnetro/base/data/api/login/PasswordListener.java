package com.solnetro.base.data.api.login;

/**
 * Told the outcome of a login or password request: whether it succeeded, and the exception when
 * one stopped it (null otherwise).
 */
public interface PasswordListener {
    void onDone(Exception exception, boolean success);
}
