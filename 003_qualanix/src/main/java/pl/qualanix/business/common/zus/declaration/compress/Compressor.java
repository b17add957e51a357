/*
 * Contract for turning a whole byte array into compressed bytes and back, wrapping failures in
 * checked exceptions.
 */
package pl.qualanix.business.common.zus.declaration.compress;

import pl.qualanix.business.common.zus.declaration.compress.exception.CompressException;
import pl.qualanix.business.common.zus.declaration.compress.exception.DecompressException;

public interface Compressor {
	
	public byte[] compress(byte[] input) throws CompressException;
	
	public byte[] decompress(byte[] input) throws DecompressException;

}
