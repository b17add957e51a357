/*
 * Picks the confirmation decoder by the shipment type's sign type alone: CMS gives
 * CmsConfirmationDecoder and XMLDSIG gives XmlConfirmationDecoder. Any other value throws
 * IllegalArgumentException naming the type.
 */
package pl.qualanix.business.common.zus.declaration.shipment.confirmation;

import pl.qualanix.business.common.zus.declaration.sign.SignType;

public class ConfirmationDecoderFactory {

    public ConfirmationDecoder createInstance(ConfirmationShipmentType type){
        if(type.getSignType() == SignType.CMS){
            return new CmsConfirmationDecoder();
        }
        else if(type.getSignType() == SignType.XMLDSIG){
            return new XmlConfirmationDecoder();
        }
        else{
            throw new IllegalArgumentException("Nieznany typ: "+type);
        }
    }
}
