package app.parse;

/**
 * The state of a gzip header being read: whether the header's CRC is checked (hasCrc), the input
 * filter that keeps the CRC (filter) and the parser that reads the next fields (parser).
 */
public final class ParseState {
    public boolean hasCrc;
    public Object filter;
    public Object parser;

    public ParseState(boolean hasCrc, Object filter, Object parser) {
        this.hasCrc = hasCrc;
        this.filter = filter;
        this.parser = parser;
    }
}
