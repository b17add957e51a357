/*
 * Decodes an XML-signed confirmation that arrives wrapped in an XML envelope. The envelope is
 * unmarshalled into Compressed, its text value is Base64-decoded and decompressed with the
 * shipment type's algorithm, and the result goes through the signed decryptor for the sign type.
 * Finally the output is unmarshalled into POSWIADCZENIEPRZEDLOZENIA. The steps must run in this
 * order, since each consumes the previous output. Both XML parses use the same StAX factory
 * settings, and every checked failure becomes ConfirmationDecoderException.
 */
package pl.qualanix.business.common.zus.declaration.shipment.confirmation;

import java.io.ByteArrayInputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import org.apache.commons.codec.binary.Base64;

import pl.qualanix.business.common.zus.declaration.compress.Compressor;
import pl.qualanix.business.common.zus.declaration.compress.CompressorFactory;
import pl.qualanix.business.common.zus.declaration.compress.exception.DecompressException;
import pl.qualanix.business.common.zus.declaration.compress.xmlenvelope.Compressed;
import pl.qualanix.business.common.zus.declaration.decrypt.SignedDecryptor;
import pl.qualanix.business.common.zus.declaration.decrypt.SignedDecryptorFactory;
import pl.qualanix.business.common.zus.declaration.decrypt.exception.SignedDecryptorException;
import pl.qualanix.business.common.zus.declaration.decrypt.exception.SignedVerifyException;
import pl.qualanix.business.common.zus.declaration.entity.poswiadczenie.POSWIADCZENIEPRZEDLOZENIA;
import pl.qualanix.business.common.zus.declaration.shipment.exception.ConfirmationDecoderException;

public class XmlConfirmationDecoder implements ConfirmationDecoder{

	/**
	 * Only the outer envelope is parsed here. Its algorithm value is not consulted, because decode
	 * takes the decompressor from the shipment type, so the two must agree. A new JAXBContext is
	 * created on each call.
	 */
	private Compressed unmarshalEnvelope(byte[] data) throws JAXBException{
		JAXBContext context = JAXBContext.newInstance(Compressed.class);
	    Unmarshaller unmarshaller = context.createUnmarshaller();
	    try {
	        return (Compressed) unmarshaller.unmarshal(secureInputFactory().createXMLStreamReader(new ByteArrayInputStream(data)));
	    } catch (XMLStreamException e) {
	        throw new JAXBException(e);
	    }
	}
	
	/**
	 * Parses the inner confirmation with the same reader settings as the envelope. Stream-reader
	 * errors are rewrapped as JAXBException.
	 */
	private POSWIADCZENIEPRZEDLOZENIA unmarschalPoswiadczenie(byte[] data) throws JAXBException{
        JAXBContext context = JAXBContext.newInstance(POSWIADCZENIEPRZEDLOZENIA.class);
        Unmarshaller unmarshaller = context.createUnmarshaller();
        try {
            return (POSWIADCZENIEPRZEDLOZENIA) unmarshaller.unmarshal(secureInputFactory().createXMLStreamReader(new ByteArrayInputStream(data)));
        } catch (XMLStreamException e) {
            throw new JAXBException(e);
        }
    }

	// StAX factory with DTDs and external entities disabled
	private XMLInputFactory secureInputFactory() {
		// A fresh factory is created for each parse, so the two properties set below apply to
		// every reader this class makes.
		XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		return inputFactory;
	}
	
	@Override
	public POSWIADCZENIEPRZEDLOZENIA decode(byte[] data,
			ConfirmationShipmentType shipmentType) throws ConfirmationDecoderException {
		Compressed xmlEnvelope;
		try {
			// Envelope parse failures are wrapped with a message of their own, so they can be told
			// apart from the inner-document failure below.
			xmlEnvelope = unmarshalEnvelope(data);
		} catch (JAXBException e1) {
			throw new ConfirmationDecoderException("Wyj\ufffdtek podczas parsowania koperty z skompresowanym potwierdzzeniem", e1);
		}
        byte[] decompressed;
        try {
            Compressor compressor = new CompressorFactory().getInstance(shipmentType.getCompressionType());
            // The envelope carries the compressed bytes as Base64 text, so they are decoded to
            // binary before being decompressed.
            decompressed = compressor.decompress(Base64.decodeBase64(xmlEnvelope.getValue()));
        } catch (DecompressException e) {
            throw new ConfirmationDecoderException(e);
        }
        byte[] decrypted;
        try {
            SignedDecryptor decryptor = new SignedDecryptorFactory().createInstance(shipmentType.getSignType());
            // Decryption and signature handling run on the decompressed bytes. A failure of either
            // kind ends decoding before the inner XML is parsed.
            decrypted = decryptor.decrypt(decompressed);
        } catch (SignedDecryptorException | SignedVerifyException e) {
            throw new ConfirmationDecoderException(e);
        }
        try {
            POSWIADCZENIEPRZEDLOZENIA poswiadczenie = unmarschalPoswiadczenie(decrypted);
            return poswiadczenie;
        } catch (JAXBException e) {
            throw new ConfirmationDecoderException("B\ufffd\ufffdd podczas parsowania poswiadczenia", e);
        }
	}

	
}
