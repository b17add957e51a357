/*
 * Compression formats that CompressorFactory maps to Compressor implementations.
 */
package pl.qualanix.business.common.zus.declaration.compress;

public enum CompressionType {
	ZIP, LZMA, BZIP2
}
