package unnamed;

import java.nio.charset.Charset;

/** A byte array read from position b up to limit c. */
public final class ParsableByteArray {
    public byte[] a = new byte[0];
    public int b;
    public int c;

    /** Reads data[0, limit) from the start. */
    public void L(int limit, byte[] data) {
        a = data;
        c = limit;
        b = 0;
    }

    public void N(int position) {
        b = position;
    }

    public int a() {
        return c - b;
    }

    public int A() {
        return a[b++] & 0xFF;
    }

    public void O(int count) {
        b += count;
    }

    public void k(byte[] out, int offset, int length) {
        System.arraycopy(a, b, out, offset, length);
        b += length;
    }

    public String y(int length, Charset charset) {
        String s = new String(a, b, length, charset);
        b += length;
        return s;
    }

    /** The next line without its terminator (\n, \r or \r\n), or null when no bytes are left. */
    public String n(Charset charset) {
        if (a() == 0) {
            return null;
        }
        int end = b;
        while (end < c && a[end] != '\n' && a[end] != '\r') {
            end++;
        }
        String line = new String(a, b, end - b, charset);
        b = end;
        if (b < c && a[b] == '\r') {
            b++;
        }
        if (b < c && a[b] == '\n') {
            b++;
        }
        return line;
    }
}
