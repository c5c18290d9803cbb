/*
 * Stand-in for the app's own HTTP server, which cannot be had here (README, "Stand-ins").
 */
package stubs.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in (see BackendServer): the media it serves, made on the fly. Images
 * are plain placeholders, one solid colour per name; streams are a plain tone in a WAV file,
 * A-law coded.
 */
final class Media {

    private static final int RATE = 8000;

    private Media() {
    }

    /** A 96 x 96 PNG filled with a colour taken from the name. */
    static byte[] placeholder(String name) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /** A 440 Hz tone of the given length: mono, 8 kHz, G.711 A-law (WAV format 6). */
    static byte[] tone(int seconds) {
        int samples = RATE * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes());
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 6).putShort((short) 1)
                .putInt(RATE).putInt(RATE).putShort((short) 1).putShort((short) 8);
        wav.put("data".getBytes()).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put(aLaw((int) (Math.sin(2 * Math.PI * 440 * i / RATE) * 8000)));
        }
        return wav.array();
    }

    /** G.711 A-law code of a 16-bit sample. */
    private static byte aLaw(int sample) {
        int value = sample >> 3;
        int mask = 0xD5;
        if (value < 0) {
            mask = 0x55;
            value = -value - 1;
        }
        int segment = 0;
        while (segment < 8 && value > (0x20 << segment) - 1) segment++;
        if (segment >= 8) return (byte) (0x7F ^ mask);
        int code = (segment << 4) | ((segment < 2 ? value >> 1 : value >> segment) & 0xF);
        return (byte) (code ^ mask);
    }
}
