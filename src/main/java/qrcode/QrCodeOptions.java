package qrcode;

/**
 * What a QR code image is drawn from: its content (and the text shown for it), the content's
 * kind, the barcode format, the image's side in pixels and the colours of dark and light modules.
 */
public final class QrCodeOptions {
    public int darkColor;
    public int lightColor;
    public Object content;
    public String displayContent;
    public String contentType;
    public boolean hasContent;
    public int size;
    public Object format;
}
