/*
 * Wraps arbitrary bytes in a CMS SignedData structure using the Bouncy Castle provider.
 * sign(byte[]) registers the provider if needed, builds one signer info from the inherited key,
 * certificate and algorithm name, attaches the certificate, and returns the DER encoding with the
 * content embedded. The DOM overload always fails, so callers that need signed XML must use
 * XmlDsigSigner instead.
 */
package pl.qualanix.business.common.zus.declaration.sign;

import java.io.IOException;
import java.security.Security;
import java.security.cert.CertificateEncodingException;
import java.util.Collections;

import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.w3c.dom.Document;

import pl.qualanix.business.common.zus.declaration.sign.exception.InvalidCertificateException;
import pl.qualanix.business.common.zus.declaration.sign.exception.SignException;

/**
 * Podpis {@link Signer} w formacie SignedData (RFC 5652) z dołączoną treścią i certyfikatem
 * podpisującego.
 * 
 *
 */
public class CmsSigner extends AbstractSigner {
	private static final String BC = "BC";

	@Override
	public byte[] sign(byte[] input) throws InvalidCertificateException, SignException {
		// Registration is process-wide and happens only on the first call; later calls find the
		// provider by name and skip this step.
		if(Security.getProvider(BC) == null) {
			Security.addProvider(new BouncyCastleProvider());
		}
		try {
			CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
			gen.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().setProvider(BC).build())
					.build(new JcaContentSignerBuilder(signatureAlgorithm()).setProvider(BC).build(privateKey), certificate));
			gen.addCertificates(new JcaCertStore(Collections.singletonList(certificate)));
			// The true flag embeds the input inside the SignedData, so the returned bytes carry
			// both the data and its signature.
			return gen.generate(new CMSProcessableByteArray(input), true).getEncoded();
		} catch (CertificateEncodingException e) {
			// Only certificate encoding failures map to InvalidCertificateException; every other
			// builder or encoding error becomes SignException.
			throw new InvalidCertificateException(e);
		} catch (OperatorCreationException | CMSException | IOException e) {
			throw new SignException(e);
		}
	}

	/**
	 * SignedData nie jest dokumentem XML, więc CMS podpisuje tylko dane binarne.
	 */
	@Override
	public Document sign(Document doc) throws InvalidCertificateException, SignException {
		throw new SignException("Podpis CMS obsługuje tylko dane binarne");
	}

}
