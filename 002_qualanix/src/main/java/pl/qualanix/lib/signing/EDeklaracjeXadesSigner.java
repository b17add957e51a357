/*
 * Builds an enveloping XML signature with XAdES qualifying properties around a parsed document. A
 * fresh, empty document gets a ds:Signature element with two Object children. The first holds
 * QualifyingProperties, with signing time, certificate digest, issuer serial and data-object
 * format. The second holds the original root element under Id documentID. Two references, one to
 * that Object and one to SignedProperties, go into SignedInfo. The whole tree is signed with
 * RSA-SHA1 using the key from setPrivateKeyEntry and written to the result.
 */
package pl.qualanix.lib.signing;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.NoSuchMechanismException;
import javax.xml.crypto.XMLStructure;
import javax.xml.crypto.dom.DOMStructure;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.XMLObject;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureException;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.keyinfo.KeyValue;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.crypto.dsig.keyinfo.X509IssuerSerial;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import pl.qualanix.lib.signing.exceptions.SignException;

public class EDeklaracjeXadesSigner extends AbstractDocumentSigner {

	/**
	 * These public static ids are shared by every instance and tie references to elements.
	 * signedPropID, documentID and signatureID must each match the element they point to, so
	 * changing one changes every signature made afterwards.
	 */
	public static String xadesNS = "http://uri.etsi.org/01903/v1.3.2#";
	public static String signatureID = "Sig-0";
	public static String signedPropID = "SignP-0";
	public static String qualifyingInfosID = "QualifyingInfos-0";
	public static String xadesPrefix = "xades";
	public static String digitalSigPrefix = "ds";
	public static String documentID = "Dokument-0";

	
	/**
	 * A null prefix yields an unprefixed qualified name; otherwise, for example, tag "Cert" with
	 * prefix "xades" becomes "xades:Cert" in nsURI.
	 */
	public static Element createElement(Document doc, String tag, String prefix, String nsURI) {
		
		String qName;
		if (prefix == null)
			qName = tag;
		else
			qName = prefix + ":" + tag;
		
		return doc.createElementNS(nsURI, qName);
	}

	
	@Override
	public void sign(Document document, StreamResult signResult) throws SignException {
		try {
			XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");

			List<Reference> refs = new ArrayList<Reference>();
			
			// Points to the Object that wraps the document, given Id documentID below, and not to
			// the document root itself. Its content is digested with SHA-1 after inclusive
			// canonicalization.
			Reference docRef = fac.newReference("#" + documentID, fac.newDigestMethod(DigestMethod.SHA1, null), Collections
					.singletonList(fac.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null)),
					null, null);
			refs.add(docRef);
			// The type argument marks this reference as the XAdES SignedProperties; its
			// canonicalization keeps comments, unlike the document reference.
			Reference xadesPropsRef = fac.newReference("#" + signedPropID, fac.newDigestMethod(DigestMethod.SHA1, null), Collections
					.singletonList(fac.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE_WITH_COMMENTS,
							(C14NMethodParameterSpec) null)), "http://uri.etsi.org/01903#SignedProperties", null);
			refs.add(xadesPropsRef);

			// mamy ID dokumentu i jego namespace'y
			Node documentNode = document.getDocumentElement();
			XMLStructure content = new DOMStructure(documentNode);
			// Wraps the live root element, so the signed content is the input's root with all its
			// children.
			XMLObject obj = fac.newXMLObject(Collections.singletonList(content), documentID, null, null);
			
			X509Certificate cert = getCertificate();
			PrivateKey privKey = getPrivateKey();
			
			// Both checks run before any signature tree is built, so a signer without
			// setPrivateKeyEntry stops here with a clear SignException.
			if (cert == null)
				throw new SignException(getClass().getName() + " : " + "nie ustalono certyfikatu do podpisu"); // fail fast

