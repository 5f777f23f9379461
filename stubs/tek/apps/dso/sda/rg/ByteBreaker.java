// Stand-in for the host application: writes report-generator records: a short as two big-endian
// bytes, a string as a two-byte length and then its bytes.
package tek.apps.dso.sda.rg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ByteBreaker {
    private static ByteBreaker byteBreaker = null;

    public static synchronized ByteBreaker getByteBreaker() {
        if (null == byteBreaker) byteBreaker = new ByteBreaker();
        return byteBreaker;
    }

    public void writeShortToByteStream(short value, ByteArrayOutputStream out) throws IOException {
        out.write((value >> 8) & 0xff);
        out.write(value & 0xff);
    }

    public void writeStringToByteStream(String value, ByteArrayOutputStream out) throws IOException {
        byte[] bytes = value.getBytes();
        writeShortToByteStream((short) bytes.length, out);
        out.write(bytes);
    }
}
