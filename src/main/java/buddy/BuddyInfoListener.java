package buddy;

/** Hears that a user's profile picture changed on the server (a new picture hash). */
public interface BuddyInfoListener {
    void onImageHashChanged(String imageHash, String number);
}
