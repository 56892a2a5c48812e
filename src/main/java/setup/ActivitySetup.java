package setup;

/**
 * The step that ProfileInfoUpdateActivityRussianChat.onCreate runs first, before it sets its
 * layout. The screen passes nothing and reads nothing back, and nothing else in the app depends on
 * it; the step holds no state and changes none.
 */
public final class ActivitySetup {

    private ActivitySetup() {
    }

    public static void prepare() {
    }
}
