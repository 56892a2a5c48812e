package com.elvalio.itelmobiledialer.config;

import java.io.Serializable;

/** A recharge option handed to the recharge screen (extra "payment_method"): the way it is paid. */
public final class RechargeOption implements Serializable {
    private final RechargeMethod rechargeMethod;

    public RechargeOption(RechargeMethod rechargeMethod) {
        this.rechargeMethod = rechargeMethod;
    }

    public RechargeMethod getRechargeMethod() {
        return rechargeMethod;
    }
}
