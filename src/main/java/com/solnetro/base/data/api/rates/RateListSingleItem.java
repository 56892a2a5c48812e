/*
 * Holds one country row of the rate list as plain mutable state that the list adapter reads when
 * binding and writes as the user expands the row. The fixed fields identify the country and its
 * place in the list, while the rate texts, visibility values and flags change once the row's rates
 * are fetched. Each mutable field is public and also has a setter, so either form of write has the
 * same effect.
 */
package com.solnetro.base.data.api.rates;

import android.view.View;

/**
 * A country row of the rate list: the country, the letter header of the first country of each
 * letter, and the rates once fetched with the row's state (progress, arrows, rates shown).
 */
public final class RateListSingleItem {
    public final String name;
    public final String dialingCode;
    public final int flagDrawableId;
    /** The row's position in the list. */
    public final int index;
    /**
     * Stays null unless setHeader is called, so code reading it must allow for rows with no
     * header.
     */
    public String header;
    /**
     * The three rate texts start empty rather than null, so a row bound before its fetch ends
     * shows blank rates.
     */
    public String landPhoneRate = "";
    public String mobilePhoneRate = "";
    public String smsRate = "";
    /**
     * The starting visibilities are the collapsed state: only the down arrow shows, and the
     * progress view, up arrow and rate holder are hidden.
     */
    public int progressingViewVisibility = View.GONE;
    public int upArrowVisibility = View.GONE;
    public int downArrowVisibility = View.VISIBLE;
    public int rateHolderVisibility = View.GONE;
    public boolean dataFetched;
    public boolean detailsShowing;
    public boolean inProgressingMode;

    public RateListSingleItem(String name, String dialingCode, int flagDrawableId, int index) {
        this.name = name;
        this.dialingCode = dialingCode;
        this.flagDrawableId = flagDrawableId;
        this.index = index;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setLandPhoneRate(String rate) {
        landPhoneRate = rate;
    }

    public void setMobilePhoneRate(String rate) {
        mobilePhoneRate = rate;
    }

    /**
     * Writes smsRate, the SMS rate text, despite the method's spelling.
     */
    public void setSmnRate(String rate) {
        smsRate = rate;
    }

    public void setProgressingViewVisibility(int visibility) {
        progressingViewVisibility = visibility;
    }

    public void setUpArrowVisibility(int visibility) {
        upArrowVisibility = visibility;
    }

    public void setDownArrowVisibility(int visibility) {
        downArrowVisibility = visibility;
    }

    public void setRateHolderVisibility(int visibility) {
        rateHolderVisibility = visibility;
    }

    public void setDataFetched(boolean fetched) {
        dataFetched = fetched;
    }

    public void setDetailsShowing(boolean showing) {
        detailsShowing = showing;
    }

    public void setInProgressingMode(boolean inProgress) {
        inProgressingMode = inProgress;
    }
}
