package callbacks;

/** A department of the support account, as the chat session keeps it. */
public class RateListCallbacks {
    public long id;
    public String name;
}
