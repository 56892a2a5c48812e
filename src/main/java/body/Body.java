package body;

/** A history message's body: its text. */
public class Body {
    public String text;

    public Body(String text) {
        this.text = text;
    }
}
