package packet;

import java.util.ArrayList;
import java.util.List;

/**
 * The visitor's feedback on a closed chat (type 102). setProperty records each visitor property
 * that the request names (peer id, token).
 */
public class FeedbackSubmitRequest extends Message {
    public String agentId;
    public String sessionId;
    public String message;
    public List<FeedbackItem> items;
    public List<String> properties = new ArrayList<>();

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setItems(List<FeedbackItem> items) {
        this.items = items;
    }

    public void setProperty(String property) {
        properties.add(property);
    }
}
