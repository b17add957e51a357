/*
 * Round-trips a large, repetitive UTF-8 sample through the LZMA compressor from CompressorFactory.
 * It checks that the output is the .lzma alone format, which an independent xz LZMAInputStream
 * reads back.
 */
package pl.qualanix.business.common.zus.declaration.compress;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.junit.Assert;
import org.junit.Test;
import org.tukaani.xz.LZMAInputStream;

public class LzmaCompressorTest {

	private static byte[] sample() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 2000; i++)
			sb.append("<ZUSDRA nr=\"").append(i).append("\">zaż\u00f3łć gęślą jaźń</ZUSDRA>\n");
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	@Test
	public void roundTripKeepsDataAndWritesLzmaAloneHeader() throws Exception {
		byte[] input = sample();
		Compressor compressor = new CompressorFactory().getInstance(CompressionType.LZMA);
		byte[] compressed = compressor.compress(input);

		// Repetitive input must shrink to under a quarter of its size.
		Assert.assertTrue(compressed.length < input.length / 4);
		// 5 property bytes (lc=3 lp=0 pb=2 gives 0x5D), then the size -1 as eight 0xFF bytes
		Assert.assertEquals(0x5D, compressed[0] & 0xFF);
		for (int i = 5; i < 13; i++)
			Assert.assertEquals(0xFF, compressed[i] & 0xFF);
		// any reader of the .lzma (alone) format reads it
		Assert.assertArrayEquals(input, IOUtils.toByteArray(new LZMAInputStream(new ByteArrayInputStream(compressed))));

		Assert.assertArrayEquals(input, compressor.decompress(compressed));
	}
}
