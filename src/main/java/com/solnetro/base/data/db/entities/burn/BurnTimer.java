package com.solnetro.base.data.db.entities.burn;

/**
 * The burn timer chosen for one chat (target: a number or a group id): the row picked in the
 * burn time picker and how long after reading a message of the chat burns, in milliseconds.
 */
public class BurnTimer {
    private String target;
    private int burnTimerSelectionIndex;
    private long burnTimeMillis;

    public String getTarget() {
        return target;
    }

    public int getBurnTimerSelectionIndex() {
        return burnTimerSelectionIndex;
    }

    public long getBurnTimeMillis() {
        return burnTimeMillis;
    }

    /** Builds a BurnTimer field by field (as the burn time picker does). */
    public static final class BurnTimerBuilder {
        private final BurnTimer burnTimer = new BurnTimer();

        private BurnTimerBuilder() {
        }

        public static BurnTimerBuilder newBuilder() {
            return new BurnTimerBuilder();
        }

        public BurnTimerBuilder withTarget(String target) {
            burnTimer.target = target;
            return this;
        }

        public BurnTimerBuilder withBurnTimerSelectionIndex(int index) {
            burnTimer.burnTimerSelectionIndex = index;
            return this;
        }

        public BurnTimerBuilder withBurnTimeMillis(long millis) {
            burnTimer.burnTimeMillis = millis;
            return this;
        }

        public BurnTimer build() {
            return burnTimer;
        }
    }
}
