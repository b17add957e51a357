/*
 * Chooses the encoder from the shipment type's sign type: CMS gives CmsKeduEncoder and XMLDSIG
 * gives XmlKeduEncoder. Any other value throws IllegalArgumentException.
 */
package pl.qualanix.business.common.zus.declaration.shipment.kedu;

import pl.qualanix.business.common.zus.declaration.sign.SignType;

public class KeduEncoderFactory {

    public KeduEncoder createInstance(KeduShipmentType shipmentType){
        if(shipmentType.getSignType() == SignType.CMS){
            return new CmsKeduEncoder();
        }
        else if(shipmentType.getSignType() == SignType.XMLDSIG){
            return new XmlKeduEncoder();
        }
        else{
            throw new IllegalArgumentException();
        }
    }
}
