/*
 * Signs XML in place with an enveloped XMLDSIG signature built through the standard
 * javax.xml.crypto DOM API. The byte overload parses the input with XmlDocumentUtils, signs the
 * resulting document and serializes it back, so both overloads share one signing path. The
 * certificate and private key inherited from AbstractSigner must be set first, and the document
 * passed to sign(Document) is modified and returned as the same object.
 */
package pl.qualanix.business.common.zus.declaration.sign;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Collections;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureException;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import pl.qualanix.business.common.zus.declaration.sign.exception.InvalidCertificateException;
import pl.qualanix.business.common.zus.declaration.sign.exception.SignException;
import pl.qualanix.business.common.zus.declaration.utils.XmlDocumentUtils;

/**
 * Podpis {@link Signer} XMLDSIG typu enveloped: element ds:Signature obejmujący cały dokument
 * (Reference URI="") jest dopisywany jako ostatni element korzenia, z certyfikatem w KeyInfo.
 * 
 *
 */
public class XmlDsigSigner extends AbstractSigner {

	@Override
	public byte[] sign(byte[] input) throws InvalidCertificateException, SignException {
		try {
			Document doc = XmlDocumentUtils.documentFromBytes(input);
			// Parse and serialization errors are wrapped as SignException here, while certificate
			// and signing errors thrown by sign(doc) pass through unchanged.
			return XmlDocumentUtils.bytesFromDocument(sign(doc));
		} catch (SAXException | IOException | ParserConfigurationException | TransformerException e) {
			throw new SignException(e);
		}
	}

	@Override
	public Document sign(Document doc) throws InvalidCertificateException, SignException {
		try {
			XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
			// The enveloped transform removes the Signature element before digesting, so adding
			// the signature to this same document does not change the SHA-256 digest of the
			// whole-document reference.
			Reference ref = fac.newReference("", fac.newDigestMethod(DigestMethod.SHA256, null),
					Collections.singletonList(fac.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null)), null, null);
			// Chosen the same way as the JCA name in AbstractSigner, so EC keys get ECDSA and
			// every other key gets RSA.
			String signatureMethod = "EC".equals(privateKey.getAlgorithm()) ? SignatureMethod.ECDSA_SHA256 : SignatureMethod.RSA_SHA256;
			SignedInfo si = fac.newSignedInfo(
					fac.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
					fac.newSignatureMethod(signatureMethod, null), Collections.singletonList(ref));
			KeyInfoFactory kif = fac.getKeyInfoFactory();
			KeyInfo ki = kif.newKeyInfo(Collections.singletonList(kif.newX509Data(Collections.singletonList(certificate))));
			// Using the root element as parent makes the signature its last child; the ds prefix
			// set next is applied to every generated signature element.
			DOMSignContext dsc = new DOMSignContext(privateKey, doc.getDocumentElement());
			dsc.setDefaultNamespacePrefix("ds");
			fac.newXMLSignature(si, ki).sign(dsc);
			return doc;
		} catch (GeneralSecurityException | MarshalException | XMLSignatureException e) {
			throw new SignException(e);
		}
	}

}
