/*
 * Compresses with org.tukaani.xz's LZMAOutputStream. One LZMA2Options object feeds both the header
 * bytes and the encoder, so the properties written by WriteCoderProperties always match the stream
 * Code produces. SetEndMarkerMode affects only later Code calls.
 */
package pl.qualanix.business.common.zus.declaration.SevenZip.Compression.LZMA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.LZMAOutputStream;

import pl.qualanix.business.common.zus.declaration.SevenZip.ICodeProgress;

/**
 * LZMA encoder with the LZMA SDK calling convention, done by org.tukaani.xz. WriteCoderProperties
 * writes the 5 property bytes of the .lzma header (lc/lp/pb byte, little-endian dictionary size);
 * Code writes the raw LZMA stream that follows the header.
 */
public class Encoder
{
    /**
     * These are the library's default options, and nothing here changes them, so every stream uses
     * the same settings.
     */
    private final LZMA2Options options = new LZMA2Options();
    private boolean endMarkerMode = false;

    public void SetEndMarkerMode(boolean endMarkerMode)
    {
        this.endMarkerMode = endMarkerMode;
    }

    public void WriteCoderProperties(OutputStream outStream) throws IOException
    {
        // With the library defaults lc=3, lp=0 and pb=2, this gives (2*5+0)*9+3 = 93.
        outStream.write((options.getPb() * 5 + options.getLp()) * 9 + options.getLc());
        int dictSize = options.getDictSize();
        for (int i = 0; i < 4; i++)
            outStream.write((dictSize >>> (8 * i)) & 0xFF);
    }

    /**
     * Compresses inStream to its end (inSize and outSize are not used; -1 means unknown in the
     * SDK). outStream is finished but not closed.
     */
    public void Code(InputStream inStream, OutputStream outStream, long inSize, long outSize, ICodeProgress progress) throws IOException
    {
        // Without the end marker, the reader must be given the exact uncompressed size.
        // Decoder.Code with outSize -1 expects the marker.
        LZMAOutputStream lzma = new LZMAOutputStream(outStream, options, endMarkerMode);
        byte[] buffer = new byte[8192];
        long processed = 0;
        int n;
        while ((n = inStream.read(buffer)) > 0)
        {
            lzma.write(buffer, 0, n);
            processed += n;
        }
        // finish ends the LZMA stream but leaves outStream open, so the caller can still write to
        // it or close it.
        lzma.finish();
        // Progress is reported once, after all input has been compressed, with -1 for the output
        // size.
        if (progress != null)
            progress.SetProgress(processed, -1);
    }
}
