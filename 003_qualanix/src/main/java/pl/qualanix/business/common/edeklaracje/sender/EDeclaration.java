/*
 * Prepares, checks, signs and submits tax declarations that are held as sendable options. A caller
 * can check a row with declarationValid, render it as text with getDeclarationString, sign that
 * text with sign using a certificate found by its thumbprint, and pass the signed text to send.
 * send records the outcome on the declaration itself, then saves it and commits the transaction,
 * so a rejected submission is stored as well.
 */
package pl.qualanix.business.common.edeklaracje.sender;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyStore;

import pl.qualanix.business.common.edeklaracje.DeclarationValidationException;
import pl.qualanix.business.common.edeklaracje.EdeklaracjeSendable;
import pl.qualanix.enums.EDekExceptionReason;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.edeklaracje.EDeklaracjeSender;
import pl.qualanix.lib.edeklaracje.ReferenceId;
import pl.qualanix.lib.edeklaracje.exceptions.SendDocumentFailedException;
import pl.qualanix.lib.errors.Error;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.signing.EDeklaracjeXadesSigner;
import pl.qualanix.lib.signing.Signer;
import pl.qualanix.lib.signing.certificates.CertificateKeyStoreManager;
import pl.qualanix.lib.signing.exceptions.InvalidCertificateException;
import pl.qualanix.lib.signing.exceptions.SignException;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Deklaracje podatkowe
 *
 */
public class EDeclaration {
	public String getDeclarationString(DestinyUserContext context, EdeklaracjeSendable eDeclaration) throws DestinyGlobalException {
		return new EdeklaracjeSerialSender().getDeclarationAsString(context, eDeclaration);
	}

	/**
	 * Builds the option named by optionName for row idRow and reports whether it can be sent. The
	 * declaration is attached and isValid is set only after validation passes and the status check
	 * below succeeds.
	 */
	public SerialSendActionResult declarationValid(DestinyUserContext context, String optionName, Long idRow) throws DestinyGlobalException {
		DestinyOption optionInstance = DestinyOptionFactory.createInstance(optionName, new DestinyPrimitive(idRow), context.getDataProvider().getExecutor());
		if (optionInstance instanceof EdeklaracjeSendable) {
			EdeklaracjeSendable eDeklaracja = (EdeklaracjeSendable) optionInstance;
			SerialSendActionResult result = new SerialSendActionResult(eDeklaracja);
			try {
				eDeklaracja.validate();
			} catch (DeclarationValidationException e) {
				// The validation message becomes the result description, and no further checks
				// run.
				result.description = e.getMessage();
				return result;
			}

			// A declaration with this status code is refused, with a message telling the user to
			// approve the month summary or close the declaration first.
			if (eDeklaracja.edekDocumentStatus().asLong() == 0x200000105L) {
				result.description = "Niemożliwe jest wysłanie otwartej deklaracji, wcześniej zatwierdź podsumowanie miesiąca lub zamknij deklaracje.";
				return result;
			}

			result.declaration = eDeklaracja;
			result.isValid = true;
			return result;
		}
		// An option that is not sendable yields a result built with no declaration.
		return new SerialSendActionResult(null);
	}

	public boolean send(DestinyUserContext context, EdeklaracjeSendable eDeclaration, String signedDeclaration) throws DestinyGlobalException {
		EDeklaracjeSender sender = new EDeklaracjeSender();
		// The string length only sets the initial buffer capacity. getBytes uses the platform
		// default charset, so the byte count can differ from it.
		ByteArrayOutputStream output = new ByteArrayOutputStream(signedDeclaration.length());
		try {
			output.write(signedDeclaration.getBytes());
			try {
				// On success, the returned reference id and a new status code are stored, along
				// with a message that the receipt (UPO) can now be fetched.
				ReferenceId referenceId = sender.sendDocument(new ByteArrayInputStream(output.toByteArray()));
				eDeclaration.setEdekReferenceId(new DestinyPrimitive(referenceId.getValue()));
				eDeclaration.setEdekDocumentStatus(new DestinyPrimitive(0x2000000F8L));
				eDeclaration.setStatusMsg(new DestinyPrimitive("Deklaracja wysłana. Można probrać UPO."));
			} catch (SendDocumentFailedException e) {
				// Two reasons, a correct document needing interaction or one still being
				// processed, share one status code. Any other reason gets the error status code.
				if (e.getExceptionReason() == EDekExceptionReason.DOCUMENT_CORRECT_OR_NEED_INTERACTION
						|| e.getExceptionReason() == EDekExceptionReason.DOCUMENT_DURING_DATA_PROCESSING)
					eDeclaration.setEdekDocumentStatus(new DestinyPrimitive(0x2000000FEL));
				else {
					//Error
					eDeclaration.setEdekDocumentStatus(new DestinyPrimitive(0x2000000FDL));
				}
				// The status number and the description are joined with a colon.
				eDeclaration.setStatusMsg(new DestinyPrimitive(String.valueOf(e.getStatusNum()) + ":" + e.getDescription()));
			}
			// Saving and committing happen after both success and send failure, so the status
			// written above is kept either way. A true result only means the bytes were written.
			eDeclaration.save(context);
			context.getDataProvider().getExecutor().commitTransaction();
			return true;
		} catch (IOException e) {
			// Only an IOException while writing the bytes reaches here, before anything is sent or
			// saved.
			return false;
		}
	}

	public String sign(String declaration, String certThumbprint) throws DestinyGlobalException {
		EDeklaracjeXadesSigner signer = new EDeklaracjeXadesSigner();
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		ByteArrayInputStream input = new ByteArrayInputStream(declaration.getBytes());
		try {
			KeyStore.PrivateKeyEntry certificate = new CertificateKeyStoreManager().getX509PrivateKeyEntryByThumbprint(certThumbprint);
			// An unknown thumbprint raises an error before any signing.
			if (certificate == null) {
				throw new DestinyGlobalException(new Error("Nie odnaleziono certyfikatu"));
			}
			((Signer) signer).setPrivateKeyEntry(certificate);
			((Signer) signer).sign(input, output);
		} catch (SignException e) {
			// Signing and certificate failures are both wrapped with error code 9.
			throw new DestinyGlobalException(new Error(9, e));
		} catch (InvalidCertificateException e) {
			throw new DestinyGlobalException(new Error(9, e));
		}
		// The signed output is decoded with the platform default charset.
		return output.toString();
	}
}
