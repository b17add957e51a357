/*
 * Enumerates six confirmation formats, each pairing a wire name with a compression type and a sign
 * type. The decoders read both to choose their decompressor and decryptor.
 */
package pl.qualanix.business.common.zus.declaration.shipment.confirmation;

import pl.qualanix.business.common.zus.declaration.compress.CompressionType;
import pl.qualanix.business.common.zus.declaration.sign.SignType;

public enum ConfirmationShipmentType {

    CMS_ZIP("SDWI2.ZIP.CMS.POTWIERDZENIE", CompressionType.ZIP, SignType.CMS),CMS_BZIP2("SDWI2.BZIP2.CMS.POTWIERDZENIE", CompressionType.BZIP2, SignType.CMS),CMS_LZMA(
            "SDWI2.LZMA.CMS.POTWIERDZENIE", CompressionType.LZMA, SignType.CMS),XMLDSIG_ZIP("SDWI2.ZIP.XMLSIGN.POTWIERDZENIE", CompressionType.ZIP,
            SignType.XMLDSIG),XMLDSIG_BZIP2("SDWI2.BZIP2.XMLSIGN.POTWIERDZENIE", CompressionType.BZIP2, SignType.XMLDSIG),XMLDSIG_LZMA(
            "SDWI2.LZMA.XMLSIGN.POTWIERDZENIE", CompressionType.LZMA, SignType.XMLDSIG);

    /**
     * Wire name, matched by getByName ignoring case.
     */
    private final String name;
    private final CompressionType compressionType;
    private final SignType signType;

    /**
     * The third argument is stored as signType whatever its parameter is called.
     */
    private ConfirmationShipmentType(String name, CompressionType compressionType, SignType encryptionType) {
        this.name = name;
        this.compressionType = compressionType;
        this.signType = encryptionType;
    }

    public String getName() {
        return name;
    }
    public CompressionType getCompressionType() {
        return compressionType;
    }
    
    public SignType getSignType() {
        return signType;
    }

    /**
     * Linear search over all constants comparing names ignoring case, so
     * "sdwi2.zip.cms.potwierdzenie" returns CMS_ZIP. An unknown or null name returns null rather
     * than throwing, so callers must check the result.
     */
    public static ConfirmationShipmentType getByName(String name){
        for(ConfirmationShipmentType element: values()){
            if(element.getName().equalsIgnoreCase(name)){
                return element;
            }
        }
        return null;
    }
}
