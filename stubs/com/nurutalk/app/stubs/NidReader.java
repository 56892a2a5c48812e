/*
 * STAND-IN: the outside service that reads an NID card's picture (POST api/v1/getDataFromNidImage),
 * which can't be had. Written from the app's caller (ui2/bdNIDVerify/NIDImageTakerActivity, which
 * posts the camera's JPEG as the request body, and fc.NidReadAnswer, which reads the answer).
 * It decodes the picture and reads the card's barcode (PDF417 or QR, with ZXing) as the card
 * carries it: <pin>NID</pin><name>NAME</name><DOB>DD Mon YYYY</DOB>. The answer holds nid, name and
 * dob ("not_found" for a tag the barcode lacks) and a fileId (the picture's SHA-1); a picture with
 * no readable barcode or no pin is refused with a message.
 */
package com.nurutalk.app.stubs;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class NidReader {
    private NidReader() {
    }

    static void serve(HttpExchange exchange) throws IOException {
        byte[] picture;
        try (InputStream in = exchange.getRequestBody()) {
            picture = in.readAllBytes();
        }
        JsonObject answer = read(picture);
        System.out.println("[nid reader] " + picture.length + " bytes -> " + answer);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject read(byte[] picture) {
        JsonObject answer = new JsonObject();
        String text;
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
            if (image == null) {
                answer.addProperty("message", "Not a picture");
                return answer;
            }
            int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, List.of(BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE));
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))), hints).getText();
        } catch (IOException | NotFoundException e) {
            answer.addProperty("message", "No barcode found on the card");
            return answer;
        }
        String nid = tag(text, "pin");
        if (nid == null) {
            answer.addProperty("message", "The barcode holds no NID number");
            return answer;
        }
        answer.addProperty("nid", nid);
        answer.addProperty("name", orNotFound(tag(text, "name")));
        answer.addProperty("dob", orNotFound(tag(text, "DOB")));
        answer.addProperty("fileId", sha1(picture));
        return answer;
    }

    private static String tag(String text, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">").matcher(text);
        return m.find() && !m.group(1).trim().isEmpty() ? m.group(1).trim() : null;
    }

    private static String orNotFound(String value) {
        return value == null ? "not_found" : value;
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
