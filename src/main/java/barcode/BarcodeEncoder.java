package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/** Draws a text as a barcode's module matrix (zxing), with a quiet zone of the given width in modules. */
public final class BarcodeEncoder {
    private final int margin;

    public BarcodeEncoder(int margin) {
        this.margin = margin;
    }

    /** The modules of contents in this format, scaled to width x height; hints may be null. */
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
            throws WriterException {
        Map<EncodeHintType, Object> allHints = new EnumMap<>(EncodeHintType.class);
        if (hints != null) {
            allHints.putAll(hints);
        }
        allHints.putIfAbsent(EncodeHintType.MARGIN, margin);
        return new MultiFormatWriter().encode(contents, format, width, height, allHints);
    }
}
