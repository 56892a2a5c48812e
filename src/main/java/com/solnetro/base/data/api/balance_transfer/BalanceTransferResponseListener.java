/*
 * Receives a transfer result, where a null exception marks success.
 */
package com.solnetro.base.data.api.balance_transfer;

public interface BalanceTransferResponseListener {
    public void onResponse(Exception e, String response);
}
