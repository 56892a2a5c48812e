package com.solnetro.base.data.api.topup;

import java.util.ArrayList;

/**
 * The operators of a country, the currency their amounts are in, and per operator (same index)
 * the list of its top-up types.
 */
public class OperatorListResponse {
    private String currency;
    private ArrayList<NameID> operatorList;
    private ArrayList<ArrayList<NameID>> topupTypeList;

    public String getCurrency() {
        return currency;
    }

    public ArrayList<NameID> getOperatorList() {
        return operatorList;
    }

    public ArrayList<ArrayList<NameID>> getTopupTypeList() {
        return topupTypeList;
    }
}
