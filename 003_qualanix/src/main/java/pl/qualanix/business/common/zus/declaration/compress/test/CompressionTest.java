/*
 * JUnit tests that get a Compressor for ZIP, BZIP2 and LZMA from a new CompressorFactory and
 * compress the same short string. Each test checks only that some array comes back, not its
 * contents or that it decompresses.
 */
package pl.qualanix.business.common.zus.declaration.compress.test;

import org.junit.Assert;
import org.junit.Test;

import pl.qualanix.business.common.zus.declaration.compress.CompressionType;
import pl.qualanix.business.common.zus.declaration.compress.Compressor;
import pl.qualanix.business.common.zus.declaration.compress.CompressorFactory;

public class CompressionTest {

	@Test
	public void testZip() throws Exception {
		Compressor c = new CompressorFactory().getInstance(CompressionType.ZIP);		
		// getBytes() uses the platform default charset, but this ASCII text gives the same ten
		// bytes on any platform.
		byte[] out = c.compress("hello word".getBytes());		
		Assert.assertTrue(out != null);
	}

	@Test
	public void testBzip2() throws Exception {
		Compressor c = new CompressorFactory().getInstance(CompressionType.BZIP2);		
		byte[] out = c.compress("hello word".getBytes());		
		Assert.assertTrue(out != null);
	}
	
	@Test
	public void testlzma() throws Exception {
		Compressor c = new CompressorFactory().getInstance(CompressionType.LZMA);		
		byte[] out = c.compress("hello word".getBytes());		
		Assert.assertTrue(out != null);
	}
}
