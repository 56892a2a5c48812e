package com.solnetro.base.data.api.topup;

import java.util.ArrayList;

/**
 * The top-up server's answer to a login: the countries it serves and the one-time key
 * ("password") that each later request's password hash starts with.
 */
public class CountryListResponse {
    private String password;
    private ArrayList<NameID> countryList;

    public String getPassword() {
        return password;
    }

    public ArrayList<NameID> getCountryList() {
        return countryList;
    }
}
