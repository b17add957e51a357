/*
 * Contract for turning a received confirmation payload of a given ConfirmationShipmentType into a
 * POSWIADCZENIEPRZEDLOZENIA, reporting any failure as ConfirmationDecoderException.
 */
package pl.qualanix.business.common.zus.declaration.shipment.confirmation;

import pl.qualanix.business.common.zus.declaration.entity.poswiadczenie.POSWIADCZENIEPRZEDLOZENIA;
import pl.qualanix.business.common.zus.declaration.shipment.exception.ConfirmationDecoderException;

public interface ConfirmationDecoder {

    public POSWIADCZENIEPRZEDLOZENIA decode(byte[] data, ConfirmationShipmentType shipmentType) throws ConfirmationDecoderException;
}
