package com.elvalio.itelmobiledialer.ui.feature.packages;

/** CancelClickListener under the name that AddaProfileActivityKT uses (case 12). */
public final class IndexedClickListener extends CancelClickListener {

    public IndexedClickListener(int caseNo) {
        super(caseNo);
    }
}
