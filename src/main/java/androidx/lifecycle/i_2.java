package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

/**
 * The app's LiveData observers that hand each new value to a Kotlin function (a lambda group:
 * caseNo names the call site). 6: CallForwardingFragment, the forwarding screen's answers; 8: BalanceTransferFragment, the transfer answers; 22: MoreFragment,
 * the More page's label (MoreViewModel.moreLabel).
 */
public final class i_2 implements Observer {
    public final int caseNo;
    public final Function1 function;

    public i_2(int caseNo, Function1 function) {
        this.caseNo = caseNo;
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        switch (caseNo) {
            case 6:
                // CallForwardingFragment: the forwarding query, forwarding changes and the operator's status.
            case 8:
                // BalanceTransferFragment: the answers to the transfer request and to its one-time code.
            case 22:
                function.invoke(value);
                return;
            default:
                return;
        }
    }
}
