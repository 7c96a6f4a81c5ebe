/*
 * Turns text into ZXing bit matrices and then into Android bitmaps, painting set modules black and
 * all others white. createBarcodeBitmap encodes at the caller's size with the CODE_128 format held
 * in defaultFormat, and returns null when encoding fails. createQrBitmap encodes a fixed 300 by
 * 300 QR code with UTF-8 text and a one-module margin; it returns null for null or empty text or
 * on failure. The QR path converts through matrixToBitmap, while the barcode path fills its own
 * pixel array.
 */
package com.zenlator.changlong.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import java.util.HashMap;
import java.util.Map;

import com.google.zxing.common.BitMatrix;

/**
 * desc:条码工具类
 */
public abstract class BarcodeUtils {

    /**
     * 条码格式，默认为CODE_128
     */
    private static BarcodeFormat defaultFormat = BarcodeFormat.CODE_128;


    //点矩阵转成Bitmap
    private static Bitmap matrixToBitmap(BitMatrix matrix) {
        // Pixels are stored row by row, so module (i, j) lands at index i + j * w; for example,
        // with w = 300, module (5, 2) goes to index 605. Only black and white are written, so the
        // RGB_565 config used below holds both exactly.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] rawData = new int[w * h]; //通过位图的大小创建像素点数组
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                if (matrix.get(i, j)) {
                    rawData[i +( j * w)] = Color.BLACK;
                } else {
                    rawData[i +( j * w)] = Color.WHITE;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 条码格式化
     *
     * @param tempStr 原始数据
     * @param imgWidth  宽度
     * @param imgHeight 高度
     */
    public static Bitmap createBarcodeBitmap(String tempStr, int imgWidth, int imgHeight) {

        MultiFormatWriter qrCodeWriter = new MultiFormatWriter();
        BitMatrix rawCodeMatrix = null;
        try {
            rawCodeMatrix = qrCodeWriter.encode(tempStr, defaultFormat, imgWidth, imgHeight);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        int width = rawCodeMatrix.getWidth();
        int height = rawCodeMatrix.getHeight();
        int[] data = new int[width * height];

        for (int y = 0; y < height; y++) {

            // offset is the index of the first pixel of row y, which matches the stride of width
            // passed to setPixels below.
            int offset = y * width;

            for (int x = 0; x < width; x++) {

                data[offset + x] = rawCodeMatrix.get(x, y) ? Color.BLACK : Color.WHITE;

            }
        }
        Bitmap barcodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        barcodeBitmap.setPixels(data, 0, width, 0, 0, width, height);
        return barcodeBitmap;
    }

    public static Bitmap createQrBitmap(String tempStr) {
        Bitmap bitmap = null;
        if (tempStr != null && !"".equals(tempStr)) {
            // 生成的是二维码  参数分别是 编码内容   编码类型  生成图片宽度  生成图片高度  设置参数
            MultiFormatWriter writer = new MultiFormatWriter();
            Map map = new HashMap<>();
            map.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A MARGIN of 1 limits the quiet zone around the QR code to one module.
            map.put(EncodeHintType.MARGIN, 1);
            try {
                BitMatrix matrix = writer.encode(tempStr, BarcodeFormat.QR_CODE, 300, 300, map);
                bitmap = matrixToBitmap(matrix);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
