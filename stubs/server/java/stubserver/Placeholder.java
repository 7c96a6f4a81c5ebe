/*
 * Part of the stand-in API server (stubs/server): the pictures that its data names
 * ({{base}}img/...) are plain placeholders, one solid colour each, picked from the path so that
 * different pictures tell apart.
 */
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class Placeholder {

    private static final Color[] COLOURS = {
            new Color(0x2E7D32), new Color(0x1565C0), new Color(0xF9A825), new Color(0xC62828),
            new Color(0x6A1B9A), new Color(0x00838F), new Color(0xEF6C00), new Color(0x4E342E)};

    private Placeholder() {
    }

    static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = COLOURS[Math.floorMod(path.hashCode(), COLOURS.length)].getRGB();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
