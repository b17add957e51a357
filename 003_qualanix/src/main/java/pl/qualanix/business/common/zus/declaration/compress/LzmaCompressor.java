/*
 * Wraps the bundled LZMA encoder and decoder for whole in-memory byte arrays. compress writes the
 * encoder's coder properties, an eight-byte little-endian size field and the encoded data;
 * decompress reads five property bytes and the eight size bytes, then decodes the rest. The size
 * written is always -1, so compress relies on end-marker mode to delimit the data.
 */
package pl.qualanix.business.common.zus.declaration.compress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import pl.qualanix.business.common.zus.declaration.SevenZip.Compression.LZMA.Decoder;
import pl.qualanix.business.common.zus.declaration.SevenZip.Compression.LZMA.Encoder;
import pl.qualanix.business.common.zus.declaration.compress.exception.CompressException;
import pl.qualanix.business.common.zus.declaration.compress.exception.DecompressException;

public class LzmaCompressor implements Compressor {

	@Override
	public byte[] compress(byte[] input) throws CompressException {
		ByteArrayInputStream inArray = new ByteArrayInputStream(input);
		ByteArrayOutputStream outArray = new ByteArrayOutputStream();
		try
		{		
			Encoder encoder = new Encoder(); 
			// The size field below is written as -1, so the encoded data is closed with an end
			// marker instead.
			encoder.SetEndMarkerMode(true); 
			encoder.WriteCoderProperties(outArray); 

			long fileSize = -1; // input file size

			// Only the write belongs to the loop; Code runs once afterwards. Shifting -1 right by
			// 8*i and masking with 0xFF gives 0xFF each time, so the field is eight 0xFF bytes.
			for (int i = 0; i < 8; i++) 
				outArray.write((int)(fileSize >>> (8 * i)) & 0xFF); 
				// The -1 arguments pass no known input or output length, and no ICodeProgress
				// callback is supplied.
				encoder.Code(inArray, outArray, -1, -1, null);
		}
		catch (IOException e) {
			throw new CompressException(e);
		}
		finally {
			try {
				// flush and close on a ByteArrayOutputStream do nothing, so toByteArray below
				// still returns the full content.
				outArray.flush();
				outArray.close();
			} catch (IOException e) {
				throw new CompressException(e);
			}
		}					
		
		return outArray.toByteArray();
	}

	@Override
	public byte[] decompress(byte[] input) throws DecompressException {
		ByteArrayInputStream inArray = new ByteArrayInputStream(input);
		ByteArrayOutputStream outArray = new ByteArrayOutputStream();

		int propertiesSize = 5; // size of the encoded properties of the decoder	
		byte[] properties = new byte[propertiesSize]; 
		// Input shorter than five bytes fails here, because a ByteArrayInputStream returns all
		// requested bytes when they are available.
		if (inArray.read(properties, 0, propertiesSize) != propertiesSize) 
			throw new DecompressException("input .lzma file is too short"); 

		Decoder decoder = new Decoder(); 

        if (!decoder.SetDecoderProperties(properties)) 
            throw new DecompressException("Incorrect stream properties"); 	
                  
        long outSize = 0; 
        // Rebuilds the size little-endian: 0x10 followed by seven 0x00 bytes gives 16, and eight
        // 0xFF bytes, as compress writes them, give -1. Input shorter than thirteen bytes throws
        // here.
        for (int i = 0; i < 8; i++) 
        { 
			int v = inArray.read(); 
            if (v < 0) 
            	throw new DecompressException("Can't read stream size"); 
            outSize |= ((long)v) << (8 * i); 
        } 
        try 
        {         	
            // A false result from the decoder becomes a DecompressException instead of returning
            // partial output.
            if (!decoder.Code(inArray, outArray, outSize)) 
                throw new DecompressException("Error in data stream");	
        } 
        catch (IOException e) {
        	 throw new DecompressException(e);
		}

		return outArray.toByteArray();
	}

}
