/*
 * Renders text as a square black-and-white QR code bitmap with ZXing, optionally with a scaled
 * logo painted over its centre. Both variants encode with a UTF-8 hint and copy the module matrix
 * pixel by pixel into an ARGB_8888 bitmap. The logo variant also raises error correction to level
 * H and sets the shared IMAGE_HALFWIDTH from the requested size before drawing.
 */
package com.calvovan.shop.live.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QRCodeUtil {
    /**
     * Half the side of the centre square the logo fills; createQRCodeWithLogo overwrites it with
     * size/10 on every call, so all calls share the latest value.
     */
    private static int IMAGE_HALFWIDTH = 50;//宽度值，影响中间图片大小

    public static Bitmap createQRCode(String content) {
        return createQRCode(content, 500);
    }

    /**
     * Pixels are laid out row by row, with i as the row and j as the column, so bitMatrix.get
     * takes (x = j, y = i). Set modules become opaque black and the rest opaque white; null is
     * returned when ZXing cannot encode the content.
     */
    public static Bitmap createQRCode(String content, int size)
    {
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); //字符编码
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size; j++) {
                    if (bitMatrix.get(j, i)) {
                        pixels[i * size + j] = 0xff000000;
                    } else{
                        pixels[i * size + j] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap createQRCodeWithLogo(String content,Bitmap logo) {
        return createQRCodeWithLogo(content, 500,logo);
    }

    public static Bitmap createQRCodeWithLogo(String content, int size, Bitmap logo)
    {
        try {
            IMAGE_HALFWIDTH = size/10;
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); //字符编码
            // Level H keeps the code readable with part of it covered by the logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); //容错级别
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int midW = width / 2;
            int midH = height / 2;
            Matrix matrix = new Matrix();
            // Example: size 500 gives IMAGE_HALFWIDTH 50, so any logo is scaled to 100x100
            // whatever its aspect ratio.
            matrix.setScale(IMAGE_HALFWIDTH * 2f / logo.getWidth(), IMAGE_HALFWIDTH * 2f / logo.getHeight());
            //将logo缩放到中间区域大小
            logo = Bitmap.createBitmap(logo,0,0,logo.getWidth(),logo.getHeight(),matrix,false);


            int[] pixels = new int[size * size];
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size; j++) {
                    // The bounds are strict, so for size 500 the logo covers rows and columns 201
                    // to 299 and samples logo pixels 1 to 99 of its 100.
                    if(j>midW-IMAGE_HALFWIDTH&&j<midW+IMAGE_HALFWIDTH&&i>midH-IMAGE_HALFWIDTH&&i<midH+IMAGE_HALFWIDTH) {
                        pixels[i * width + j] = logo.getPixel(j-midW+IMAGE_HALFWIDTH, i-midH+IMAGE_HALFWIDTH);
                    } else {
                        if (bitMatrix.get(j, i)) {
                            pixels[i * size + j] = 0xff000000;
                        } else{
                            pixels[i * size + j] = 0xffffffff;
                        }
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
