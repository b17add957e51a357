/*
 * Client for a SOAP declaration service. It encodes and signs a document, uploads it, lists the
 * confirmation index for the returned document ID, and fetches and decodes each confirmation. All
 * calls share one lazily created service port, and testServer at the first getService call decides
 * which endpoint it uses. Producer name, software name and version go with every upload and
 * lookup, so set them before calling. Service faults and encoding, decoding and digest errors are
 * rethrown wrapped in ZusEwdSendException.
 */
package pl.qualanix.business.common.zus.declaration.send;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Holder;
import javax.xml.ws.soap.MTOMFeature;

import pl.qualanix.business.common.zus.declaration.entity.poswiadczenie.POSWIADCZENIEPRZEDLOZENIA;
import pl.qualanix.business.common.zus.declaration.send.exception.ZusEwdSendException;
import pl.qualanix.business.common.zus.declaration.shipment.confirmation.ConfirmationDecoder;
import pl.qualanix.business.common.zus.declaration.shipment.confirmation.ConfirmationDecoderFactory;
import pl.qualanix.business.common.zus.declaration.shipment.confirmation.ConfirmationShipmentType;
import pl.qualanix.business.common.zus.declaration.shipment.exception.ConfirmationDecoderException;
import pl.qualanix.business.common.zus.declaration.shipment.exception.KeduEncoderException;
import pl.qualanix.business.common.zus.declaration.shipment.kedu.KeduEncoder;
import pl.qualanix.business.common.zus.declaration.shipment.kedu.KeduEncoderFactory;
import pl.qualanix.business.common.zus.declaration.shipment.kedu.KeduShipmentType;
import pl.qualanix.business.common.zus.declaration.utils.Base64Binary;
import pl.qualanix.business.common.zus.declaration.utils.BinaryUtils;
import pl.qualanix.business.common.zus.declaration.webservice.INawsUslugi;
import pl.qualanix.business.common.zus.declaration.webservice.INawsUslugiCheckTransmisionExceptionFaultFaultMessage;
import pl.qualanix.business.common.zus.declaration.webservice.INawsUslugiPobierzIndexPrzesylekExceptionFaultFaultMessage;
import pl.qualanix.business.common.zus.declaration.webservice.INawsUslugiPobierzPotwierdzenieExceptionFaultFaultMessage;
import pl.qualanix.business.common.zus.declaration.webservice.INawsUslugiWyslijPrzesylkeExceptionFaultFaultMessage;
import pl.qualanix.business.common.zus.declaration.webservice.MessageIndex;
import pl.qualanix.business.common.zus.declaration.webservice.MessageIndexElement;
import pl.qualanix.business.common.zus.declaration.webservice.NawsUslugiTest;
import pl.qualanix.business.common.zus.declaration.webservice.NawsUslugiWroc;

public class ZusEwdSender {

	/**
	 * Probe text: checkTransmision sends its bytes and expects the same bytes echoed back.
	 */
	private static final String checkTransmisionText = "petra.destiny.zusewd.checktransmision";
	
	
	/**
	 * Stays null until the first getService call; after that, changing testServer has no effect on
	 * this instance.
	 */
	private INawsUslugi service;
	
	protected INawsUslugi getService() {
		if(service == null) {
			//add feature
			if(testServer) {
				// MTOM is enabled for both endpoints, so binary payloads can travel as attachments
				// instead of inline base64.
				service = new NawsUslugiTest().getNawsUslugiSoap(new MTOMFeature());
			} else {
				service = new NawsUslugiWroc().getNawsUslugiSoap(new MTOMFeature());	
			}
		}
		
		return service;
	}
	
	/**
	 * Round-trip check: it passes the probe bytes and their length, and throws unless the service
	 * returns the same length and identical bytes. A service fault is wrapped as well.
	 */
	public void checkTransmision() throws ZusEwdSendException {
		INawsUslugi service = getService();
		
		byte[] dataIn = checkTransmisionText.getBytes();
		Holder<byte[]> dataOut = new Holder<byte[]>();
		Holder<Long> dataOutLen = new Holder<Long>();
		try {
			service.checkTransmision(dataIn, dataIn.length, 
					dataOut, dataOutLen);
			// Arrays.equals also returns false when the echoed array is null, so a missing echo is
			// reported as a mismatch.
			if(dataIn.length != dataOutLen.value || !Arrays.equals(dataIn, dataOut.value)) {
				throw new ZusEwdSendException("Sprawdzanie transmisji: tekst wys\ufffdany do ws nie jest r\ufffdwny tekstowi odebranemu!");
			}
		} catch (INawsUslugiCheckTransmisionExceptionFaultFaultMessage e) {
			throw new ZusEwdSendException(e);
		}
	}
	
	public DocumentId sendDocument(byte[] document,
										X509Certificate cert, 
										PrivateKey privKey,
										X509Certificate zusCert) throws ZusEwdSendException {
		return sendDocument(document, KeduShipmentType.XMLDSIG_BZIP2, cert, privKey, zusCert);
	}
	
