package com.solnetro.base.data.api.topup;

/**
 * The amount offered for an operator: the top-up amount, what it costs the user (orgCost) and
 * the currency of the user's balance (systemCurrency).
 */
public class AmountResponse {
    private String topUpAmount;
    private String orgCost;
    private String systemCurrency;

    public String getTopUpAmount() {
        return topUpAmount;
    }

    public String getOrgCost() {
        return orgCost;
    }

    public String getSystemCurrency() {
        return systemCurrency;
    }
}
