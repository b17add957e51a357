/*
 * Maps each CompressionType constant to a new Compressor instance; nothing is cached, so every
 * call returns a fresh object.
 */
package pl.qualanix.business.common.zus.declaration.compress;

public class CompressorFactory {

	public CompressorFactory()
	{
	}
	
	public Compressor getInstance(CompressionType compressionType)
	{
		// A null type matches no branch and reaches toString in the final throw, raising
		// NullPointerException.
		if (compressionType == CompressionType.ZIP)
			return new ZipCompressor();
		else if (compressionType == CompressionType.BZIP2)
			return new Bzip2Compressor();		
		else if (compressionType == CompressionType.LZMA)
			return new LzmaCompressor();		
		else throw new IllegalArgumentException("Nieprawid\ufffdowy typ: " + compressionType.toString());
	}
}
