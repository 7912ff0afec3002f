// Stand-in for the app's own HTTP backend, which can't be had: makes the plain placeholder files the
// replacement server hands out (images, lookup tables, fonts, sounds, zips) from the seed's specs.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Placeholders {
    private Placeholders() {
    }

    /**
     * Specs: "png #RRGGBB WxH", "lut #RRGGBB" (a 512x512 colour lookup table tinted by the colour),
     * "font [preferred.ttf]" (a copy of a font of this machine), "wav MILLIS" (silence),
     * "text CONTENT", "zip NAME=SPEC | NAME=SPEC ...".
     */
    static byte[] make(String spec) throws IOException {
        String kind = spec.split(" ", 2)[0];
        String arg = spec.length() > kind.length() ? spec.substring(kind.length() + 1).trim() : "";
        switch (kind) {
            case "png": {
                String[] parts = arg.split(" ");
                String[] size = parts.length > 1 ? parts[1].split("x") : new String[]{"8", "8"};
                return solidPng(color(parts[0]), Integer.parseInt(size[0]), Integer.parseInt(size[1]));
            }
            case "lut":
                return lutPng(color(arg));
            case "font":
                return font(arg);
            case "wav":
                return silentWav(arg.isEmpty() ? 1000 : Integer.parseInt(arg));
            case "text":
                return arg.getBytes(StandardCharsets.UTF_8);
            case "zip": {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ZipOutputStream zip = new ZipOutputStream(out);
                for (String entry : arg.split("\\s*\\|\\s*")) {
                    int eq = entry.indexOf('=');
                    zip.putNextEntry(new ZipEntry(entry.substring(0, eq).trim()));
                    zip.write(make(entry.substring(eq + 1).trim()));
                    zip.closeEntry();
                }
                zip.close();
                return out.toByteArray();
            }
            default:
                throw new IOException("unknown placeholder spec: " + spec);
        }
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".ttf")) return "font/ttf";
        if (p.endsWith(".wav")) return "audio/wav";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".zip")) return "application/zip";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (p.endsWith(".json")) return "application/json";
        if (p.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    private static int color(String hex) {
        return (int) Long.parseLong(hex.replace("#", ""), 16) & 0xFFFFFF;
    }

    static byte[] solidPng(int rgb, int w, int h) throws IOException {
        byte[] raw = new byte[(w * 3 + 1) * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * (w * 3 + 1) + 1 + x * 3;
                raw[i] = (byte) (rgb >> 16);
                raw[i + 1] = (byte) (rgb >> 8);
                raw[i + 2] = (byte) rgb;
            }
        }
        return png(w, h, raw);
    }

    /** 8x8 tiles of 64x64: red grows along x, green along y, blue with the tile; mixed with the tint. */
    static byte[] lutPng(int tint) throws IOException {
        int size = 512;
        byte[] raw = new byte[(size * 3 + 1) * size];
        int tr = tint >> 16 & 0xFF, tg = tint >> 8 & 0xFF, tb = tint & 0xFF;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int r = (x % 64) * 255 / 63, g = (y % 64) * 255 / 63, b = ((y / 64) * 8 + x / 64) * 255 / 63;
                int i = y * (size * 3 + 1) + 1 + x * 3;
                raw[i] = (byte) ((r * 4 + tr) / 5);
                raw[i + 1] = (byte) ((g * 4 + tg) / 5);
                raw[i + 2] = (byte) ((b * 4 + tb) / 5);
            }
        }
        return png(size, size, raw);
    }

    private static byte[] png(int w, int h, byte[] raw) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
        chunk(out, "IHDR", ihdr.toByteArray());
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** A copy of a TrueType font of this machine (the preferred file name first). */
    static byte[] font(String preferred) throws IOException {
        List<File> found = new ArrayList<>();
        for (String dir : new String[]{"/usr/share/fonts", "/usr/local/share/fonts", "/Library/Fonts", "C:\\Windows\\Fonts"}) {
            collect(new File(dir), found);
        }
        File pick = null;
        for (File f : found) {
            if (f.getName().equalsIgnoreCase(preferred)) pick = f;
        }
        if (pick == null && !found.isEmpty()) pick = found.get(0);
        if (pick == null) throw new IOException("no TrueType font on this machine");
        return Files.readAllBytes(pick.toPath());
    }

    private static void collect(File dir, List<File> found) {
        File[] files = dir.listFiles();
        if (files == null) return;
        java.util.Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) collect(f, found);
            else if (f.getName().toLowerCase().endsWith(".ttf")) found.add(f);
        }
    }

    static byte[] silentWav(int millis) throws IOException {
        int rate = 8000, samples = rate * millis / 1000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(out, 36 + samples * 2, 4);
        out.write("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(out, 16, 4);
        le(out, 1, 2);      // PCM
        le(out, 1, 2);      // mono
        le(out, rate, 4);
        le(out, rate * 2, 4);
        le(out, 2, 2);
        le(out, 16, 2);
        out.write("data".getBytes(StandardCharsets.US_ASCII));
        le(out, samples * 2, 4);
        out.write(new byte[samples * 2]);
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(v >> (8 * i) & 0xFF);
    }
}
