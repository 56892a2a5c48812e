package upload;

/** How many times the NID verification selfie has been sent in this process. */
public final class UploadCounter {

    public static int selfieUploadCount = 0;

    private UploadCounter() {
    }
}
