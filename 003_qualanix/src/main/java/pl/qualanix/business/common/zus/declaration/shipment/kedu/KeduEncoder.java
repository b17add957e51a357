/*
 * Contract for encoding a document read from input into an output shipment of the given
 * KeduShipmentType. The document is signed with the sender's certificate and key, and the shipment
 * is encrypted for zusCert.
 */
package pl.qualanix.business.common.zus.declaration.shipment.kedu;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import pl.qualanix.business.common.zus.declaration.shipment.exception.KeduEncoderException;

public interface KeduEncoder {

    public void encode(InputStream input, OutputStream output, KeduShipmentType shipmentType, X509Certificate certificate, PrivateKey privateKey,
            X509Certificate zusCert) throws KeduEncoderException;
}
