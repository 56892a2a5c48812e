/*
 * Carries an offline message's token, recipient, content, attachment and times. Each setter stores
 * its value unchanged, and any field left unset keeps null or 0.
 */
package packet;

/** A message left while no agent is online (type 101). */
public class OfflineMessageRequest extends Message {
    public String token;
    public String recipient;
    public String content;
    /**
     * time and sendTime are separate fields, each set on its own.
     */
    public long time;
    public String extra;
    public String attachment;
    public long sendTime;

    public void setToken(String token) {
        this.token = token;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
