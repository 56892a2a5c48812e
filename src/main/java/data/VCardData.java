package data;

/** The visitor's card details. */
public class VCardData {
    public String firstName;
    public String lastName;
    public String photo;
}
