/*
 * Imports a bank statement for one bank account from the bank's SOAP service into a money
 * document. execute finds or creates the money document, loads its bank account and checks that
 * the account's web-service kind matches a fixed id. getAccountReport then builds a
 * client-certificate TLS context from the account's key store file, sends an IBAN and date-range
 * query, and returns the camt.052 style report. Each transaction detail in the report becomes a
 * BankStatementOperation. Operations already present as MoneyPos rows of an existing document are
 * dropped, and the rest go to CommandImportBankTransfer. A .cer certificate is converted into a
 * .jks file, and the account's settings are rewritten to point at that file.
 */
package pl.qualanix.business.common.kbi.pekao;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.security.KeyFactory;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.bind.DatatypeConverter;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.BindingProvider;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import pl.qualanix.business.common.banktransfer.BankStatement;
import pl.qualanix.business.common.banktransfer.BankStatementOperation;
import pl.qualanix.business.common.kbi.CommandImportBankTransfer;
import pl.qualanix.business.common.kbi.MoneyDoc;
import pl.qualanix.business.common.kbi.MoneyPos;
import pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.ErrorReport;
import pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.PekaoCcs00101;
import pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.PekaoCcs00101_Service;
import pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001.AccountIdentification;
import pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001.AccountIdentification3Choice;
import pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001.AccountReportCriteria;
import pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001.AccountReportQueryDefinition;
import pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001.AccountReportValueSearch;
import pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001.DatePeriodDetails;
import pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001.GetAccountReport;
import pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001.MessageIdentyfication;
import pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001.NewCriteria;
import pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001.SearchCriteria;
import pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001.AccountReport11;
import pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001.Document;
import pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001.EntryDetails1;
import pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001.EntryTransaction2;
import pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001.ReportEntry2;
import pl.qualanix.business.common.options.BankAccount;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

/**
 * Help class which parses parameters set by user and passes these parameters to the web service.
 */
public class CommandImportPekao extends AbstractCommandHandler {

    public CommandImportPekao() {
    }

