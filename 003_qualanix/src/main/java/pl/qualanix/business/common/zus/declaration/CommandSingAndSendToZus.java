/*
 * Signs selected declarations and sends them to ZUS EWD. execute refuses to run in server state or
 * demo mode and requires a selection. It loads the declarations the same way the confirmation
 * command does. It then finds the user's private key entry by thumbprint and a second certificate
 * by a fixed alias. For each declaration, createFileToSign renders the XML text. Its UTF-8 bytes
 * go to sendDocument together with both certificates and the private key. The returned document
 * id, the status texts and the receipt time are stored on the declaration, which is then saved.
 * The confirmation command later queries by that stored document id.
 */
package pl.qualanix.business.common.zus.declaration;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.edeklaracje.DeclarationRetrievalException;
import pl.qualanix.business.common.zus.declaration.send.DocumentId;
import pl.qualanix.business.common.zus.declaration.send.ZusEwdSender;
import pl.qualanix.business.common.zus.declaration.send.exception.ZusEwdSendException;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.export.TextFileExportManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.definitions.SysFileExport;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.signing.certificates.CertificateKeyStoreManager;
import pl.qualanix.lib.signing.exceptions.InvalidCertificateException;
import pl.qualanix.lib.signing.exceptions.SignException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.io.IOUtils;

public class CommandSingAndSendToZus extends AbstractCommandHandler {

    /**
     * The option definition is resolved once and applied to every row. Any row that is not a
     * ZusEwdSendable makes the whole load fail with DeclarationRetrievalException.
     */
    public List<ZusEwdSendable> loadDeclarations(
            Collection<Long> idSysRows,
            DestinyPrimitive idSysOption,
            DestinyUserContext context) throws DestinyGlobalException, DeclarationRetrievalException {


        List<ZusEwdSendable> declarations = new ArrayList<ZusEwdSendable>();
        SysOption option = context.manager.optionListById().get(idSysOption.asString());

        for (Long idRow : idSysRows) {
            addDeclaration(declarations, idRow, option, context);
        }

        return declarations;
    }

    /**
     * Appends the instance only when it implements ZusEwdSendable; otherwise it throws with the
     * row id in the message.
     */
    public void addDeclaration(
            List<ZusEwdSendable> declarations,
            Long idSysRow, SysOption sysOption, DestinyUserContext context) throws DestinyGlobalException, DeclarationRetrievalException {
        DestinyOption optionInstance = DestinyOptionFactory
                .createInstance(sysOption.name().asString(),
                        new DestinyPrimitive(idSysRow),
                        context.getDataProvider().getExecutor());

        if (optionInstance instanceof ZusEwdSendable) {
            ZusEwdSendable eDeklaracja = (ZusEwdSendable) optionInstance;
            declarations.add(eDeklaracja);
        } else {
            throw new DeclarationRetrievalException("Nierozpoznana deklaracja o id " + idSysRow);
        }
    }


    /**
     * Loads the SysFileExport that the declaration references through idSysFileExport.
     * TextFileExportManager then renders the declaration's values against its option definition.
     * The returned string is exactly the content that gets sent.
     */
    protected String createFileToSign(ZusEwdSendable zusEwdSendable, DestinyUserContext context) throws DestinyGlobalException  {
        SysFileExport fileExport = new SysFileExport(context.getDataProvider().getExecutor(), zusEwdSendable.idSysFileExport());

        SysOption option = zusEwdSendable.getOptionDef(context.manager);
        TextFileExportManager fileExportManager = new TextFileExportManager(fileExport);

        String fileContent = fileExportManager.exportAsString(context, zusEwdSendable.getValues(), option);

        // copy of the exported document in the temp directory; failures are ignored
        try {
            // The copy is named after the declaration's technical name with ".xml" and is written
            // to java.io.tmpdir.
            IOUtils.writeStringToFile(fileContent, new File(System.getProperty("java.io.tmpdir"), zusEwdSendable.technicalName(context.manager) + ".xml"));
        } catch (Exception e) {
        }

        return fileContent;
    }

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        CommandHandlerResponse response = new CommandHandlerResponse();

