/*
 * Encodes a string as a QR code bitmap of the given size through ZXing, using UTF-8, the highest
 * error correction and no margin. It can also paint a logo over the centre. It returns null for an
 * empty string or when encoding fails.
 */
package com.example.golden.tools;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class CodeCreator {
    public static Bitmap createQRCode(String url, int width, int height, Bitmap logoBitmap) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        int centetX = width / 2;
        int centetY = height / 2;

        Bitmap scaleBitmap = null;

        if (logoBitmap != null) {
            Matrix m = new Matrix();
            // The logo is scaled to fit a fifth of each side while keeping its aspect ratio: for
            // 500x500 and a 200x100 logo, sx is 0.5 and sy is 1, so it becomes 100x50.
            float sx = width * 1.0F / 5.0F / logoBitmap.getWidth();
            float sy = height * 1.0F / 5.0F / logoBitmap.getHeight();
            m.postScale(Math.min(sx, sy), Math.min(sx, sy));// 设置缩放比例
            scaleBitmap = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(), logoBitmap.getHeight(), m, true);

        }

        int scaleWidth = 0;
        int scaleHeight = 0;
        if (scaleBitmap != null) {
            scaleWidth = scaleBitmap.getWidth();
            scaleHeight = scaleBitmap.getHeight();

            // Continuing the example, the logo is placed at (200, 225).
            centetX = (width - scaleWidth) / 2;
            centetY = (height - scaleHeight) / 2;
        }


        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");//设置字符编码
        // The highest level leaves redundancy for readers to recover the modules hidden under the
        // logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//设置容错级别
        hints.put(EncodeHintType.MARGIN, 0);//设置空白边距的宽度

        try {
            BitMatrix matrix = new MultiFormatWriter().encode(url,
                    BarcodeFormat.QR_CODE, width, height, hints);

            // The pixels are stored row-major, so point (x, y) sits at y * width + x.
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    int color = Color.BLACK;//默认是黑色
                    if (x >= centetX && x < centetX + scaleWidth && y >= centetY && y < centetY + scaleHeight) {
                        int pixel = scaleBitmap.getPixel(x - centetX, y - centetY);
                        // Only a colour int of 0 (fully transparent black) lets the QR module show
                        // through; any other logo pixel, including a semi-transparent one, is
                        // copied as it is.
                        if (pixel == 0) {
                            if (matrix.get(x, y)) {
                                color = Color.BLACK;
                            } else {
                                color = Color.WHITE;
                            }
                        } else {
                            color = pixel;
                        }
                        pixels[y * width + x] = color;//logo的这部分就不用填充黑色了
                        continue;
                    }
                    if (matrix.get(x, y)) {//如果有黑块点，记录下来
                        pixels[y * width + x] = Color.BLACK;//记录黑块信息
                    } else {
                        pixels[y * width + x] = Color.WHITE;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);//位图，记录黑白块信息
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // The encoding error is printed, and control falls through to return null.
            System.out.print(e);
        }
        return null;
    }
}
