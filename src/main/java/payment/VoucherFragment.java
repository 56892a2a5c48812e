package payment;

/** The voucher recharge of the recharge screen (RechargeContainerActivity): a PIN recharge. */
public class VoucherFragment extends PinRechargeFragment {
    public static VoucherFragment instance;
}
