/*
 * Stores a byte array as the single entry named default in an in-memory ZIP archive, and on
 * decompress returns the data of the archive's first entry. Only that first entry is ever read, so
 * any later entries in an archive are dropped.
 */
package pl.qualanix.business.common.zus.declaration.compress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.compress.utils.IOUtils;

import pl.qualanix.business.common.zus.declaration.compress.exception.CompressException;
import pl.qualanix.business.common.zus.declaration.compress.exception.DecompressException;

public class ZipCompressor implements Compressor {

	@Override
	public byte[] compress(byte[] input) throws CompressException {
        ByteArrayOutputStream outArray = new ByteArrayOutputStream();
        ZipArchiveOutputStream cout = null;
        cout = new ZipArchiveOutputStream(outArray);
        try {
        	ZipArchiveEntry entry = new ZipArchiveEntry("default");
        	cout.putArchiveEntry(entry);
        	cout.write(input);
        	// Finishes the entry's compressed data and its recorded sizes before the archive
        	// itself is closed.
        	cout.closeArchiveEntry();
		} catch (IOException e) {
			throw new CompressException(e);
		} finally {
			try {
				// close writes the central directory, so the bytes form a complete archive only
				// after it, which is why toByteArray runs after this block.
				cout.close();
			} catch (IOException e) {
				throw new CompressException(e);
			}
		}		

        return outArray.toByteArray();
	}

	@Override
	public byte[] decompress(byte[] input) throws DecompressException {
        ZipArchiveInputStream cin = new ZipArchiveInputStream(new ByteArrayInputStream(input));
	    try{
        	ZipArchiveEntry zipEntry = cin.getNextZipEntry();
        		
			if (zipEntry == null) {
				// An archive with no entries decompresses to an empty array rather than failing.
				return new byte[0];
			}			
			// Reads only to the end of the current entry, so data of later entries is not
			// included.
			return IOUtils.toByteArray(cin);
		} catch (IOException e) {
			throw new DecompressException(e);
		} finally {
			try {
				cin.close();
			} catch (IOException e) {
				throw new DecompressException(e);
			}
		}
	}

}
