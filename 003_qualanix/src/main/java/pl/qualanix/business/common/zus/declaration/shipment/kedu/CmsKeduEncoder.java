/*
 * Produces an outgoing CMS shipment from a stream in four steps. It reads the whole input into
 * memory, signs it with the sender's certificate and private key, compresses the signed bytes,
 * then encrypts them for the zusCert certificate and writes the result to the output. Each stage
 * consumes the previous stage's bytes, so the order is fixed and encryption comes last. Every
 * checked failure becomes KeduEncoderException. The caller keeps both streams, which are not
 * closed here.
 */
package pl.qualanix.business.common.zus.declaration.shipment.kedu;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import org.apache.commons.io.IOUtils;

import pl.qualanix.business.common.zus.declaration.compress.Compressor;
import pl.qualanix.business.common.zus.declaration.compress.CompressorFactory;
import pl.qualanix.business.common.zus.declaration.compress.exception.CompressException;
import pl.qualanix.business.common.zus.declaration.encryption.Encryptor;
import pl.qualanix.business.common.zus.declaration.encryption.EncryptorFactory;
import pl.qualanix.business.common.zus.declaration.encryption.exception.EncryptionException;
import pl.qualanix.business.common.zus.declaration.shipment.exception.KeduEncoderException;
import pl.qualanix.business.common.zus.declaration.sign.Signer;
import pl.qualanix.business.common.zus.declaration.sign.SignerFactory;
import pl.qualanix.business.common.zus.declaration.sign.exception.InvalidCertificateException;
import pl.qualanix.business.common.zus.declaration.sign.exception.SignException;

public class CmsKeduEncoder implements KeduEncoder{

    @Override
    public void encode(InputStream input, OutputStream output, KeduShipmentType shipmentType, X509Certificate certificate, PrivateKey privateKey,
            X509Certificate zusCert) throws KeduEncoderException {
        byte[] inputData;
        try {
            // The input is read to its end and buffered whole, so memory use grows with the
            // document size.
            inputData = IOUtils.toByteArray(input);
        } catch (IOException e) {
            throw new KeduEncoderException(e);
        }
        Signer signer = new SignerFactory().createInstance(shipmentType.getSignType());
        byte[] signed;
        try {
            // The certificate and key must be set on the freshly created signer before sign is
            // called.
            signer.setCertificate(certificate);
            signer.setPrivateKey(privateKey);
            signed = signer.sign(inputData);
        } catch (InvalidCertificateException | SignException e) {
            throw new KeduEncoderException(e);
        }
        Compressor compressor = new CompressorFactory().getInstance(shipmentType.getCompressionType());
        byte[] compressed;
        try {
            compressed = compressor.compress(signed);
        } catch (CompressException e) {
            throw new KeduEncoderException(e);
        }
        // Encryption uses only zusCert; the sender's private key has already been consumed by
        // signing.
        Encryptor encryptor = new EncryptorFactory().getInstance(shipmentType.getEncryptionType());
        try {
            encryptor.setCertificate(zusCert);
            byte[] encrypted = encryptor.encrypt(compressed);
            // The output receives bytes only once signing, compression and encryption have all
            // succeeded.
            output.write(encrypted, 0, encrypted.length);
        } catch (EncryptionException | IOException e) {
            throw new KeduEncoderException(e);
        }
    }

}
