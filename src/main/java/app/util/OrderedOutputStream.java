/*
 * Writes ints and shorts to the wrapped stream one byte at a time in the chosen ByteOrder, while
 * byte-array writes go straight to the wrapped stream. The byteOrder field is mutable, so the
 * order can be switched between writes.
 */
package app.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class OrderedOutputStream extends FilterOutputStream {

    public final OutputStream out;
    public ByteOrder byteOrder;

    public OrderedOutputStream(OutputStream out, ByteOrder byteOrder) {
        super(out);
        this.out = out;
        this.byteOrder = byteOrder;
    }

    /**
     * Sends the whole array to out in one call rather than through FilterOutputStream's
     * byte-by-byte default.
     */
    @Override
    public void write(byte[] buffer) throws IOException {
        out.write(buffer);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        out.write(buffer, offset, length);
    }

    // Writes nothing when the byte order is neither little nor big endian.
    public void writeInt(int i) throws IOException {
        OutputStream output;
        ByteOrder byteOrder = this.byteOrder;
        // For 0x12345678, little endian writes 78 56 34 12 and big endian writes 12 34 56 78. Each
        // branch leaves its last byte in i, so the shared write after the if emits it.
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            output = this.out;
            output.write((i >> 0) & 255);
            output.write((i >> 8) & 255);
            output.write((i >> 16) & 255);
            i = (i >> 24) & 255;
        } else if (byteOrder != ByteOrder.BIG_ENDIAN) {
            return;
        } else {
            output = this.out;
            output.write((i >> 24) & 255);
            output.write((i >> 16) & 255);
            output.write((i >> 8) & 255);
            i = (i >> 0) & 255;
        }
        output.write(i);
    }

    public void writeShort(short s) throws IOException {
        OutputStream output;
        ByteOrder byteOrder = this.byteOrder;
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            output = this.out;
            output.write((s >> 0) & 255);
            // The mask removes the sign extension from the shift, so -2 (0xFFFE) writes FE then FF
            // in little endian and FF then FE in big endian.
            s = (short) ((s >> 8) & 255);
        } else if (byteOrder != ByteOrder.BIG_ENDIAN) {
            return;
        } else {
            output = this.out;
            output.write((s >> 8) & 255);
            s = (short) ((s >> 0) & 255);
        }
        output.write(s);
    }
}
