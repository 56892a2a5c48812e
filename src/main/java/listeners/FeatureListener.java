package listeners;

/**
 * Told of the features (IM, file transfer) that the server enables in its sign-up answer; the
 * sign-up packet handler applies them to the listener's service.
 */
public interface FeatureListener {
}
