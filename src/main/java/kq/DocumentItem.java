package kq;

/** A document on the device that the visitor can send. */
public class DocumentItem {
    public final String name;
    public final String filePath;

    public DocumentItem(String name, String filePath) {
        this.name = name;
        this.filePath = filePath;
    }
}
