/*
 * Lists six outgoing shipment formats, each binding a wire name to a compression, sign and
 * encryption type. The encoders read these to choose their signer, compressor and encryptor. In
 * every constant CMS signing goes with CMS encryption and XMLDSIG with XMLENC, so the factory can
 * dispatch on sign type alone.
 */
package pl.qualanix.business.common.zus.declaration.shipment.kedu;

import pl.qualanix.business.common.zus.declaration.compress.CompressionType;
import pl.qualanix.business.common.zus.declaration.encryption.EncryptionType;
import pl.qualanix.business.common.zus.declaration.sign.SignType;

public enum KeduShipmentType {

	CMS_ZIP("SDWI2.CMS.ZIP.CMS.KEDUXML", CompressionType.ZIP, SignType.CMS, EncryptionType.CMS), 
	CMS_BZIP2("SDWI2.CMS.BZIP2.CMS.KEDUXML", CompressionType.BZIP2, SignType.CMS,EncryptionType.CMS),
	CMS_LZMA("SDWI2.CMS.LZMA.CMS.KEDUXML", CompressionType.LZMA, SignType.CMS, EncryptionType.CMS),
	
	XMLDSIG_ZIP("SDWI2.XMLENC.ZIP.XMLSIGN.KEDUXML", CompressionType.ZIP, SignType.XMLDSIG, EncryptionType.XMLENC), 
	XMLDSIG_BZIP2("SDWI2.XMLENC.BZIP2.XMLSIGN.KEDUXML", CompressionType.BZIP2, SignType.XMLDSIG,EncryptionType.XMLENC),
	XMLDSIG_LZMA("SDWI2.XMLENC.LZMA.XMLSIGN.KEDUXML", CompressionType.LZMA, SignType.XMLDSIG, EncryptionType.XMLENC);

	/**
	 * Wire name. Unlike ConfirmationShipmentType, this enum offers no lookup by name.
	 */
	private final String name;
	private final CompressionType compressionType;
	private final SignType signType;
	private final EncryptionType encryptionType;

	private KeduShipmentType(String name, CompressionType compressionType, SignType signType, EncryptionType encryptionType) {
		this.name = name;
		this.compressionType = compressionType;
		this.signType = signType;
		this.encryptionType = encryptionType;
	}

	public String getName() {
		return name;
	}

	public CompressionType getCompressionType() {
		return compressionType;
	}
	
	public SignType getSignType(){
		return signType;
	}

	public EncryptionType getEncryptionType() {
		return encryptionType;
	}


}
