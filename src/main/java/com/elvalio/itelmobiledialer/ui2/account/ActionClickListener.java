package com.elvalio.itelmobiledialer.ui2.account;

import java.util.HashMap;

/** StatusSelectListener under the name that AddaProfileActivityKT uses (case 0). */
public final class ActionClickListener extends StatusSelectListener {

    public ActionClickListener(String[] selected, HashMap rowToIndex, int caseNo) {
        super(selected, rowToIndex, caseNo);
    }
}
