package packet;

/**
 * Typing notice (type 118): the visitor sends its state, the server tells the agent's as status,
 * "true" or "false".
 */
public class TypingMessage extends Message {
    public String agentId;
    public String token;
    public String state;
    public String status;

    public void setToken(String token) {
        this.token = token;
    }
}
