/*
 * Reads up to four leading bytes to look for a Unicode byte order mark and picks the matching
 * charset, or the given default when none matches. It then decodes the stream through an
 * InputStreamReader. The mark's own bytes are consumed, and the other bytes read are pushed back
 * so decoding starts right after the mark. Reads and close are forwarded to the inner reader.
 */
package app.userscript;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.Reader;

public class BomDetectingReader extends Reader {
    private static final int BOM_MAX_LENGTH = 4;

    private final InputStreamReader reader;
    private final String defaultCharset;

    public BomDetectingReader(InputStream in, String defaultCharset) throws IOException {
        this.defaultCharset = defaultCharset;

        byte[] bom = new byte[BOM_MAX_LENGTH];
        PushbackInputStream pb = new PushbackInputStream(in, bom.length);
        int read = pb.read(bom, 0, bom.length);

        // unread starts as the full count, so with no mark every byte read is returned; for UTF-8
        // with four bytes read it becomes 1, which pushes back bom[3].
        int unread = read;
        String charset;

        // The UTF-32LE BOM starts with the UTF-16LE BOM, so it is checked first
        if (bom[0] == (byte) 0xEF && bom[1] == (byte) 0xBB && bom[2] == (byte) 0xBF) {
            charset = "UTF-8";
            unread = read - 3;
        } else if (bom[0] == (byte) 0xFE && bom[1] == (byte) 0xFF) {
            charset = "UTF-16BE";
            unread = read - 2;
        } else if (bom[0] == (byte) 0xFF && bom[1] == (byte) 0xFE && bom[2] == (byte) 0x00 && bom[3] == (byte) 0x00) {
            charset = "UTF-32LE";
            unread = read - 4;
        } else if (bom[0] == (byte) 0xFF && bom[1] == (byte) 0xFE) {
            charset = "UTF-16LE";
            unread = read - 2;
        } else if (bom[0] == (byte) 0x00 && bom[1] == (byte) 0x00 && bom[2] == (byte) 0xFE && bom[3] == (byte) 0xFF) {
            charset = "UTF-32BE";
            unread = read - 4;
        } else {
            charset = defaultCharset;
        }

        if (unread > 0) {
            pb.unread(bom, (read - unread), unread);
        } else if (unread < -1) {
            pb.unread(bom, 0, 0);
        }

        // With a null default charset, the inner reader decodes with the platform default charset.
        if (charset == null) {
            reader = new InputStreamReader(pb);
        } else {
            reader = new InputStreamReader(pb, charset);
        }
    }

    public String getDefaultCharset() {
        return defaultCharset;
    }

    /**
     * Reports the charset in use, which after a mark is the detected one rather than the default.
     */
    public String getEncoding() {
        return reader.getEncoding();
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        return reader.read(cbuf, off, len);
    }
}
