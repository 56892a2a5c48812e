package com.elvalio.itelmobiledialer.ui2.rates;

import java.util.List;

/** The countries of the rates screen in the Alaap look (GuiType.Alaap); it behaves as RateListFragment. */
public class RateListFragmentAlaap extends RateListFragment {

    /** Kept across launches: RateShowActivity shows the same object each time. */
    public static RateListFragmentAlaap instance;

    @Override
    protected List<String> shownCountries() {
        return new RateListFragmentAlaap$4(this);
    }

    @Override
    protected List<String> searchedCountries() {
        return new RateListFragmentAlaap$5(this);
    }
}
