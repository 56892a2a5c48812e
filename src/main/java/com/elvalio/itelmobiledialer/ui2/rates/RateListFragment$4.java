/*
 * Another ArrayList<String> filled at construction with every entry of RateListFragment's
 * countries.
 */
package com.elvalio.itelmobiledialer.ui2.rates;

import java.util.ArrayList;

class RateListFragment$4 extends ArrayList<String> {
    final RateListFragment this$0;

    public RateListFragment$4(RateListFragment this$0) {
        super();
        this.this$0 = this$0;
        this.addAll(this$0.countries);
    }
}
