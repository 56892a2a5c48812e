package connection;

/**
 * A connection option. One made from another option and a case number keeps both, the other
 * option as its base.
 */
public final class ConnectionOption {
    public final ConnectionOption base;
    public final int caseNo;

    public ConnectionOption() {
        this.base = null;
        this.caseNo = 0;
    }

    public ConnectionOption(ConnectionOption base, int caseNo) {
        this.base = base;
        this.caseNo = caseNo;
    }
}
