/*
 * Blurs an ARGB bitmap with a two-pass triangular-weight sliding window: first across each row,
 * then down each column. The row pass reads packed pixels and writes separate red, green and blue
 * arrays. The column pass reads those arrays and writes packed pixels back with the original
 * alpha. Each pass keeps a running weighted sum updated per pixel rather than re-summing the
 * window, so cost does not grow with radius per pixel. Out-of-range neighbours are clamped to the
 * nearest edge pixel.
 */
package image.blur;

import android.graphics.Bitmap;

public abstract class BlurUtil {
    /**
     * With inPlace true the source itself is changed and returned, so it must be mutable for
     * setPixels. Otherwise a mutable copy is blurred and the source is untouched. A radius below 1
     * returns null.
     */
    public static Bitmap fastBlur(Bitmap source, int blurRadius, boolean inPlace) {
        Bitmap destination = inPlace ? source : source.copy(source.getConfig(), true);

        if (blurRadius < 1) {
            return null;
        }

        int width = destination.getWidth();
        int height = destination.getHeight();

        int pixels[] = new int[width * height]; // width x height 像素点数量

        destination.getPixels(pixels, 0, width, 0, 0, width, height);

        int widthMinusOne = width - 1;
        int heightMinusOne = height - 1;
        int windowSize = 2 * blurRadius + 1; // 模糊半径的扩展区域尺寸

        // Hold the row-pass result, so the column pass reads blurred rows while pixels still holds
        // originals until the column pass overwrites them.
        int[] blueComponents = new int[width * height];
        int[] greenComponents = new int[width * height];
        int[] redComponents = new int[width * height];

        // Sized to the larger side because the row pass stores column indices and the column pass
        // later reuses it for row offsets.
        int[] xIndices = new int[Math.max(width, height)];
        int halfWindowSizePlusOne = (windowSize + 1) >> 1;  // 窗口尺寸的一半（向上取整）
        // Equals (r+1)^2, the sum of the triangular weights 1..r+1..1. For example, r=2 gives
        // weights 1,2,3,2,1, which sum to 9.
        int halfWindowSizePlusOneSquared = halfWindowSizePlusOne * halfWindowSizePlusOne;
        int precomputedSum = halfWindowSizePlusOneSquared << 8;
        // Lookup table that divides a weighted sum by (r+1)^2. The largest sum is 255*(r+1)^2,
        // which is below the table length of 256*(r+1)^2. For example, r=1 gives 1024 entries and
        // a maximum sum of 1020.
        int[] blurFactors = new int[precomputedSum];
        for (int i = 0; i < precomputedSum; i++) {
            blurFactors[i] = i / halfWindowSizePlusOneSquared;
        }

        // Ring buffer of the window: one r,g,b triple per slot, with the slot at stackpointer
        // being the centre pixel.
        int[][] sums = new int[windowSize][3];

        int blurRadiusPlusOne = blurRadius + 1;
        int yIndex = 0, rowOffset = 0, pixelIndex;
        // 横向模糊的循环
        for (int y = 0; y < height; y++) {
            int redSum = 0, greenSum = 0, blueSum = 0;  // 模糊半径范围内的加权总和
            int outReds = 0, outGreens = 0, outBlues = 0;   // x轴左侧部分
            int inReds = 0, inGreens = 0, inBlues = 0;  // x轴右侧部分

            // 计算各颜色分量准备做平均
            for (int i = -blurRadius; i <= blurRadius; i++) {
                // Column index clamped to 0..width-1, so on narrow images the edge pixel fills the
                // missing neighbours.
                pixelIndex = yIndex + Math.min(widthMinusOne, Math.max(i, 0));
                int[] sir = sums[i + blurRadius];
                sir[0] = (pixels[pixelIndex] & 0x00ff0000) >> 16;
                sir[1] = (pixels[pixelIndex] & 0x0000ff00) >> 8;
                sir[2] = (pixels[pixelIndex] & 0x000000ff);

                int rbs = blurRadiusPlusOne - Math.abs(i);
                redSum += sir[0] * rbs;
                greenSum += sir[1] * rbs;
                blueSum += sir[2] * rbs;

                // The centre pixel counts in the "out" half, so out covers the left half plus the
                // centre and in covers the right half.
                if (i > 0) {
                    inReds += sir[0];
                    inGreens += sir[1];
                    inBlues += sir[2];
                } else {
                    outReds += sir[0];
                    outGreens += sir[1];
                    outBlues += sir[2];
                }
            }

            // Starts at the centre slot.
            int stackpointer = blurRadius;
            // 当前像素行的循环
            for (int x = 0; x < width; x++) {
                // 当前像素点作均值，写入相同位置
                redComponents[yIndex] = blurFactors[redSum];
                greenComponents[yIndex] = blurFactors[greenSum];
                blueComponents[yIndex] = blurFactors[blueSum];

                // 横向平均：左边缘 - 模糊的x轴左侧部分，右边缘 + 模糊的x轴右侧部分
                redSum -= outReds;
                greenSum -= outGreens;
                blueSum -= outBlues;

                // Slot of the pixel leaving on the left. Its values are removed from out, then the
                // slot is reused for the pixel entering on the right.
                int[] sir = sums[(stackpointer - blurRadius + windowSize) % windowSize];

                outReds -= sir[0];
                outGreens -= sir[1];
                outBlues -= sir[2];

                // 处理边缘像素，y相同 x不同
                if (y == 0) {
                    // Entering-pixel columns depend only on x, so they are computed on the first
                    // row and reused for every row.
                    xIndices[x] = Math.min(x + blurRadius + 1, widthMinusOne);
                }
                // Holds the packed colour read from the row, not an index.
                pixelIndex = pixels[rowOffset + xIndices[x]];

                sir[0] = (pixelIndex & 0x00ff0000) >> 16;
                sir[1] = (pixelIndex & 0x0000ff00) >> 8;
                sir[2] = (pixelIndex & 0x000000ff);

                inReds += sir[0];
                inGreens += sir[1];
                inBlues += sir[2];

                redSum += inReds;
                greenSum += inGreens;
                blueSum += inBlues;

                // The next pixel becomes the centre and moves from the in half to the out half,
                // keeping the triangle peaked at the current x.
                stackpointer = (stackpointer + 1) % windowSize;
                sir = sums[stackpointer % windowSize];

                outReds += sir[0];
                outGreens += sir[1];
                outBlues += sir[2];

                inReds -= sir[0];
                inGreens -= sir[1];
                inBlues -= sir[2];

                yIndex++;
            }
            rowOffset += width;
        }

        // 纵向模糊的循环
        for (int x = 0; x < width; x++) {
            // Same sliding scheme as the row pass, but reading from the channel arrays column by
            // column.
            int redSum = 0, greenSum = 0, blueSum = 0;  // 模糊半径范围内的加权总和
            int outReds = 0, outGreens = 0, outBlues = 0;   // y轴左侧部分
            int inReds = 0, inGreens = 0, inBlues = 0;  // y轴右侧部分

            // Starts r rows above the top. Math.max clamps those reads to row 0.
            yIndex = -blurRadius * width;
            // 计算各颜色分量准备做平均
            for (int i = -blurRadius; i <= blurRadius; i++) {
                pixelIndex = Math.max(0, yIndex) + x;
                int[] sir = sums[i + blurRadius];

                sir[0] = redComponents[pixelIndex];
                sir[1] = greenComponents[pixelIndex];
                sir[2] = blueComponents[pixelIndex];

                int rbs = blurRadiusPlusOne - Math.abs(i);

                redSum += redComponents[pixelIndex] * rbs;
                greenSum += greenComponents[pixelIndex] * rbs;
                blueSum += blueComponents[pixelIndex] * rbs;

                if (i > 0) {
                    inReds += sir[0];
                    inGreens += sir[1];
                    inBlues += sir[2];
                } else {
                    outReds += sir[0];
                    outGreens += sir[1];
                    outBlues += sir[2];
                }

                // Stops advancing at the last row, so on short images the bottom row repeats for
                // the remaining window slots.
                if (i < heightMinusOne) {
                    yIndex += width;
                }
            }
            int stackpointer = blurRadius;
            // 当前像素列的循环
            yIndex = x;
            // Each write keeps the pixel's alpha and packs the three averaged channels.
            for (int y = 0; y < height; y++) {
                // 当前像素点作均值，写入相同位置
                pixels[yIndex] = (pixels[yIndex] & 0xff000000) | (blurFactors[redSum] << 16) | (blurFactors[greenSum] << 8) | blurFactors[blueSum];

                // 纵向平均：上边缘 - 模糊的y轴左侧部分，下边缘 + 模糊的y轴右侧部分
                redSum -= outReds;
                greenSum -= outGreens;
                blueSum -= outBlues;

                int[] sir = sums[(stackpointer - blurRadius + windowSize) % windowSize];

                outReds -= sir[0];
                outGreens -= sir[1];
                outBlues -= sir[2];

                // 处理边缘像素，y不同 x相同
                if (x == 0) {
                    // Reuses xIndices as row offsets of the entering pixel, filled on the first
                    // column and shared by all columns.
                    xIndices[y] = Math.min(y + blurRadiusPlusOne, heightMinusOne) * width;
                }
                pixelIndex = x + xIndices[y];

                sir[0] = redComponents[pixelIndex];
                sir[1] = greenComponents[pixelIndex];
                sir[2] = blueComponents[pixelIndex];

                inReds += sir[0];
                inGreens += sir[1];
                inBlues += sir[2];

                redSum += inReds;
                greenSum += inGreens;
                blueSum += inBlues;

                stackpointer = (stackpointer + 1) % windowSize;
                sir = sums[stackpointer];

                outReds += sir[0];
                outGreens += sir[1];
                outBlues += sir[2];

                inReds -= sir[0];
                inGreens -= sir[1];
                inBlues -= sir[2];

                yIndex += width;
            }
        }

        // Writes the result into destination. When inPlace is true, this is the caller's source
        // bitmap.
        destination.setPixels(pixels, 0, width, 0, 0, width, height);

        return destination;
    }
}
