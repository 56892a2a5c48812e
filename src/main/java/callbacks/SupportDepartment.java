package callbacks;

/** A department of the support account, as the chat session keeps it. */
public class SupportDepartment {
    public long id;
    public String name;
}
