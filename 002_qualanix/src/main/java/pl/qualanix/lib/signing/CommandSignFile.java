/*
 * Command handler that signs a file on disk. It reads the "thumbprint" and "file_path" options and
 * looks up the matching private-key entry in the certificate key store. It signs the file's bytes
 * with DigitalSignatureSigner and writes the raw signature next to the input, with "_signed" added
 * to the name. Each step must succeed before the next; any failure stops the command with an Error
 * using code 9. The handler returns null, so the result reaches the caller only through the
 * written file.
 */
package pl.qualanix.lib.signing;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.signing.certificates.CertificateKeyStoreManager;
import pl.qualanix.lib.signing.exceptions.InvalidCertificateException;
import pl.qualanix.lib.signing.exceptions.SignException;
import pl.qualanix.lib.utils.io.IOUtils;

public class CommandSignFile extends AbstractCommandHandler {
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException {
		
		DestinyOptionData optionData = commandRequest.optionData;
		DestinyPrimitive certThumbprint = optionData.getOptionData().getPrimitive("thumbprint");
		DestinyPrimitive filePath = optionData.getOptionData().getPrimitive("file_path");
		
		Signer signer = new DigitalSignatureSigner();
		
		KeyStore.PrivateKeyEntry privateKeyEntry = null;
		try {
			privateKeyEntry = new CertificateKeyStoreManager().getX509PrivateKeyEntryByThumbprint(certThumbprint.asString());
			// A missing entry gets its own message. Because this DestinyGlobalException is not
			// among the caught types, it passes out of the block unchanged.
			if (privateKeyEntry == null)
				throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Nie odnaleziono \u017c\u0105danego certyfikatu", 9));
			
			signer.setPrivateKeyEntry(privateKeyEntry);
			
		} catch (SignException e) {
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(9, e));
		} catch (InvalidCertificateException e) {
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(9, e));
		}
		
		InputStream input = null;
		try {
			// The stream is opened only after the key is in place, so a bad thumbprint never
			// touches the file.
			input = new FileInputStream(filePath.asString());
		} catch (FileNotFoundException e) {
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(9, e));
		}
		
		// Holds only the signature bytes, not the file content, so memory use does not grow with
		// file size.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		
		try {
			signer.sign(input, output);
		} catch (SignException e) {
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(9, e));
		}
		
		try {
			// For a file_path of "in.xml" the signature goes to "in.xml_signed". A false return
			// from writeToFile becomes an IOException that the catch below wraps like any other
			// failure.
			if (!IOUtils.writeToFile(output.toByteArray(), new File(filePath.asString() + "_signed")))
				throw new IOException(filePath.asString() + "_signed");
		} catch (Exception e) {
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(9, e));
		}
		
		return null;
	}
}