        // Server state is rejected before the demo check and before any option data is read.
        if (commandRequest.context.manager.destinyState().equals(DestinyManagerMeta.DestinyState.SERVER_STATE)) {
            response.success = false;
            response.errorMessage = new DestinyPrimitive(
                    "Polecenie niedostępne na serwerze"
            );

            return response;
        }


        DestinyUserContext handlerContext = commandRequest.context;

        if (handlerContext.manager.getProperty(DestinyManagerMeta.PROPERTY_IS_DEMO).asBoolean()) {
            response.success = false;
            response.errorMessage = new DestinyPrimitive(
                    "W wersji DEMO nie jest możliwe podpisywanie i wysyłanie deklaracji do e-Deklaracje"
            );

            return response;
        }


        DestinyOptionData optionData = commandRequest.optionData;
        DestinyPrimitive id_sys_option = commandObject.asRowCommand().idSysOption;

        // The thumbprint is not validated here; if it matches nothing, that shows up as a null
        // entry after the key store lookup.
        DestinyPrimitive certThumbprint = optionData.getOptionData().getPrimitive("thumbprint");

        if (commandObject.asRowCommand().rowIds.isEmpty()) {
            response.answerMsg = new DestinyPrimitive("Nie wybrano deklaracji");
            return response;
        }

        List<ZusEwdSendable> deklaracje;
        try {
            deklaracje = loadDeclarations(commandObject.asRowCommand().rowIds, id_sys_option, handlerContext);
        } catch (DeclarationRetrievalException e) {
            response.answerMsg = new DestinyPrimitive(e.getMessage());
            response.success = false;
            return response;
        }



        KeyStore.PrivateKeyEntry certificate;
        X509Certificate zusCert;
        try {
            CertificateKeyStoreManager keyStoreManager = new CertificateKeyStoreManager();
            certificate = keyStoreManager.getX509PrivateKeyEntryByThumbprint(certThumbprint.asString());

            // A null entry means no certificate matches the thumbprint, and the command fails with
            // code 9 before anything is exported or sent.
            if (certificate == null) {
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Nie odnaleziono żądanego certyfikatu", 9));
            }

            // The second certificate is found by a fixed alias through the same key store manager.
            // A SignException or InvalidCertificateException from either lookup is wrapped with
            // code 9.
            zusCert = keyStoreManager.getX509CertificateByAlias("PE-2-ZUS-PT");


        } catch (SignException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(9, e));
        } catch (InvalidCertificateException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(9, e));
        }

        ZusEwdSender sender = new ZusEwdSender();
        sender.setTestServer(ZusConst.useTestServer);
        sender.setProducerName(ZusConst.producerName);
        sender.setSoftwareName(ZusConst.softwareName);
        sender.setSoftwareVersion(ZusConst.softwareVersion);


        StringBuilder answerBuilder = new StringBuilder();

        for (ZusEwdSendable sendable : deklaracje) {
            answerBuilder.append("<b>").append(sendable.declarationName()).append("</b>").append(" - ");
            // Export happens outside the try, so a DestinyGlobalException from createFileToSign
            // leaves execute directly.
            String fileContent = createFileToSign(sendable, handlerContext);
            try {
                // The export template declares UTF-8 in its XML prolog.
                DocumentId documentId = sender.sendDocument(fileContent.getBytes(StandardCharsets.UTF_8), (X509Certificate) certificate.getCertificate(), certificate.getPrivateKey(), zusCert);
                // These fields are set only after sendDocument returns. If it throws, this
                // declaration is left unchanged and the remaining ones are not sent. The receipt
                // date is the current local time.
                sendable.setEwdDocumentId(new DestinyPrimitive(documentId.getValue()));
                sendable.setDocumentStatus(new DestinyPrimitive("Wysłano. Pobierz potwierdzenie"));
                sendable.setStatusMsg(new DestinyPrimitive("Deklaracja wysłana. Można probrać UPO."));
                sendable.setEwdReceiptDate(new DestinyPrimitive(new DateTime()));

                sendable.save(handlerContext);

                answerBuilder.append("wysłano do ZUS EWD").append("<br>");
            } catch (ZusEwdSendException e) {
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(9, e));
            }

        }

        // The summary holds one bold-named line per declaration that was sent.
        response.answerMsg = new DestinyPrimitive(answerBuilder.toString());
        return response;
    }
}
