/*
 * Compresses and decompresses whole byte arrays as single bzip2 streams in memory, using the
 * Apache Commons Compress stream factory.
 */
package pl.qualanix.business.common.zus.declaration.compress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.commons.compress.compressors.CompressorException;
import org.apache.commons.compress.compressors.CompressorInputStream;
import org.apache.commons.compress.compressors.CompressorOutputStream;
import org.apache.commons.compress.compressors.CompressorStreamFactory;
import org.apache.commons.compress.utils.IOUtils;

import pl.qualanix.business.common.zus.declaration.compress.exception.CompressException;
import pl.qualanix.business.common.zus.declaration.compress.exception.DecompressException;

public class Bzip2Compressor implements Compressor {

	@Override
	public byte[] compress(byte[] input) throws CompressException {
        ByteArrayOutputStream outArray = new ByteArrayOutputStream();

        try {
			CompressorOutputStream cout = new CompressorStreamFactory().createCompressorOutputStream("bzip2", outArray);
			try{
			    cout.write(input);
			}
			finally
			{
				// Closing the compressor writes the final bzip2 block and stream trailer into
				// outArray; reading the array before this close would give truncated data.
				cout.close();
			}
		} catch (CompressorException | IOException e) {
			throw new CompressException(e);
		} 
        
        // Reached only after close, so the array holds a complete stream; even empty input yields
        // a short non-empty stream with header and trailer.
        return outArray.toByteArray();
	}

	@Override
	public byte[] decompress(byte[] input) throws DecompressException {
        ByteArrayInputStream inArray = new ByteArrayInputStream(input);
        ByteArrayOutputStream outArray = new ByteArrayOutputStream();
		try {
			
			// Input that is not a bzip2 stream surfaces as CompressorException or IOException,
			// here or during the copy, and becomes a DecompressException.
			CompressorInputStream cin = new CompressorStreamFactory().createCompressorInputStream("bzip2", inArray);
			try {			
				// Copies until the decompressing stream reports end of data, so the whole payload
				// is returned as one array.
				IOUtils.copy(cin, outArray);
			}
			finally
			{
				cin.close();
			}

			return outArray.toByteArray();
		} catch (CompressorException | IOException e) {
			throw new DecompressException(e);
		}
	}

}
