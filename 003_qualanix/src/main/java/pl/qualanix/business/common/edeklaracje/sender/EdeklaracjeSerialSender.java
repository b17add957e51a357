/*
 * Gathers a batch of declarations as EdeklaracjeSendable objects, then either sends them or only
 * fetches their UPO. Sending runs validateDeclarations first, looks up a signing certificate by
 * thumbprint, and for each valid result exports the declaration to text, signs it with an XAdES
 * signer, posts it through one shared EDeklaracjeSender and then requests its UPO. The retrieveUpo
 * variants skip sending and request UPO by reference number. Each step records its outcome in a
 * SerialActionResult, can save the declaration, and notifies progress listeners before the
 * declaration is handled. Declarations must be added before either action runs, and the latest
 * action's results stay in lastActionResult.
 */
package pl.qualanix.business.common.edeklaracje.sender;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.w3c.dom.Document;

import pl.qualanix.business.common.domains.TableDomainUpo5_0;
import pl.qualanix.business.common.edeklaracje.DeclarationRetrievalException;
import pl.qualanix.business.common.edeklaracje.DeclarationValidationException;
import pl.qualanix.business.common.edeklaracje.EdeklaracjeSendable;
import pl.qualanix.enums.EDekExceptionReason;
import pl.qualanix.enums.EdekActionType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.edeklaracje.EDeklaracjeSender;
import pl.qualanix.lib.edeklaracje.ReferenceId;
import pl.qualanix.lib.edeklaracje.exceptions.RequestUpoFailedException;
import pl.qualanix.lib.edeklaracje.exceptions.SendDocumentFailedException;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.export.TextFileExportManager;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.definitions.SysFileExport;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.signing.EDeklaracjeXadesSigner;
import pl.qualanix.lib.signing.Signer;
import pl.qualanix.lib.signing.certificates.CertificateKeyStoreManager;
import pl.qualanix.lib.signing.exceptions.InvalidCertificateException;
import pl.qualanix.lib.signing.exceptions.SignException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.io.IOUtils;
import pl.qualanix.webservice.edeklaracje.UPOEntity;

/**
 * Grupowa obsługa deklaracji e-deklaracji, umożliwia przygotowanie wybranych deklaracji (podpisanie, wysłanie) oraz pobranie UPO
 */
public class EdeklaracjeSerialSender {

    /**
     * Held in a CopyOnWriteArrayList (set in the constructor), so a listener added or removed
     * while fireProgressMade iterates does not disturb that loop.
     */
    protected List<SenderProgressListener> progressListeners;
    /**
     * Processed in insertion order by every send or UPO action; duplicates are not filtered, so
     * adding the same row id twice creates and processes two entries.
     */
    protected List<EdeklaracjeSendable> declarations;
    /**
     * Results of the latest sendToService or retrieveUpo call; null until one of them has run.
     */
    protected List<SerialActionResult> lastActionResult;
    /**
     * Created lazily by getSender and then reused for all later sends and UPO requests made by
     * this object.
     */
    private EDeklaracjeSender _sender;
    /** Bufor definicji eksportu plików według identyfikatora */
    private Map<Long, SysFileExport> _sysFileExportDefBuffer = new HashMap<>();

    public EdeklaracjeSerialSender() {
        this.progressListeners = new CopyOnWriteArrayList<>();
        this.declarations = new ArrayList<>();
    }

    public List<EdeklaracjeSendable> getDeclarations() {
        return declarations;
    }

    public void addProgressListener(SenderProgressListener listener) {
        progressListeners.add(listener);
    }

    public void removeProgressListener(SenderProgressListener listener) {
        progressListeners.remove(listener);
    }

    /**
     * Builds one event per call and hands it to each listener synchronously on the caller's
     * thread, before the step for that declaration runs, so listeners see the result object before
     * the step fills it in.
     */
    protected void fireProgressMade(EdekActionType actionType, SerialActionResult actionResult) {
        // Skips building the event when no listener is registered.
        if (progressListeners.isEmpty()) {
            return;
        }
        final SenderProgressEvent event = new SenderProgressEvent(this, actionType, actionResult);
        for (SenderProgressListener listener : progressListeners) {
            listener.progressMade(event);
        }
    }


    /**
     * Creates the sender on first use and returns that same instance on every later call.
     */
    protected EDeklaracjeSender getSender() {
        if (_sender == null) {
            _sender = new EDeklaracjeSender();
        }
        return _sender;
    }

