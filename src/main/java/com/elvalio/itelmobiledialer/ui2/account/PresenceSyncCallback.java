package com.elvalio.itelmobiledialer.ui2.account;

/** PresenceUpdateTask under the name that AddaProfileActivityKT uses (case 0). */
public final class PresenceSyncCallback extends PresenceUpdateTask {

    public PresenceSyncCallback(boolean isSleeping, boolean isAway, int caseNo) {
        super(isSleeping, isAway, caseNo);
    }
}
