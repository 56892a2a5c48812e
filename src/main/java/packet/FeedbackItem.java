package packet;

/** One answer of the visitor's feedback: a question and its value. */
public class FeedbackItem {
    public String name;
    public String value;

    public FeedbackItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
