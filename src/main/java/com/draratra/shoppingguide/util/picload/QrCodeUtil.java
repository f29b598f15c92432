/*
 * Encodes text as a QR code with ZXing and paints each module of the resulting matrix into an ARGB
 * bitmap, black where a cell is set and white elsewhere.
 */
package com.draratra.shoppingguide.util.picload;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes as bitmaps.
 */
public class QrCodeUtil {

    private static final int QR_SIZE = 400;

    /**
     * A black on white QR code of the text, 400 pixels square, or null when the text cannot be
     * encoded.
     */
    public static Bitmap createQrCode(String content) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A quiet zone of one module, narrower than ZXing's default, leaves more of the square to
        // the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major order: cell (x, y) goes to index y * width + x, so (3, 2) in a 400-wide matrix
        // is index 803, the layout setPixels reads with stride width.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