			if (privKey == null)
				throw new SignException(getClass().getName() + " : " + "brak klucza prywatnego do podpisu"); // fail fast

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			
			Document doc = dbf.newDocumentBuilder().newDocument();
			// Giving the empty document as parent makes the ds:Signature element its root, so the
			// output contains only the signature and what it envelops.
			DOMSignContext dsc = new DOMSignContext(privKey, doc);
			// Without this the signature elements would be written unprefixed; mapping the
			// namespace to "ds" matches the ds elements built by hand below.
			dsc.putNamespacePrefix(XMLSignature.XMLNS, digitalSigPrefix);

			Element QPElement = createElement(doc, "QualifyingProperties", xadesPrefix, xadesNS);
			// Links the qualifying properties to the ds:Signature element through its Id, "#Sig-0"
			// with the default ids.
			QPElement.setAttributeNS(null, "Target", '#' + signatureID);
			Element SPElement = createElement(doc, "SignedProperties", xadesPrefix, xadesNS);
			SPElement.setAttributeNS(null, "Id", signedPropID);
			Attr idAttr = SPElement.getAttributeNode("Id");
			// Registering Id as an ID attribute lets the "#SignP-0" reference be resolved inside
			// the DOM during signing; without it, dereferencing fails with an exception.
			SPElement.setIdAttributeNode(idAttr, true);
			// An explicit declaration, so the xades prefix is bound even where this subtree is
			// canonicalized on its own for the digest.
			SPElement.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:" + xadesPrefix, xadesNS);
			QPElement.appendChild(SPElement);

			Element SSPElement = createElement(doc, "SignedSignatureProperties", xadesPrefix, xadesNS);
			SPElement.appendChild(SSPElement);

			Element STElement = createElement(doc, "SigningTime", xadesPrefix, xadesNS);
			DateTime now = new DateTime(DateTimeZone.UTC);
			// The UTC clock formatted to milliseconds; the format adds no zone, so the appended
			// 'Z' marks the time as UTC.
			STElement.setTextContent(now.toString(ISODateTimeFormat.dateHourMinuteSecondMillis()) + 'Z');
			SSPElement.appendChild(STElement);

			Element SCElement = createElement(doc, "SigningCertificate", xadesPrefix, xadesNS);
			SSPElement.appendChild(SCElement);

			Element certElement = createElement(doc, "Cert", xadesPrefix, xadesNS);
			SCElement.appendChild(certElement);

			Element certDigestElement = createElement(doc, "CertDigest", xadesPrefix, xadesNS);

			Element certDigestMethod = createElement(doc, "DigestMethod", digitalSigPrefix, XMLSignature.XMLNS);
			certDigestMethod.setAttributeNS(null, "Algorithm", DigestMethod.SHA1);

			Element certDigestValue = createElement(doc, "DigestValue", digitalSigPrefix, XMLSignature.XMLNS);
			// SHA-1 over the DER-encoded certificate, Base64-encoded, as the certificate digest;
			// getEncoded may throw CertificateEncodingException.
			certDigestValue.setTextContent(getBase64DigestValue(cert.getEncoded()));
			
			certDigestElement.appendChild(certDigestMethod);
			certDigestElement.appendChild(certDigestValue);
			certElement.appendChild(certDigestElement);
			
			Element issSerialElement = createElement(doc, "IssuerSerial", xadesPrefix, xadesNS);
			
			Element x509issName = createElement(doc, "X509IssuerName", digitalSigPrefix, XMLSignature.XMLNS);
			// The issuer name uses the default RFC 2253 string format, and the serial number its
			// decimal form.
			x509issName.setTextContent(cert.getIssuerX500Principal().getName());
			
			Element x509issSerial = createElement(doc, "X509SerialNumber", digitalSigPrefix, XMLSignature.XMLNS);
			x509issSerial.setTextContent(cert.getSerialNumber().toString());
			
			issSerialElement.appendChild(x509issName);
			issSerialElement.appendChild(x509issSerial);
			certElement.appendChild(issSerialElement);
			
