package hook;

/**
 * The dialer service's hook for data that the server changes while the app runs (such as the
 * clock difference). A web socket configuration that carries one applies the stored time
 * adjustment to message times.
 */
public interface DynamicDataHook {
}
