package com.elvalio.itelmobiledialer.ui.fragment.more;

import kotlin.jvm.functions.Function1;

/**
 * Picks the More items to drop from the page: those whose option is switched off.
 */
public final class MoreItemSelector implements Function1<MoreItem, Boolean> {

    public static final MoreItemSelector INSTANCE = new MoreItemSelector();

    private MoreItemSelector() {
    }

    @Override
    public Boolean invoke(MoreItem item) {
        return !item.enabled;
    }
}
