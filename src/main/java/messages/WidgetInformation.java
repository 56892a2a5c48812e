package messages;

/** The chat window's look, as the widget response (type 768) gives it. */
public class WidgetInformation {
}
