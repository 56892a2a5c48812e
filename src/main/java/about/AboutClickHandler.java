package about;

/** What the About screen's links are handed to when they are clicked. */
public interface AboutClickHandler {
}