    /**
     * Removes the queued declarations but keeps lastActionResult and the cached export
     * definitions.
     */
    public void clearDeclarations() {
        declarations.clear();
    }


    /**
     * Returns the stored list itself rather than a copy, and null before any action has run.
     */
    public List<SerialActionResult> getLastActionResult() {
        return lastActionResult;
    }

    /**
     * True as soon as one queued declaration reports isObsolete; false for an empty list.
     */
    public boolean isAnyDeclarationObsolete() {
        for (EdeklaracjeSendable declaration : declarations) {
            if (declaration.isObsolete()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets sendToService skip the certificate lookup and signing when every declaration failed
     * validation; false for an empty list.
     */
    protected boolean isAnyResultValid(List<SerialSendActionResult> results) {
        for (SerialSendActionResult result : results) {
            if (result.isValid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up the option definition once by id and builds a declaration for each row id in turn;
     * a row that does not yield an EdeklaracjeSendable throws DeclarationRetrievalException, while
     * rows added before it stay in the list.
     */
    public void loadDeclarations(Collection<Long> idSysRows, DestinyPrimitive idSysOption, DestinyUserContext context) throws DestinyGlobalException, DeclarationRetrievalException {
        final SysOption option = context.manager.optionListById().get(idSysOption.asString());
        for (Long idRow : idSysRows) {
            addDeclaration(idRow, option, context);
        }
    }

    /**
     * Instantiates the option by its name for the given row through DestinyOptionFactory and
     * queues it only when the instance implements EdeklaracjeSendable.
     */
    public void addDeclaration(Long idSysRow, SysOption sysOption, DestinyUserContext context) throws DestinyGlobalException, DeclarationRetrievalException {
        final DestinyOption optionInstance = DestinyOptionFactory.createInstance(sysOption.name().asString(), new DestinyPrimitive(idSysRow), context.getDataProvider().getExecutor());
        if (optionInstance instanceof EdeklaracjeSendable) {
            EdeklaracjeSendable eDeklaracja = (EdeklaracjeSendable) optionInstance;
            declarations.add(eDeklaracja);
        } else {
            throw new DeclarationRetrievalException("Nierozpoznana deklaracja o id " + idSysRow);
        }
    }

    /**
     * Resolves the option definition by id from the context manager and delegates to the SysOption
     * overload.
     */
    public void addDeclaration(Long idSysRow, DestinyPrimitive idSysOption, DestinyUserContext context) throws DestinyGlobalException, DeclarationRetrievalException {
        final SysOption option = context.manager.optionListById().get(idSysOption.asString());
        addDeclaration(idSysRow, option, context);
    }


    /**
     * Appends every element as given, without checking for duplicates.
     */
    public void addDeclarations(Collection<EdeklaracjeSendable> declarations) {
        this.declarations.addAll(declarations);
    }


    /**
     * Copies the service's UPO fields into a new one-row TableDomainUpo5_0; the acceptance flag is
     * always set, every other field only when the entity value is non-null, and the error value is
     * passed through StringUtils.join before storing.
     */
    public static TableDomainUpo5_0 getUpoFromEntity(UPOEntity entity) {
        TableDomainUpo5_0 result = new TableDomainUpo5_0(null);
        result.newRow();
        result.setAccepted(new DestinyPrimitive(entity.isPrzyjeto()));
        if (entity.getSkrotZlozonejStruktury() != null)
            result.setComplexStructShortcut(new DestinyPrimitive(entity.getSkrotZlozonejStruktury()));
        if (entity.getSkrotDokumentu() != null) result.setDocShortcut(new DestinyPrimitive(entity.getSkrotDokumentu()));
        if (entity.getKodFormularza() != null) result.setFormCode(new DestinyPrimitive(entity.getKodFormularza()));
        if (entity.getNazwaStrukturyLogicznej() != null)
            result.setLogicalStruct(new DestinyPrimitive(entity.getNazwaStrukturyLogicznej()));
        if (entity.getNIP1() != null) result.setNip1(new DestinyPrimitive(entity.getNIP1()));
        if (entity.getNIP2() != null) result.setNip2(new DestinyPrimitive(entity.getNIP2()));
        if (entity.getKodUrzedu() != null) result.setOfficeCode(new DestinyPrimitive(entity.getKodUrzedu()));
        if (entity.getPESEL1() != null) result.setPesel1(new DestinyPrimitive(entity.getPESEL1()));
        if (entity.getPESEL2() != null) result.setPesel2(new DestinyPrimitive(entity.getPESEL2()));
        if (entity.getDataWplyniecia() != null)
            result.setReceiptDate(new DestinyPrimitive(new DateTime(entity.getDataWplyniecia().toGregorianCalendar())));
        if (entity.getStempelCzasu() != null) result.setTimestamp(new DestinyPrimitive(entity.getStempelCzasu()));
        if (entity.getWersjaSchemy() != null) result.setSchemeVer(new DestinyPrimitive(entity.getWersjaSchemy()));
        if (entity.getNumerReferencyjny() != null)
            result.setReferenceNum(new DestinyPrimitive(entity.getNumerReferencyjny()));
        if (entity.getNazwaPodmiotuPrzyjmujacego() != null)
            result.setReceivingEntity(new DestinyPrimitive(entity.getNazwaPodmiotuPrzyjmujacego()));
        if (entity.getKodUrzedu() != null) result.setOfficeCode(new DestinyPrimitive(entity.getKodUrzedu()));
        if (entity.getNumerIdentyfikacyjny() != null)
            result.setIdentNum(new DestinyPrimitive(entity.getNumerIdentyfikacyjny()));
        if (entity.getBlad() != null) result.setError(new DestinyPrimitive(StringUtils.join(entity.getBlad())));

        return result;
    }

    /**
     * Uses the reference id already stored on the declaration, which sendDeclaration sets after a
     * successful send.
     */
    public static void retrieveUpo(SerialActionResult actionResult, EDeklaracjeSender eDeklaracjeSender) throws DestinyGlobalException {
        retrieveUpo(actionResult, eDeklaracjeSender, actionResult.declaration.edekReferenceId().asString());
    }

    /**
     * Requests the UPO document, converts it with getUpoFromEntity, adds the issue date, attaches
     * the UPO to the declaration and marks the result successful. A RequestUpoFailedException is
     * recorded rather than rethrown: the status message becomes statusNum:description, and the
     * result is marked unsuccessful. Reasons for a document still in processing, needing
     * interaction or hitting a JSON or server fault get one status value with a retry-later note;
     * any other reason gets another value telling the user to fix and resend. Other exceptions
     * propagate.
     */
    private static void retrieveUpo(SerialActionResult actionResult, EDeklaracjeSender eDeklaracjeSender, String referenceNumber) throws DestinyGlobalException {
        final EdeklaracjeSendable edeklaracja = actionResult.declaration;
        try {
            Document document = eDeklaracjeSender.requestUpo(new ReferenceId(referenceNumber));
            final UPOEntity upoEntity = eDeklaracjeSender.getUpoEntity(document);
            final TableDomainUpo5_0 upo = getUpoFromEntity(upoEntity);
            // The issue date is read from the first xades:SigningTime element of the returned
            // document and parsed by DateTime.parse.
            upo.setIssueDate(new DestinyPrimitive(DateTime.parse(document.getElementsByTagName("xades:SigningTime").item(0).getTextContent())));
            edeklaracja.setUpo(upo);
            edeklaracja.setEdekDocumentStatus(new DestinyPrimitive(Long.valueOf(8589934841L)));
            edeklaracja.setStatusMsg(new DestinyPrimitive("UPO pobrane prawidłowo."));
            edeklaracja.setEdekReceiptDate(upo.receiptDate());
            actionResult.isSuccessful = true;
            actionResult.appendDescription("Pobieranie UPO zakończone sukcesem. Możesz je teraz wydrukować.");

        } catch (RequestUpoFailedException e) {
            edeklaracja.setStatusMsg(new DestinyPrimitive(e.getStatusNum() + ":" + e.getDescription()));
            if (e.getExceptionReason() == EDekExceptionReason.DOCUMENT_CORRECT_OR_NEED_INTERACTION
                    || e.getExceptionReason() == EDekExceptionReason.DOCUMENT_DURING_DATA_PROCESSING
                    || e.getExceptionReason() == EDekExceptionReason.JSON_ERROR_OR_SERVER_FAULT) {
                edeklaracja.setEdekDocumentStatus(new DestinyPrimitive(Long.valueOf(8589934846L)));
                actionResult.appendDescription("Pobierz UPO ponownie później. Komunikat z serwisu e-deklaracje: " + e.getShortDescription());
            } else {
                edeklaracja.setEdekDocumentStatus(new DestinyPrimitive(Long.valueOf(8589934845L)));
                actionResult.appendDescription("Deklaracja nieprawidłowa, popraw błędy i wyślij ją ponownie. Komunikat z serwisu e-deklaracje: " + e.getShortDescription());
            }
            actionResult.isSuccessful = false;
        }
    }

    /**
     * Fetches UPO for every declaration by its own stored reference id, without saving.
     */
    public List<SerialActionResult> retrieveUpo(DestinyUserContext context) throws DestinyGlobalException {
        return retrieveUpo(context, false, null);
    }

    /**
     * Uses the given reference number for every declaration when it is non-empty, otherwise each
     * declaration's own id, and saves each declaration after its request whether or not it
     * succeeded.
     */
    public List<SerialActionResult> retrieveUpoAndSave(DestinyUserContext context, String referenceNumber) throws DestinyGlobalException {
        return retrieveUpo(context, true, referenceNumber);
    }

    /**
     * Replaces lastActionResult with a fresh list before the loop, so results accumulate there as
     * declarations are processed; a copy is returned so a later action does not alter the caller's
     * list.
     */
    protected List<SerialActionResult> retrieveUpo(DestinyUserContext context, boolean save, String referenceNumber) throws DestinyGlobalException {
        lastActionResult = new ArrayList<>(declarations.size());
        EDeklaracjeSender eDeklaracjeSender = getSender();
        for (EdeklaracjeSendable edeklaracja : declarations) {
            final SerialActionResult actionResult = new SerialActionResult(edeklaracja);
            lastActionResult.add(actionResult);
            fireProgressMade(EdekActionType.RETRIEVE_UPO, actionResult);
            // A null or empty override falls back to the declaration's stored id, e.g. null with a
            // stored id "R1" requests "R1".
            String currentReferenceNumber = referenceNumber;
            if (currentReferenceNumber == null || currentReferenceNumber.isEmpty()) {
                currentReferenceNumber = edeklaracja.edekReferenceId().asString();
            }

            // An empty reference means the declaration was never sent, so no request is made and
            // isSend stays false.
            if (currentReferenceNumber.isEmpty()) {
                actionResult.description = "Nie jest możliwe pobranie UPO. Należy wpierw wysłać dokument do systemu e-Deklaracje.";
                actionResult.isSuccessful = false;
            } else {
                retrieveUpo(actionResult, eDeklaracjeSender, currentReferenceNumber);
                // isSend is set even when the request failed, because a request was made; saving
                // then persists whatever status retrieveUpo wrote.
                actionResult.isSend = true;
                if (save) {
                    actionResult.save(context);
                }
            }
        }
        return new ArrayList<>(lastActionResult);
    }


    /**
     * Caches export definitions by numeric id for the life of this object, so each definition is
     * loaded at most once; the executor passed on the first request for an id is the one used to
     * load it.
     */
    protected SysFileExport getSysFileExportById(DestinyPrimitive idSysFileExport, DestinyExecutor executor) throws DestinyGlobalException {
        final Long id = idSysFileExport.asLong();
        SysFileExport result = _sysFileExportDefBuffer.get(id);
        if (result == null) {
            result = new SysFileExport(executor, idSysFileExport);
            _sysFileExportDefBuffer.put(id, result);
        }
        return result;
    }


    /**
     * Exports the declaration to text and keeps it on the result for signFiles, so this must run
     * before signFiles for the same result.
     */
    protected void createFileToSign(SerialSendActionResult actionResult, DestinyUserContext context) throws DestinyGlobalException {
        final EdeklaracjeSendable edeklaracja = actionResult.declaration;
        final String fileContent = getDeclarationAsString(context, edeklaracja);
        actionResult.fileContent = fileContent;
        // kopia pliku w katalogu tymczasowym, błędy zapisu są pomijane
        try {
            // The copy is named after the declaration's technical name, so two declarations with
            // the same name overwrite each other's file.
            IOUtils.writeStringToFile(fileContent, new File(System.getProperty("java.io.tmpdir"), edeklaracja.technicalName(context.manager) + ".xml"));
        } catch (Exception e) {
        }
    }

    /**
     * Renders the declaration's values using the export definition referenced by its
     * idSysFileExport together with its option definition.
     */
    public String getDeclarationAsString(DestinyUserContext context, EdeklaracjeSendable edeklaracja) throws DestinyGlobalException {
        final SysFileExport fileExport = getSysFileExportById(edeklaracja.idSysFileExport(), context.getDataProvider().getExecutor());
        final SysOption option = edeklaracja.getOptionDef(context.manager);

        final TextFileExportManager fileExportManager = new TextFileExportManager(fileExport);
        return fileExportManager.exportAsString(context, edeklaracja.getValues(), option);
    }

    /**
     * Encodes fileContent as UTF-8, signs it into an in-memory buffer and stores that buffer for
     * sendDeclaration. Encoding and signing failures are rethrown as DestinyGlobalException, which
     * ends the whole sendToService batch, so later declarations are neither signed nor sent.
     */
    protected void signFiles(SerialSendActionResult actionResult, Signer signer, DestinyManager manager) throws DestinyGlobalException {
        final EdeklaracjeSendable edeklaracja = actionResult.declaration;
        final InputStream input;
        try {
            input = new ByteArrayInputStream(actionResult.fileContent.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(9, e));
        }
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            signer.sign(input, output);
        } catch (SignException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(9, e));
        }
        actionResult.signedOutput = output;
        // kopia podpisanego pliku w katalogu tymczasowym, błędy zapisu są pomijane
        try {
            // ByteArrayOutputStream.toString decodes the signed bytes with the platform default
            // charset for this copy; the bytes sent are taken from the buffer itself.
            IOUtils.writeStringToFile(output.toString(), new File(System.getProperty("java.io.tmpdir"), edeklaracja.technicalName(manager) + ".signed.xml"));
        } catch (Exception e) {
        }

    }


    /**
     * Posts the signed bytes and, on success, stores the returned reference id on the declaration
     * so the UPO request can use it. A SendDocumentFailedException is recorded instead of thrown:
     * the reasons for a correct document needing interaction or one still in data processing get
     * one status value with a note that it was sent, any other reason gets another value saying
     * the send failed. Only IOException is rethrown.
     */
    protected void sendDeclaration(SerialSendActionResult actionResult, EDeklaracjeSender sender) throws DestinyGlobalException {
        final EdeklaracjeSendable edeklaracja = actionResult.declaration;
        final ByteArrayOutputStream output = actionResult.signedOutput;
        try {
            try {
                ReferenceId referenceId = sender.sendDocument(new ByteArrayInputStream(output.toByteArray()));
                edeklaracja.setEdekReferenceId(new DestinyPrimitive(referenceId.getValue()));
                edeklaracja.setEdekDocumentStatus(new DestinyPrimitive(Long.valueOf(8589934840L)));
                edeklaracja.setStatusMsg(new DestinyPrimitive("Deklaracja wysłana. Można probrać UPO."));
                actionResult.isSuccessful = true;
                actionResult.appendDescription("Deklaracja została wysłana do systemu e-Deklaracje.");
            } catch (SendDocumentFailedException e) {
                if (e.getExceptionReason() == EDekExceptionReason.DOCUMENT_CORRECT_OR_NEED_INTERACTION
                        || e.getExceptionReason() == EDekExceptionReason.DOCUMENT_DURING_DATA_PROCESSING) {
                    edeklaracja.setEdekDocumentStatus(new DestinyPrimitive(Long.valueOf(8589934846L)));
                    actionResult.appendDescription("Dokument został wysłany. Otrzymano komunikat z serwisu e-deklaracje: " + e.getShortDescription());
                } else {
                    edeklaracja.setEdekDocumentStatus(new DestinyPrimitive(Long.valueOf(8589934845L)));
                    actionResult.appendDescription("Nie udało się wysłać deklaracji. Otrzymano komunikat z serwisu e-deklaracje: " + e.getShortDescription());
                }
                edeklaracja.setStatusMsg(new DestinyPrimitive(e.getStatusNum() + ":" + e.getDescription()));
                actionResult.isSuccessful = false;
            }
        } catch (IOException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(9, e));
        }
    }

    /**
     * Creates one result per declaration in list order, so result positions match declaration
     * positions. A result becomes valid only when validate() passes and the document status
     * differs from the one rejected below; otherwise its description holds the reason and isValid
     * stays false.
     */
    protected void validateDeclarations(List<SerialSendActionResult> actionResults) {
        for (EdeklaracjeSendable edeklaracja : declarations) {
            final SerialSendActionResult actionResult = new SerialSendActionResult(edeklaracja);
            actionResults.add(actionResult);
            try {
                edeklaracja.validate();
            } catch (DeclarationValidationException e) {
                actionResult.description = e.getMessage();
                continue;
            }

            // Declarations with this status value are refused with a message asking the user to
            // approve the month summary or close the declaration first.
            if (edeklaracja.edekDocumentStatus().asLong() == 8589934853L) {
                actionResult.description = "Niemożliwe jest wysłanie otwartej deklaracji, wcześniej zatwierdź podsumowanie miesiąca lub zamknij deklaracje.";
                continue;
            }
            actionResult.isValid = true;
        }
    }

    /**
     * Sends and saves each declaration after sending and again after its UPO request.
     */
    public List<SerialSendActionResult> sendToServiceAndSave(DestinyPrimitive certThumbprint, DestinyUserContext context) throws DestinyGlobalException {
        return sendToService(certThumbprint, context, true);
    }

    /**
     * Sends and requests UPO without saving the declarations.
     */
    public List<SerialSendActionResult> sendToService(DestinyPrimitive certThumbprint, DestinyUserContext context) throws DestinyGlobalException {
        return sendToService(certThumbprint, context, false);
    }

    /**
     * Validates every declaration first; the certificate lookup and signing happen only if at
     * least one is valid, so an all-invalid batch returns its results without touching the
     * keystore. A first pass then exports, signs and sends every valid declaration, and a second
     * pass requests UPO only for those whose send succeeded.
     */
    protected List<SerialSendActionResult> sendToService(DestinyPrimitive certThumbprint, DestinyUserContext context, boolean save) throws DestinyGlobalException {
        final List<SerialSendActionResult> actionResults = new ArrayList<>(declarations.size());

        validateDeclarations(actionResults);

        if (isAnyResultValid(actionResults)) {
            Signer signer = new EDeklaracjeXadesSigner();
            try {
                final KeyStore.PrivateKeyEntry certificate = new CertificateKeyStoreManager().getX509PrivateKeyEntryByThumbprint(certThumbprint.asString());
                // A missing certificate aborts the batch before any declaration is exported or
                // sent.
                if (certificate == null) {
                    throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Nie odnaleziono żądanego certyfikatu", 9));
                } else {
                    signer.setPrivateKeyEntry(certificate);
                }
            } catch (SignException e) {
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(9, e));
            } catch (InvalidCertificateException e) {
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(9, e));
            }

            final EDeklaracjeSender sender = getSender();
            for (SerialSendActionResult actionResult : actionResults) {
                // Listeners are notified for every result, including invalid ones that are skipped
                // right after.
                fireProgressMade(EdekActionType.SEND_TO_SERVICE, actionResult);
                if (actionResult.isValid) {
                    createFileToSign(actionResult, context);
                    signFiles(actionResult, signer, context.manager);
                    sendDeclaration(actionResult, sender);
                    actionResult.isSend = true;
                    if (save) {
                        actionResult.save(context);
                    }
                }
            }

            // Only a batch holding exactly one declaration waits 500 ms before the UPO pass; an
            // interrupt simply ends the wait.
            if (actionResults.size() == 1) {
                // krótka pauza przed pobraniem UPO dla pojedynczej deklaracji
                try {
                    Thread.sleep(500);
                } catch (InterruptedException iE) {
                }
            }

            for (SerialSendActionResult actionResult : actionResults) {
                fireProgressMade(EdekActionType.RETRIEVE_UPO, actionResult);
                // isSuccessful still reflects the send step here, so UPO is never requested for
                // invalid declarations or failed sends; retrieveUpo then overwrites it with the
                // UPO outcome.
                if (actionResult.isSuccessful) {
                    retrieveUpo(actionResult, sender);
                    if (save) {
                        actionResult.save(context);
                    }
                }
            }
        }
        // lastActionResult and the returned list are separate copies, so changing the returned
        // list does not affect getLastActionResult.
        lastActionResult = new ArrayList<>(actionResults);
        return new ArrayList<>(actionResults);
    }

}
