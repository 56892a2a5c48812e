package responses;

/** A reply to a visitor request (type 24). */
public class ResponseMessage {
}
