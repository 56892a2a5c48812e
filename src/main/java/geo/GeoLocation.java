package geo;

/** A place: latitude, longitude and the country it is in. */
public class GeoLocation {
    public double lat;
    public double lon;
    public String country;
}
