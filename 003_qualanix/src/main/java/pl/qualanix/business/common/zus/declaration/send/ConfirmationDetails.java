/*
 * Immutable record of one entry in a shipment's confirmation index. The constructor sets all six
 * values and the getters read them back. ZusEwdSender.requestConfirmationIndex builds one of these
 * for each element the service returns.
 */
package pl.qualanix.business.common.zus.declaration.send;

import java.util.GregorianCalendar;

import pl.qualanix.business.common.zus.declaration.shipment.confirmation.ConfirmationShipmentType;

public class ConfirmationDetails {
	
	private final DocumentId documentId;
	private final ConfirmationId confirmationId;
	/**
	 * The calendar passed in is stored as is, not copied, so anyone who changes it or the object
	 * returned by the getter also changes this record's date.
	 */
	private final GregorianCalendar availabilityDate;
	private final ConfirmationShipmentType shipmentType;
	private final int size;
	/**
	 * Holds the element's Base64 hash text exactly as the index gave it; the sender does not check
	 * it.
	 */
	private final String sha1Digest;
	
	public ConfirmationDetails(DocumentId documentId, ConfirmationId confirmationId,
			GregorianCalendar availabilityDate,
			ConfirmationShipmentType shipmentType, int size, String sha1Digest) {
		super();
		this.documentId = documentId;
		this.confirmationId = confirmationId;
		this.availabilityDate = availabilityDate;
		this.shipmentType = shipmentType;
		this.size = size;
		this.sha1Digest = sha1Digest;
	}
	public DocumentId getDocumentId() {
		return documentId;
	}
	public ConfirmationId getConfirmationId() {
		return confirmationId;
	}
	public GregorianCalendar getAvailabilityDate() {
		return availabilityDate;
	}
	public ConfirmationShipmentType getShipmentType() {
		return shipmentType;
	}
	public int getSize() {
		return size;
	}
	public String getSha1Digest() {
		return sha1Digest;
	}
}
