/*
 * Parses CMS SignedData, checks every signer against the certificate carried in the same
 * structure, and returns the embedded content only when all of them pass. Parse problems raise
 * SignedDecryptorException; missing or failed signatures raise SignedVerifyException.
 */
package pl.qualanix.business.common.zus.declaration.decrypt;

import java.security.Security;
import java.security.cert.CertificateException;
import java.util.Collection;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.util.Store;

import pl.qualanix.business.common.zus.declaration.decrypt.exception.SignedDecryptorException;
import pl.qualanix.business.common.zus.declaration.decrypt.exception.SignedVerifyException;

/**
 * Odczyt formatu SignedData (RFC 5652) z dołączoną treścią. Każdy podpis jest sprawdzany
 * certyfikatem dołączonym do SignedData.
 *
 */
public class CmsSignedDecryptor implements SignedDecryptor {
	private static final String BC = "BC";

	@Override
	public byte[] decrypt(byte[] content) throws SignedDecryptorException, SignedVerifyException {
		// Registers the BouncyCastle provider on first use, so the verifier can find it by the
		// name "BC". Later calls find the provider already present and skip this.
		if(Security.getProvider(BC) == null) {
			Security.addProvider(new BouncyCastleProvider());
		}
		CMSSignedData signedData;
		try {
			signedData = new CMSSignedData(content);
		} catch (CMSException e) {
			throw new SignedDecryptorException(e);
		}
		// Data with a detached signature has no embedded content, so it is rejected before any
		// verification.
		if(signedData.getSignedContent() == null)
			throw new SignedDecryptorException("SignedData bez do\u0142\u0105czonej tre\u015bci");
		Store<X509CertificateHolder> certificates = signedData.getCertificates();
		Collection<SignerInformation> signers = signedData.getSignerInfos().getSigners();
		// Without this check an empty signer list would skip the loop and return unverified
		// content.
		if(signers.isEmpty())
			throw new SignedVerifyException("Brak podpisu");
		for(SignerInformation signer : signers) {
			@SuppressWarnings("unchecked")
			Collection<X509CertificateHolder> matches = certificates.getMatches(signer.getSID());
			if(matches.isEmpty())
				throw new SignedVerifyException("Brak certyfikatu podpisuj\u0105cego");
			try {
				// The first failing signer aborts the whole call, so the content is returned only
				// when every signer passes.
				if(!signer.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(BC).build(matches.iterator().next())))
					throw new SignedVerifyException("Niepoprawny podpis");
			} catch (CMSException | OperatorCreationException | CertificateException e) {
				throw new SignedVerifyException(e);
			}
		}
		return (byte[]) signedData.getSignedContent().getContent();
	}

}
