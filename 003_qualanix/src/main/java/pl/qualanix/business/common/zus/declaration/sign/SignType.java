/*
 * Selects which Signer implementation SignerFactory creates: CMS for binary SignedData, XMLDSIG
 * for enveloped XML signatures.
 */
package pl.qualanix.business.common.zus.declaration.sign;

public enum SignType {
	/**
	 * Podpis w formacie SignedData zgodnie z http://tools.ietf.org/html/rfc5652
	 * @see CmsSigner
	 */
	CMS,

	/**
	 * Podpis XMLDSIG: http://www.w3.org/2000/09/xmldsig#
	 * @see XmlDsigSigner
	 */
	XMLDSIG;
}