    /**
     * Call to web service which fetches account report from Peko's server
     *
     * @param dateFrom start date
     * @param dateTo end date
     * @param bankAccount bank account which parametrized web service
     * @param context destiny context
     * @return account report returned by the web service
     */
    private Document getAccountReport(DestinyPrimitive dateFrom, DestinyPrimitive dateTo, BankAccount bankAccount, DestinyUserContext context) throws DestinyGlobalException {

        // Any failure while building the context throws, so the later call to
        // sc.getSocketFactory() only runs on a fully initialised context.
        SSLContext sc = null;
        try {

            // The certificate path and password come from the bank account's stored parameters.
            // For a .cer file, this call also rewrites those parameters to a newly created .jks
            // file, so the next import takes the JKS branch.
            KeyManagerFactory kmf = getKeyManagerFactory(bankAccount.getValues().getPrimitiveAsString("cert_file"), bankAccount.getValues().getPrimitiveAsString("cert_file_password"), context, bankAccount.id());
            sc = SSLContext.getInstance("TLS");
            // Only key managers are supplied; null trust managers and a null random source make
            // JSSE use its default trust store and SecureRandom for checking the server.
            sc.init(kmf.getKeyManagers(), null, null);
        } catch (NoSuchAlgorithmException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } catch (KeyManagementException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        }

        PekaoCcs00101_Service service = new PekaoCcs00101_Service();

        PekaoCcs00101 port = service.getPekaoCcs00101SOAP();

        BindingProvider bindingProvider = (BindingProvider) port;
        // A JVM system property can override the endpoint; when it is not set, the address already
        // in the request context (the WSDL default) is put back unchanged.
        bindingProvider.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, System.getProperty("pekao.ccs.url", (String) bindingProvider.getRequestContext().get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY)));
        // This request-context key is read by the JAX-WS runtime (jaxws-rt) and makes the
        // client certificate from the key managers available in the TLS handshake. sc is never
        // null here because every failure above throws.
        bindingProvider.getRequestContext().put("com.sun.xml.ws.transport.https.client.SSLSocketFactory", sc.getSocketFactory());
        AccountIdentification3Choice accountIdentification3Choice = new AccountIdentification3Choice();
        // The account number is turned into the query IBAN by bban2iban, e.g. "12 3456-78" becomes
        // "PL12345678".
        accountIdentification3Choice.setIBAN(bban2iban(bankAccount.accountNo()));
        DatePeriodDetails datePeriodDetails = new DatePeriodDetails();
        // A missing or empty date gives a null element here, because asXmlGregorianCalendar
        // returns null in that case.
        datePeriodDetails.setFrDt(asXmlGregorianCalendar(dateFrom));
        datePeriodDetails.setToDt(asXmlGregorianCalendar(dateTo));

        // The request tree nests as Document, GetAcctRpt (message id plus query definition),
        // AcctRptCrit, NewCrit, SchCrit. SchCrit holds the account IBAN under EQ and the
        // value-date period under DtSch.
        pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001.Document document = new pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.tech.xsd.cmrq_001_001.Document();
        GetAccountReport getAccountReport = new GetAccountReport();
        MessageIdentyfication messageIdentyfication = new MessageIdentyfication();
        // The message id depends only on the account id and the end date, so repeated imports of
        // the same account and period send the same id.
        messageIdentyfication.setId(generateMessageIdent(dateTo, bankAccount.id()));
        getAccountReport.setMsgId(messageIdentyfication);
        AccountReportQueryDefinition accountReportQueryDefinition = new AccountReportQueryDefinition();
        AccountReportCriteria accountReportCriteria = new AccountReportCriteria();
        NewCriteria newCriteria = new NewCriteria();
        SearchCriteria searchCriteria = new SearchCriteria();
        AccountIdentification accountIdentification = new AccountIdentification();
        accountIdentification.setEQ(accountIdentification3Choice);
        searchCriteria.setAcctId(accountIdentification);
        AccountReportValueSearch accountReportValueSearch = new AccountReportValueSearch();
        accountReportValueSearch.setDtSch(datePeriodDetails);
        searchCriteria.setAcctRptValDt(accountReportValueSearch);
        newCriteria.setSchCrit(searchCriteria);
        accountReportCriteria.setNewCrit(newCriteria);
        accountReportQueryDefinition.setAcctRptCrit(accountReportCriteria);

        getAccountReport.setAcctRptQryDef(accountReportQueryDefinition);

        document.setGetAcctRpt(getAccountReport);

        Document accountReport = null;
        try {

            // Only the declared ErrorReport fault is caught and mapped to a fixed-message
            // DestinyGlobalException. Other runtime web-service exceptions propagate unchanged.
            accountReport = port.getAccountReport(document);

        } catch (ErrorReport errorReport) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Błąd pobierania wyciągu"));
        }

        return accountReport;
    }

    /**
     * Joins the account id and the end date text with an "X", after removing hyphens and colons
     * from the date text. For example, id 42 and a date string "12-34:56" give "42X123456".
     */
    private String generateMessageIdent(DestinyPrimitive dateTo, DestinyPrimitive idBankAccount) {
        return idBankAccount.asString() + "X" + dateTo.asString().replaceAll("-", "").replaceAll(":", "");
    }

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        HandlerResponse response = new HandlerResponse();

        MoneyDoc moneyDoc = new MoneyDoc(null, commandRequest.getExecutor());
        BankAccount bankAccount = new BankAccount(null, commandRequest.getExecutor());
        // This account id from the command data is used only when no existing money document is
        // found; an existing document's own account takes precedence.
        DestinyPrimitive idBankAccout = commandObject.commandData.getPrimitive("id_bank_account");
        DestinyPrimitive today = new DestinyPrimitive(DateTimeUtils2.today());

        boolean isNewReport = false;

        if (commandRequest.hasWorkContext()) {
            WorkContext workContext = commandRequest.getWorkContext();
            // The work context may carry a condition field naming the money document to import
            // into. A null or empty value leaves moneyDoc unloaded.
            DestinyPrimitive idMoneyDoc = workContext.findConditionFieldGetValue("id_money_doc");
            if (idMoneyDoc != null && idMoneyDoc.hasValue()) {
                moneyDoc.get(idMoneyDoc);
            }
        }

        if (!moneyDoc.exists()) {
            moneyDoc.loadFirstForDate(today, idBankAccout);
        } else {
            idBankAccout = moneyDoc.idBankAccount();
        }

        bankAccount.get(idBankAccout);

        // Rejects the account when the parameter is missing, empty, or holds any value other than
        // 8589935765, before any certificate or network work happens.
        if (!bankAccount.getValues().hasParameter("id_sys_const_list-bank_webservice")
                || !bankAccount.getValues().getPrimitive("id_sys_const_list-bank_webservice").hasValue()
                || bankAccount.getValues().getPrimitive("id_sys_const_list-bank_webservice").asLong() != 8589935765L) {

            response.setError("Bank ma ustawiony nieprawidłowy rodzaj usługi internetowej");
            response.success = false;
            return response;
        }

        // A new document covers only today, so the web service is queried for a single day.
        // isNewReport later skips the duplicate check, because a fresh document has no positions
        // yet.
        if (!moneyDoc.exists()) {
            moneyDoc.setIdBankAccount(bankAccount.id());
            moneyDoc.setIdOrganization(bankAccount.idOrganization());
            moneyDoc.setDateFrom(today);
            moneyDoc.setDateTo(today);
            moneyDoc.save(commandRequest.context);
            isNewReport = true;
        }

        // Call to Peko's API
        Document report = getAccountReport(moneyDoc.dateFrom(), moneyDoc.dateTo(), bankAccount, commandRequest.context);
        if (report == null) {
            // A null report ends the command with the response untouched; no error is set here.
            return response;
        }

        List<AccountReport11> reportPos = report.getBkToCstmrAcctRpt().getRpt();

        // A closed statement is rejected after the report has been fetched; nothing from the
        // report is written.
        if (moneyDoc.isClosed().asBoolean()) {
            response.setError("Nie można zaimportować danych do zamkniętego wyciągu bankowego.");
            response.success = false;
            return response;
        }

        // All operations from every report, entry and detail are gathered into one BankStatement.
        // Each transaction detail becomes one operation carrying its enclosing entry's
        // credit/debit indicator, amount and booking date-time.
        List<BankStatement> allStatements = new ArrayList<BankStatement>();
        BankStatement bankStatement = new BankStatement();
        for (AccountReport11 pos : reportPos) {

            for (ReportEntry2 reportEntry : pos.getNtry()) {
                for (EntryDetails1 entryDetails : reportEntry.getNtryDtls()) {
                    for (EntryTransaction2 entryTransaction : entryDetails.getTxDtls()) {

                        bankStatement.operations.add(prepareMoneyPos(entryTransaction,
                                reportEntry.getCdtDbtInd().value(), reportEntry.getAmt().getValue(), reportEntry.getBookgDt().getDtTm()));
                    }
                }

            }

        }
        // The list therefore always holds exactly one statement, even when the report had no
        // transactions.
        allStatements.add(bankStatement);

        CommandImportBankTransfer commandImportBankTransfer = new CommandImportBankTransfer();
        if (!isNewReport) {
            List<MoneyPos> currentMoneyPos = new MoneyPos(null, commandRequest.getExecutor()).get("id_money_doc", moneyDoc.id());
            // For an existing document, operations matching its stored positions are removed;
            // getNotImported changes the statement objects in place.
            allStatements = getNotImported(allStatements, currentMoneyPos);
        }

        // After de-duplication the list may be empty, and then nothing is passed on to
        // CommandImportBankTransfer.
        if (allStatements.size() > 0) {
            commandImportBankTransfer.setAccountStatements(commandRequest.context, response, moneyDoc, true, allStatements);
        }

        return response;
    }

    /**
     * For every operation, looks for a stored MoneyPos with the same date, account number and
     * value string. Matched operations are removed, statements left with no operations are
     * dropped, and the same list instance is returned.
     */
    private List<BankStatement> getNotImported(List<BankStatement> allStatements, List<MoneyPos> currentMoneyPos) throws DestinyGlobalException {

        List<BankStatement> oldStatements = new ArrayList<BankStatement>();
        for (BankStatement bankStatement : allStatements) {

            List<BankStatementOperation> oldOperations = new ArrayList<BankStatementOperation>();
            for (BankStatementOperation bankStatementOperation : bankStatement.operations) {
                for (MoneyPos moneyPos : currentMoneyPos) {
                    // Spaces are removed and only the last 26 characters are kept. For example,
                    // "PL" followed by 26 digits keeps just the digits, in line with what
                    // prepareMoneyPos stores for incoming transfers.
                    String accNo = StringUtils.right(moneyPos.impBankOutNo().asString().replaceAll(" ", ""), 26);
                    // The date comparison is by instant, and operationDate is a start of day. The
                    // value check compares text, so a BigDecimal of 100.00 matches only the stored
                    // string "100.00", not "100".
                    if (moneyPos.date().asDateTime().isEqual(bankStatementOperation.operationDate)
                            && accNo.equalsIgnoreCase(bankStatementOperation.operationAccountNo)
                            && moneyPos.impValue().asString().equalsIgnoreCase(bankStatementOperation.value.toString())) {
                        oldOperations.add(bankStatementOperation);
                        // Overwriting the matched position's value with "old" stops it from
                        // matching again. Two identical operations against one stored position
                        // therefore remove only one of them.
                        moneyPos.setImpValue(new DestinyPrimitive("old"));
                        break;
                    }
                }
            }

            bankStatement.operations.removeAll(oldOperations);
            if (bankStatement.operations.size() <= 0) {
                oldStatements.add(bankStatement);
            }
        }

        allStatements.removeAll(oldStatements);

        return allStatements;
    }

    /**
     * Prepare money position object
     *
     * @param pos records data fetched from Peko's end system
     * @param crdDebCode income or outcome flag
     * @param value amount for the money position
     * @param dtTm operation date-time
     * @return data for the money position record
     */
    private BankStatementOperation prepareMoneyPos(EntryTransaction2 pos, String crdDebCode, BigDecimal value, XMLGregorianCalendar dtTm) {
        BankStatementOperation statementOperation = new BankStatementOperation();

        // The unstructured remittance lines are joined with single spaces to form the description.
        statementOperation.description = StringUtils.join(pos.getRmtInf().getUstrd(), " ");
        statementOperation.value = value;

        // Only the indicator CRDT (any letter case) marks income; every other indicator is treated
        // as an outgoing payment. In each branch, the account number and customer details are
        // filled only when the counterparty account element exists.
        if (crdDebCode.equalsIgnoreCase("CRDT")) {
            statementOperation.isIncome = true;

            if (pos.getRltdPties().getDbtrAcct() != null) {

                String accountNo = pos.getRltdPties().getDbtrAcct().getId().getIBAN();

                // When the IBAN is absent or empty, the account's alternative "Othr" identifier is
                // used as given. Otherwise iban2bban strips the country letters.
                if (accountNo == null || accountNo.isEmpty()) {
                    accountNo = pos.getRltdPties().getDbtrAcct().getId().getOthr().getId();
                } else {
                    accountNo = iban2bban(accountNo);
                }

                accountNo = accountNo.replaceAll(" ", "");

                // A value longer than 26 characters keeps its last 26, for example a 28-character
                // IBAN without its prefix stripped.
                if (accountNo.length() > 26) {
                    accountNo = StringUtils.right(accountNo, 26);
                }
                statementOperation.operationAccountNo = accountNo;

                String adrLine;
                // Postal address lines are joined with spaces, or replaced by an empty string when
                // absent. custDetails is then name, space, address, so a missing address leaves a
                // trailing space.
                if (pos.getRltdPties().getDbtr().getPstlAdr() != null && pos.getRltdPties().getDbtr().getPstlAdr().getAdrLine() != null) {
                    adrLine = StringUtils.join(pos.getRltdPties().getDbtr().getPstlAdr().getAdrLine(), " ");
                } else {
                    adrLine = "";
                }

                statementOperation.custDetails = pos.getRltdPties().getDbtr().getNm() + " " + adrLine;
            }

        } else {
            statementOperation.isIncome = false;

            if (pos.getRltdPties().getCdtrAcct() != null) {

                String accountNo = pos.getRltdPties().getCdtrAcct().getId().getIBAN();

                if (accountNo == null || accountNo.isEmpty()) {
                    accountNo = pos.getRltdPties().getCdtrAcct().getId().getOthr().getId();
                } else {
                    accountNo = iban2bban(accountNo);
                }

                // Here the value is stored as returned or as stripped by iban2bban, with no space
                // removal or 26-character trim.
                statementOperation.operationAccountNo = accountNo;

                String adrLine;
                if (pos.getRltdPties().getCdtr().getPstlAdr() != null && pos.getRltdPties().getCdtr().getPstlAdr().getAdrLine() != null) {
                    adrLine = StringUtils.join(pos.getRltdPties().getCdtr().getPstlAdr().getAdrLine(), " ");
                } else {
                    adrLine = "";
                }

                statementOperation.custDetails = pos.getRltdPties().getCdtr().getNm() + " " + adrLine;
            }
        }

        // The booking date-time becomes the start of its day in the JVM default zone, dropping the
        // time of day. getNotImported compares this value with the stored position dates.
        statementOperation.operationDate = new LocalDate(new DateTime(dtTm.toGregorianCalendar().getTime())).toDateTimeAtStartOfDay();
        // The bank's transaction id from the entry references is kept as the operation's
        // transaction reference.
        statementOperation.transaction = pos.getRefs().getTxId();

        return statementOperation;
    }

    private String iban2bban(String iban) {
        // replace removes every "pl" or "PL" occurrence, not only a leading one. For an all-digit
        // account part only the country code is affected, so "PL12345678" gives "12345678".
        return iban.replace("pl", "").replace("PL", "");
    }

    private String bban2iban(DestinyPrimitive bban) {
        // Spaces and hyphens are removed and "PL" is prefixed, without computing or checking any
        // check digits.
        return "PL" + bban.asString().replaceAll(" ", "").replaceAll("-", "");
    }

    /**
     * Creates Java Key Store factory object depends on certificate type
     *
     * @param certFile path to the .jks or .cer file
     * @param password key store password
     * @param context destiny request context
     * @param idBankAccount id of database bank account - certificates path is
     * stored in database
     * @return key manager factory for the certificate
     */
    private KeyManagerFactory getKeyManagerFactory(String certFile, String password, DestinyUserContext context, DestinyPrimitive idBankAccount) throws DestinyGlobalException {

        String extension = FilenameUtils.getExtension(certFile);
        if (extension.equalsIgnoreCase("JKS")) {
            return getJksKeyManagerFactory(certFile, password);
        } else if (extension.equalsIgnoreCase("CER")) {
            return getCerKeyManagerFactory(certFile, password, context, idBankAccount);
        } else {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Niewłaściwy typ certyfikatu. Dopuszczalne są pliki .jks i .cer"));
        }
    }

    /**
     * Loads the key store from disk and uses the same password both to open the store and to
     * recover its keys. Any private key entry must therefore share the store password.
     */
    private KeyManagerFactory getJksKeyManagerFactory(String keyStoreFile, String password) throws DestinyGlobalException {

        String keyStoreType = "JKS";

        File file = new File(keyStoreFile);
        // The path must name an existing regular file; a directory or a missing path fails with an
        // error.
        if (!file.isFile()) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Brak pliku certyfikatu w podanej lokalizacji"));
        }

        KeyManagerFactory kmf = null;
        try {
            KeyStore ks = KeyStore.getInstance(keyStoreType);

            ks.load(new FileInputStream(keyStoreFile), password.toCharArray());

            kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password.toCharArray());

            return kmf;
        } catch (KeyStoreException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } catch (IOException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } catch (NoSuchAlgorithmException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } catch (CertificateException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } catch (UnrecoverableKeyException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        }
    }

    /**
     * Converts a .cer certificate into a JKS store written next to it. For example, "client.cer"
     * becomes "client.cer.jks". The account is then switched to that store, and the store is
     * loaded through getJksKeyManagerFactory.
     */
    private KeyManagerFactory getCerKeyManagerFactory(String certFile, String password, DestinyUserContext context, DestinyPrimitive idBankAccount) throws DestinyGlobalException {

        String keyStoreType = "JKS";

        File file = new File(certFile);
        if (!file.isFile()) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Brak pliku certyfikatu w podanej lokalizacji"));
        }

        String certFileJks = certFile + ".jks";
        KeyManagerFactory kmf = null;
        try {
            KeyStore ks = KeyStore.getInstance(keyStoreType);

            // Loading from a null stream creates an empty store, which must exist before store()
            // can write it. Writing it then overwrites any file already at the .jks path before
            // the store is reloaded.
            ks.load(null, password.toCharArray());
            ks.store(new FileOutputStream(certFileJks), password.toCharArray());
            ks.load(new FileInputStream(certFileJks), password.toCharArray());

            FileInputStream fis = new FileInputStream(certFile);
            DataInputStream dis = new DataInputStream(fis);
            byte[] bytes = new byte[dis.available()];
            dis.readFully(bytes);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

            // Read the certificate bytes
            byte[] key = new byte[bais.available()];
            KeyFactory kf = KeyFactory.getInstance("RSA");
            bais.read(key, 0, bais.available());
            bais.close();

            // All certificates in the file are parsed, but only the first one is used. An empty
            // file makes next() throw NoSuchElementException, which is not caught here.
            Collection colCrt = CertificateFactory.getInstance("X509").generateCertificates(new FileInputStream(certFile));

            Certificate crt = (Certificate) colCrt.iterator().next();
            Certificate[] chain = {crt};

            // The alias is the subject distinguished name in RFC 2253 form, and
            // setCertificateEntry stores the certificate as a trusted certificate entry under it.
            String alias = ((X509Certificate) crt).getSubjectX500Principal().getName();

            ks.setCertificateEntry(alias, crt);
            ks.store(new FileOutputStream(certFileJks), password.toCharArray());

            // The converted .jks store replaces the .cer file in the bank account settings
            BankAccount bankAccount = new BankAccount(null, context.getDataProvider().getExecutor());
            bankAccount.get(idBankAccount);

            // The new path and the same password are saved on the bank account before the key
            // manager is built. The setting therefore points at the .jks file even if the later
            // load fails.
            bankAccount.getValues().setParam("cert_file", new DestinyPrimitive(certFileJks));
            bankAccount.getValues().setParam("cert_file_password", new DestinyPrimitive(password));

            bankAccount.save(context);

            kmf = getJksKeyManagerFactory(certFileJks, password);
            return kmf;

        } catch (KeyStoreException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } catch (IOException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } catch (NoSuchAlgorithmException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } catch (CertificateException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        }
    }

    /**
     * Keeps both the instant and the time zone of the DateTime, so the XML value carries a time
     * and an offset rather than a plain date. A null or empty input gives null, and a new
     * DatatypeFactory is obtained on each call.
     */
    private XMLGregorianCalendar asXmlGregorianCalendar(DestinyPrimitive date) throws DestinyGlobalException {

        GregorianCalendar calendar = null;

        if (date != null && date.hasValue()) {

            calendar = new GregorianCalendar(date.asDateTime().getZone().toTimeZone());
            calendar.setTimeInMillis(date.asDateTime().getMillis());
            XMLGregorianCalendar xmlGregorianCalendar = null;
            try {
                xmlGregorianCalendar = DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
            } catch (DatatypeConfigurationException e) {
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Nieprawidłowa data"));
            }
            return xmlGregorianCalendar;
        } else {
            return null;
        }
    }

    private byte[] parseDERFromPEMCert(byte[] pem) {
        return parseDERFromPEM(pem, "-----BEGIN CERTIFICATE-----", "-----END CERTIFICATE-----");
    }

    private byte[] parseDERFromPEM(byte[] pem, String beginDelimiter, String endDelimiter) {
        String data = new String(pem);
        String[] tokens = data.split(beginDelimiter);
        tokens = tokens[1].split(endDelimiter);
        return DatatypeConverter.parseBase64Binary(tokens[0]);
    }

    private RSAPrivateKey generatePrivateKeyFromDER(byte[] keyBytes) throws InvalidKeySpecException, NoSuchAlgorithmException {
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory factory = KeyFactory.getInstance("RSA");

        return (RSAPrivateKey) factory.generatePrivate(spec);
    }
}
