package socket;

import java.net.DatagramSocket;

/**
 * The dummy socket of the dialer: a UDP socket held open beside the signalling one, so that the
 * first packet the network lets through can be seen. Its loop (TaskDispatcher 17) polls the socket
 * (signal.SocketPoller) while it is open, not paused and nothing has come; otherwise it waits on
 * lock. Whoever changes paused, socket, packetReceived or running notifies lock (wake()).
 */
public class DummySocketThread extends Thread {
    /** The dummy socket thread that runs now; the one SocketPoller polls. */
    public static volatile DummySocketThread current;

    public final Object lock = new Object();
    public volatile boolean running = true;
    public volatile boolean paused;
    public volatile boolean packetReceived;
    public volatile DatagramSocket socket;

    public DummySocketThread() {
        super("DummySocketThread");
        current = this;
    }

    /** Lets the waiting loop look at the flags again. */
    public void wake() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /** Ends the loop and closes the socket. */
    public void shutdown() {
        running = false;
        DatagramSocket s = socket;
        if (s != null) {
            s.close();
        }
        wake();
    }
}
