package handlers;

/**
 * What the account options screen (activity_account_options) hands its binding as the handler of
 * its rows; AccountOptionsActivity is its own handler.
 */
public interface AccountOptionsHandler {
}