			Element SDOPElement = createElement(doc, "SignedDataObjectProperties", xadesPrefix, xadesNS);
			SPElement.appendChild(SDOPElement);
			
			Element DOFElement = createElement(doc, "DataObjectFormat", xadesPrefix, xadesNS);
			// Ties the format description to the document Object through the same "#Dokument-0"
			// reference that SignedInfo digests.
			DOFElement.setAttributeNS(null, "ObjectReference", "#" + documentID);
			SDOPElement.appendChild(DOFElement);
			
			Element DescElement = createElement(doc, "Description", xadesPrefix, xadesNS);
			DescElement.setTextContent("Dokument w formacie xml [XML]");
			DOFElement.appendChild(DescElement);
			
			Element MimeElement = createElement(doc, "MimeType", xadesPrefix, xadesNS);
			MimeElement.setTextContent("text/xml");
			DOFElement.appendChild(MimeElement);

			DOMStructure qualifPropStruct = new DOMStructure(QPElement);
			List<XMLStructure> xmlObj = new ArrayList<XMLStructure>();
			xmlObj.add(qualifPropStruct);
			
			// a teraz mamy gotowy nasz xades object
			XMLObject xadesPropsObject = fac.newXMLObject(xmlObj, null, null, null);

			KeyInfoFactory kif = fac.getKeyInfoFactory();
			X509IssuerSerial isser = kif.newX509IssuerSerial(cert.getIssuerX500Principal().getName(), cert.getSerialNumber());

			List<Object> x509Content = new ArrayList<Object>();
			x509Content.add(isser);
			// KeyInfo carries the issuer serial, the subject name in RFC 1779 form, and the
			// certificate itself.
			x509Content.add(cert.getSubjectX500Principal().getName("RFC1779"));
			x509Content.add(cert);
			X509Data xd = kif.newX509Data(x509Content);

			// newKeyValue throws KeyException for a public key type it cannot express.
			KeyValue keyValue = kif.newKeyValue(cert.getPublicKey());
			List<XMLStructure> keyInfoContent = new ArrayList<XMLStructure>();
			keyInfoContent.add(keyValue);
			keyInfoContent.add(xd);
			KeyInfo ki = kif.newKeyInfo(keyInfoContent);

			// RSA_SHA1 requires an RSA private key; a key of another type makes signing fail, and
			// the error comes back as SignException.
			SignedInfo si = fac.newSignedInfo(fac.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE,
					(C14NMethodParameterSpec) null), fac.newSignatureMethod(SignatureMethod.RSA_SHA1, null), refs);

			List<XMLObject> objects = new ArrayList<XMLObject>();
			
			objects.add(xadesPropsObject);
			// The qualifying properties Object comes before the document Object in the output.
			objects.add(obj);

			// signatureID becomes the Id of ds:Signature, matching the Target set on
			// QualifyingProperties.
			XMLSignature signature = fac.newXMLSignature(si, ki, objects, signatureID, null);
			// Computes both reference digests, then the signature value, and appends the finished
			// ds:Signature element to doc.
			signature.sign(dsc);

			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer trans = tf.newTransformer();
			// An identity transform with default output settings serializes the signed tree to the
			// result.
			trans.transform(new DOMSource(doc), signResult);
			
		} catch (NoSuchMechanismException e) {
			throw new SignException(e);
		} catch (InvalidAlgorithmParameterException e) {
			throw new SignException(e);
		} catch (NoSuchAlgorithmException e) {
			throw new SignException(e);
		} catch (MarshalException e) {
			throw new SignException(e);
		} catch (XMLSignatureException e) {
			throw new SignException(e);
		} catch (TransformerConfigurationException e) {
			throw new SignException(e);
		} catch (TransformerException e) {
			throw new SignException(e);
		} catch (ParserConfigurationException e) {
			throw new SignException(e);
		} catch (CertificateEncodingException e) {
			throw new SignException(e);
		} catch (KeyException e) {
			throw new SignException(e);
		}
	}
}
