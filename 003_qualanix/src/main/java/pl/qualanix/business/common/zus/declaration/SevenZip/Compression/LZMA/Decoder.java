/*
 * Decodes LZMA data through org.tukaani.xz's LZMAInputStream, behind the SDK-style pair
 * SetDecoderProperties and Code. The first call checks the header's property byte and dictionary
 * size and stores them. The second streams the decoded bytes to the output. Code relies on those
 * fields, so it needs a prior SetDecoderProperties call that returned true.
 */
package pl.qualanix.business.common.zus.declaration.SevenZip.Compression.LZMA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.tukaani.xz.CorruptedInputException;
import org.tukaani.xz.LZMAInputStream;

/**
 * LZMA decoder with the LZMA SDK calling convention, done by org.tukaani.xz. It reads the raw
 * LZMA stream that follows the .lzma header whose 5 property bytes are given to
 * SetDecoderProperties.
 */
public class Decoder
{
    private byte propsByte;
    private int dictSize;

    /**
     * @return false when the lc/lp/pb byte is out of range or the array is too short
     */
    public boolean SetDecoderProperties(byte[] properties)
    {
        if (properties.length < 5)
            return false;
        // The byte is (pb*5+lp)*9+lc with lc below 9 and lp and pb below 5. The largest valid
        // value is therefore (4*5+4)*9+8 = 224, and 225 or more is rejected.
        if ((properties[0] & 0xFF) >= (4 * 5 + 5) * 9)
            return false;
        int size = 0;
        // The size is read little-endian from bytes 1 to 4. For example, bytes 00 00 80 00 give
        // 0x00800000 = 8388608.
        for (int i = 0; i < 4; i++)
            size |= (properties[1 + i] & 0xFF) << (i * 8);
        // A last byte of 0x80 or more sets the int's sign bit, so the size comes out negative and
        // is rejected here.
        if (size < 0 || size > LZMAInputStream.DICT_SIZE_MAX)
            return false;
        propsByte = properties[0];
        dictSize = size;
        return true;
    }

    /**
     * Decodes outSize bytes, or up to the end marker when outSize is -1.
     * @return false when the stream data is corrupt
     */
    public boolean Code(InputStream inStream, OutputStream outStream, long outSize) throws IOException
    {
        try
        {
            LZMAInputStream lzma = new LZMAInputStream(inStream, outSize, propsByte, dictSize);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the data, which ends the loop. Neither stream is
            // closed here.
            while ((n = lzma.read(buffer)) > 0)
                outStream.write(buffer, 0, n);
            return true;
        }
        catch (CorruptedInputException e)
        {
            return false;
        }
    }
}
