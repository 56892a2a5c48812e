package messages;

/** The visitor's location as the server resolved it (type 512). */
public class VisitorLocation extends geo.GeoLocation {
}
