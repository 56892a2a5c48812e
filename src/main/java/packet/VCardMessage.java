/*
 * Carries the visitor's name, photo, referral, size and token; only token has a setter.
 */
package packet;

/** The visitor's card (type 19). */
public class VCardMessage extends Message {
    public String firstName;
    public String lastName;
    public String photo;
    public String referral;
    public int size;
    public String token;

    public void setToken(String token) {
        this.token = token;
    }
}
