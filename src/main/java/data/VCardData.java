package data;

/** The visitor's card details. */
public class VCardData {
}
