/*
 * Turns a received CMS confirmation payload back into a POSWIADCZENIEPRZEDLOZENIA by undoing its
 * packaging in a fixed order. It decompresses with the shipment type's compression type, passes
 * the result to the signed decryptor for its sign type, then unmarshals the XML. Each stage's
 * checked exception is wrapped in ConfirmationDecoderException, so callers see one failure type
 * whichever stage fails. No state is kept; collaborators are created on each call.
 */
package pl.qualanix.business.common.zus.declaration.shipment.confirmation;

import java.io.ByteArrayInputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import pl.qualanix.business.common.zus.declaration.compress.Compressor;
import pl.qualanix.business.common.zus.declaration.compress.CompressorFactory;
import pl.qualanix.business.common.zus.declaration.compress.exception.DecompressException;
import pl.qualanix.business.common.zus.declaration.decrypt.SignedDecryptor;
import pl.qualanix.business.common.zus.declaration.decrypt.SignedDecryptorFactory;
import pl.qualanix.business.common.zus.declaration.decrypt.exception.SignedDecryptorException;
import pl.qualanix.business.common.zus.declaration.decrypt.exception.SignedVerifyException;
import pl.qualanix.business.common.zus.declaration.entity.poswiadczenie.POSWIADCZENIEPRZEDLOZENIA;
import pl.qualanix.business.common.zus.declaration.shipment.exception.ConfirmationDecoderException;

public class CmsConfirmationDecoder implements ConfirmationDecoder{

    /**
     * A new JAXBContext is built on every call. Stream-reader errors are rewrapped as
     * JAXBException so that decode handles a single exception type for the parse stage.
     */
    private POSWIADCZENIEPRZEDLOZENIA unmarschalPoswiadczenie(byte[] data) throws JAXBException{
        JAXBContext context = JAXBContext.newInstance(POSWIADCZENIEPRZEDLOZENIA.class);
        Unmarshaller unmarshaller = context.createUnmarshaller();
        // DTDs and external entities are disabled for the parsed document
        XMLInputFactory inputFactory = XMLInputFactory.newInstance();
        inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        try {
            return (POSWIADCZENIEPRZEDLOZENIA) unmarshaller.unmarshal(inputFactory.createXMLStreamReader(new ByteArrayInputStream(data)));
        } catch (XMLStreamException e) {
            throw new JAXBException(e);
        }
    }

    @Override
    public POSWIADCZENIEPRZEDLOZENIA decode(byte[] data, ConfirmationShipmentType shipmentType) throws ConfirmationDecoderException {
        byte[] decompressed;
        try {
            // Decompression has to come first: the decryptor and parser need the uncompressed
            // bytes.
            Compressor compressor = new CompressorFactory().getInstance(shipmentType.getCompressionType());
            decompressed = compressor.decompress(data);
        } catch (DecompressException e) {
            throw new ConfirmationDecoderException(e);
        }
        byte[] decrypted;
        try {
            // Both decryption failures and signature-verification failures, the two caught types,
            // end decoding here, before any XML is parsed.
            SignedDecryptor decryptor = new SignedDecryptorFactory().createInstance(shipmentType.getSignType());
            decrypted = decryptor.decrypt(decompressed);
        } catch (SignedDecryptorException | SignedVerifyException e) {
            throw new ConfirmationDecoderException(e);
        }
        try {
            // Only this stage adds its own message to the wrapped exception; the earlier stages
            // pass their cause through unchanged.
            POSWIADCZENIEPRZEDLOZENIA poswiadczenie = unmarschalPoswiadczenie(decrypted);
            return poswiadczenie;
        } catch (JAXBException e) {
            throw new ConfirmationDecoderException("B\ufffd\ufffdd podczas parsowania poswiadczenia", e);
        }
    }

}
