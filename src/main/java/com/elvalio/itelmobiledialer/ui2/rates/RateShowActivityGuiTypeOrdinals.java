package com.elvalio.itelmobiledialer.ui2.rates;

import com.elvalio.itelmobiledialer.types.GuiType;

/**
 * The case numbers of RateShowActivity's switch on the app's GuiType, indexed by ordinal: the
 * Alaap look takes case 2 (RateListFragmentAlaap); every other look is 0 and takes the default
 * branch, which shows RateListFragment as case 1 does.
 */
final class RateShowActivityGuiTypeOrdinals {
    static final int[] CASE_NUMBERS = new int[GuiType.values().length];

    static {
        CASE_NUMBERS[GuiType.Alaap.ordinal()] = 2;
    }

    private RateShowActivityGuiTypeOrdinals() {
    }
}