	/**
	 * Encodes the document with the encoder chosen for shipmentType, using cert, privKey and
	 * zusCert, into an in-memory buffer. It then uploads the encoded bytes, their length, the
	 * client identity, a Base64 SHA-1 digest and the type name, and returns the identifier the
	 * service writes to its out holder.
	 */
	public DocumentId sendDocument(byte[] document, 
										KeduShipmentType shipmentType, 
										X509Certificate cert,
										PrivateKey privKey,
										X509Certificate zusCert) throws ZusEwdSendException {
		//kodowanie
		INawsUslugi service = getService();
		
		// Out parameters filled by the service; only identyfikator is read afterwards.
		Holder<String> skrotPrzesylkiOut = new Holder<String>();
		Holder<String> identyfikator = new Holder<String>();
		
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// The same shipmentType selects the encoder, goes into encode and is sent by name, so the
		// three always agree.
		KeduEncoder encoder = new KeduEncoderFactory().createInstance(shipmentType);
		try {
			encoder.encode(
					new ByteArrayInputStream(document),
					output,
					shipmentType,
					cert,
					privKey,
					zusCert);
		} catch (KeduEncoderException e2) {
			
			throw new ZusEwdSendException(e2);
		}
		
		byte[] encDocument = output.toByteArray();

		try { 
			OutputStream os = new FileOutputStream(new File("C:\\tmp\\plik.xml"));
			os.write(encDocument);
			os.close();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		
		try {
			// The digest covers the encoded bytes rather than the original document, so it
			// describes exactly what the service receives.
			byte[] digest = BinaryUtils.getSHA1Digest(encDocument);
			String b64digest = Base64Binary.encode(digest);
			service.wyslijPrzesylke(
					encDocument,
					encDocument.length,
					getProducerName(),
					getSoftwareName(),
					getSoftwareVersion(),
					b64digest,
					shipmentType.getName(),
					skrotPrzesylkiOut,
					identyfikator);
		} catch (INawsUslugiWyslijPrzesylkeExceptionFaultFaultMessage e) {
			throw new ZusEwdSendException(e);
		} catch (NoSuchAlgorithmException e) {
			throw new ZusEwdSendException(e);
		}
		return new DocumentId(identyfikator.value);
	}

	/**
	 * The service also returns a document ID, date, size and digest, but only the shipment type
	 * name and the data are used. The name selects the decoder that turns the bytes into the
	 * returned object.
	 */
	public POSWIADCZENIEPRZEDLOZENIA requestConfirmation(ConfirmationId confirmationId) throws ZusEwdSendException {
		INawsUslugi service = getService();
		
		Holder<String> documentId = new Holder<String>();
		Holder<XMLGregorianCalendar> date = new Holder<XMLGregorianCalendar>();
		Holder<String> shipment = new Holder<String>();
		Holder<Long> size = new Holder<Long>();
		Holder<byte[]> confirmationData = new Holder<byte[]>();
		Holder<String> confSha1Digest = new Holder<String>();
		
		try {
			service.pobierzPotwierdzenie(
					confirmationId.getValue(),
					getProducerName(),
					getSoftwareName(),
					getSoftwareVersion(),
					documentId,
					date,
					shipment,
					size,
					confirmationData,
					confSha1Digest
				);
			
			ConfirmationShipmentType shipmentType = ConfirmationShipmentType.getByName(shipment.value);
			ConfirmationDecoder decoder = new ConfirmationDecoderFactory().createInstance(shipmentType);
			return decoder.decode(confirmationData.value, shipmentType);
			
		} catch (INawsUslugiPobierzPotwierdzenieExceptionFaultFaultMessage e) {
			throw new ZusEwdSendException(e);
		} catch (ConfirmationDecoderException e) {
			throw new ZusEwdSendException(e);
		}
	}
	
	/**
	 * Maps each element of the service's index for this document ID to a ConfirmationDetails,
	 * converting the entry date to GregorianCalendar and the type name to
	 * ConfirmationShipmentType. An index with no elements gives an empty list.
	 */
	public List<ConfirmationDetails> requestConfirmationIndex(DocumentId shipmentId) throws ZusEwdSendException {
		INawsUslugi service = getService();
		Holder<MessageIndex> msgHolder = new Holder<MessageIndex>();
		try {
			service.pobierzIndexPrzesylek(
					shipmentId.getValue(),
					getProducerName(),
					getSoftwareName(),
					getSoftwareVersion(),
					msgHolder
				);
			List<ConfirmationDetails> result = new ArrayList<ConfirmationDetails>();
			// The holder value and its collection are dereferenced without null checks, so an
			// absent index ends in NullPointerException rather than ZusEwdSendException.
			for(MessageIndexElement element : msgHolder.value.getMCollection().getMessageIndexElement()) {
				ConfirmationDetails confirmationDetails = new ConfirmationDetails(
						new DocumentId(element.getStrIdZadania()),
						new ConfirmationId(element.getStrIdentyfikator()),
						element.getDataWpisu().toGregorianCalendar(),
						ConfirmationShipmentType.getByName(element.getStrTyp()),
						element.getUiWielkoscPrzesylki(),
						element.getStrB64Hash()
					);
				result.add(confirmationDetails);
			}
			return result;
		} catch (INawsUslugiPobierzIndexPrzesylekExceptionFaultFaultMessage e) {
			throw new ZusEwdSendException(e);
		}
	}


	/**
	 * Client identity sent with every upload, index and confirmation request; each value is null
	 * until its setter is called.
	 */
	private String producerName;
	private String softwareName;
	private String softwareVersion;
	/**
	 * Defaults to false, which selects the NawsUslugiWroc port in getService.
	 */
	private boolean testServer;
	
	public String getProducerName() {
		return producerName;
	}

	public void setProducerName(String producerName) {
		this.producerName = producerName;
	}

	public String getSoftwareName() {
		return softwareName;
	}

	public void setSoftwareName(String softwareName) {
		this.softwareName = softwareName;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public boolean isTestServer() {
		return testServer;
	}

	public void setTestServer(boolean testServer) {
		this.testServer = testServer;
	}
}
