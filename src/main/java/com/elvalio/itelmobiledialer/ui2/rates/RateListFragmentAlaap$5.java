/*
 * Same as its sibling: an ArrayList<String> seeded at construction with RateListFragmentAlaap's
 * countries list.
 */
package com.elvalio.itelmobiledialer.ui2.rates;

import java.util.ArrayList;

class RateListFragmentAlaap$5 extends ArrayList<String> {
    final RateListFragmentAlaap this$0;

    public RateListFragmentAlaap$5(RateListFragmentAlaap this$0) {
        super();
        this.this$0 = this$0;
        this.addAll(this$0.countries);
    }
}
