package com.elvalio.itelmobiledialer.ui2.rates;

import java.util.List;
import java.util.ArrayList;

/** The countries of the rates screen in the Alaap look (GuiType.Alaap); it behaves as RateListFragment. */
public class RateListFragmentAlaap extends RateListFragment {

    /** Kept across launches: RateShowActivity shows the same object each time. */
    public static RateListFragmentAlaap instance;

    @Override
    protected List<String> shownCountries() {
        return new AlaapShownCountries(this);
    }

    @Override
    protected List<String> searchedCountries() {
        return new AlaapSearchedCountries(this);
    }

    /**
     * A list holding the fragment's countries as they were at construction; later changes are not
     * seen.
     */
    static class AlaapShownCountries extends ArrayList<String> {
        final RateListFragmentAlaap fragment;

        public AlaapShownCountries(RateListFragmentAlaap fragment) {
            super();
            this.fragment = fragment;
            this.addAll(fragment.countries);
        }
    }

    /**
     * A list holding the fragment's countries as they were at construction; later changes are not
     * seen.
     */
    static class AlaapSearchedCountries extends ArrayList<String> {
        final RateListFragmentAlaap fragment;

        public AlaapSearchedCountries(RateListFragmentAlaap fragment) {
            super();
            this.fragment = fragment;
            this.addAll(fragment.countries);
        }
    }
}
