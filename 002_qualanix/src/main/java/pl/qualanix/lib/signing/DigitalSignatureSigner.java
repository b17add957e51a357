/*
 * Produces a detached SHA1withDSA signature over the whole input stream and writes the raw
 * signature bytes to the result's output stream. The key comes from setPrivateKeyEntry, and the
 * input is read to its end and then closed.
 */
package pl.qualanix.lib.signing;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.security.SignatureException;

import javax.xml.transform.stream.StreamResult;

import pl.qualanix.lib.signing.exceptions.SignException;

public class DigitalSignatureSigner extends AbstractSigner {
	@Override
	public void sign(InputStream inputStream, StreamResult signResult)
			throws SignException {

		try {
			Signature dsa = Signature.getInstance("SHA1withDSA", "SUN");
			// The key must be a DSA key; any other key, or a missing one, gives
			// InvalidKeyException, which comes back as SignException.
			dsa.initSign(getPrivateKey());
			BufferedInputStream bufin = new BufferedInputStream(inputStream);
			byte[] buffer = new byte[1024];
			int len;
			// Feeds the data in blocks of up to 1024 bytes until read returns -1; an empty stream
			// still produces a signature of no data.
			while ((len = bufin.read(buffer)) >= 0) {
				dsa.update(buffer, 0, len);
			}
			// Closing the buffered wrapper also closes the caller's stream.
			bufin.close();

			byte[] realSig = dsa.sign();

			// signResult must have been built on an OutputStream; the stream is neither flushed
			// nor closed here.
			signResult.getOutputStream().write(realSig);
			
		} catch (NoSuchAlgorithmException e) {
			throw new SignException(e);
		} catch (NoSuchProviderException e) {
			throw new SignException(e);
		} catch (InvalidKeyException e) {
			throw new SignException(e);
		} catch (SignatureException e) {
			throw new SignException(e);
		} catch (IOException e) {
			throw new SignException(e);
		}
	}
}
