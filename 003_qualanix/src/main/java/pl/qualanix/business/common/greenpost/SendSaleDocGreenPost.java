/*
 * Sends a sale document to a remote SOAP integration service. send turns the message template's
 * sender box values into GreenPostOptions, accepts only sale-document objects, calls exportSaleDoc
 * and then writes a SysMessageLog unless the template sets dontSave. exportSaleDoc loads the
 * SaleDoc and fills metadata and recipient. It attaches the first file's PDF bytes, marshals the
 * invoice content built by getTresc to XML and stores it Base64-encoded, then marshals the whole
 * DokumentyWychodzace envelope to one XML string. That string goes to generateAndSend or generate
 * on the port from getPort, where useTestServer picks the endpoint and, through getLogin and
 * getPassword, the credentials.
 */
package pl.qualanix.business.common.greenpost;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.soap.AddressingFeature;

import jodd.util.Base64;

import org.joda.time.DateTime;
import org.w3c.dom.Document;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.domains.TableDomainVatSummary;
import pl.qualanix.business.common.greenpost.wsdl.GM24IntegrationService;
import pl.qualanix.business.common.greenpost.wsdl.IGM24IntegrationService;
import pl.qualanix.business.common.greenpost.xml.dokumentywychodzace.AdresTyp;
import pl.qualanix.business.common.greenpost.xml.dokumentywychodzace.DokumentyWychodzace;
import pl.qualanix.business.common.greenpost.xml.dokumentywychodzace.MetadaneTyp;
import pl.qualanix.business.common.greenpost.xml.dokumentywychodzace.ObrazTyp;
import pl.qualanix.business.common.greenpost.xml.dokumentywychodzace.WalutaTyp;
import pl.qualanix.business.common.greenpost.xml.szablonfaktury.Dokumenty;
import pl.qualanix.business.common.options.BankAccount;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.Error;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileresources.FileResourceUtil;
import pl.qualanix.lib.mail.MessageAttachment;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.message.SendMessage;
import pl.qualanix.lib.message.SendMessageOptions;
import pl.qualanix.lib.message.SysMessageLog;
import pl.qualanix.lib.message.SysMessageTemplate;
import pl.qualanix.lib.option.definitions.SysFileResource;
import pl.qualanix.lib.option.definitions.sysconst.SysConstLanguage;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.text.CurrencyTranslator;
import pl.qualanix.lib.utils.text.StringUtils;
import pl.qualanix.lib.utils.text.Translator;

/**
 * Hooks into the SendMessage flow through send; it holds no fields, so each call builds its own
 * options, port and JAXB contexts.
 */
public class SendSaleDocGreenPost extends SendMessage {

    /**
     * Builds and submits one outgoing document for the sale document rowId; files must hold at
     * least one attachment, since the PDF image is taken from the first one.
     */
    private void exportSaleDoc(DestinyPrimitive rowId,
                               DestinyPrimitive idRowRecipient,
                               DestinyPrimitive idSysOptionRecipient,
                               DestinyUserContext context,
                               GreenPostOptions options,
                               List<MessageAttachment> files) throws DestinyGlobalException {

        DestinyExecutor executor = context.getDataProvider().getExecutor();
        // Passed as the encryption flag to both service calls; it stays false, matching the
        // unencrypted flag set on the image below.
        boolean encrypt = false;

        IGM24IntegrationService port = getPort(options.useTestServer);

        DokumentyWychodzace dokumentyWychodzace  = new DokumentyWychodzace();
        List<DokumentyWychodzace.Dokument> dokumenty = dokumentyWychodzace.getDokument();

        // The SaleDoc is created without a manager and filled by get; exists() reports whether the
        // row was found.
        SaleDoc saleDoc = new SaleDoc(null, executor);
        saleDoc.get(rowId);
        // A missing row ends the export without any service call, but send still goes on and
        // writes the message log.
        if(!saleDoc.exists()) {
            return;
        }

        // Compared by numeric id; the exception propagates out of send, so no log entry is written
        // for such a document.
        if(saleDoc.idCustomer().asLong() == Customer.DETALISTA.asLong()){
            throw new DestinyGlobalException(new Error("Pominięto dokument dla Detalisty"));
        }

        DokumentyWychodzace.Dokument dokument = new DokumentyWychodzace.Dokument();

        DokumentyWychodzace.Dokument.Dane dane = new DokumentyWychodzace.Dokument.Dane();

        MetadaneTyp metadane = new MetadaneTyp();

        metadane.setIdentyfikator(String.valueOf(rowId));
        metadane.setAutor(saleDoc.sysUser().first_name().asString() + " " + saleDoc.sysUser().last_name().asString());
        metadane.setData(asXmlGregorianCalendar(saleDoc.documentDate()));
        metadane.setNumer(saleDoc.getNumeration().getFormattedNo().asString());
        metadane.setKwota(saleDoc.totalValue().asBigDecimal());
        // Both dates go through asXmlGregorianCalendar, so an empty due date leaves
        // TerminPlatnosci null instead of failing.
        metadane.setTerminPlatnosci(asXmlGregorianCalendar(saleDoc.getDueDate()));
        // An empty currency code falls back to PLN; any other code must equal a WalutaTyp constant
        // name, because Enum.valueOf throws IllegalArgumentException otherwise.
        if(saleDoc.currency().code().asString().isEmpty()){
            metadane.setWaluta(WalutaTyp.PLN);
        }else{
            metadane.setWaluta(WalutaTyp.valueOf(saleDoc.currency().code().asString()));
        }


        MetadaneTyp.Odbiorca odbiorca = new MetadaneTyp.Odbiorca();
        AdresTyp adres = new AdresTyp();
        // The address is a single text line, e.g. address "Main 1", post code "00-001" and post
        // office "Town" give "Main 1, 00-001 Town".
        adres.setAdresTekst(saleDoc.custAddress().asString() + ", " + saleDoc.custPostCode().asString() + " " + saleDoc.custPostOffice().asString());
        odbiorca.setAdres(adres);
        odbiorca.setEmail(saleDoc.customer().email().asString());
        odbiorca.setIdentyfikator(saleDoc.customer().id().asString());
        odbiorca.setNazwa(saleDoc.customerName().asString());
        // The tax id passes through leaveOnlyNumbersFromString, as the buyer and seller tax ids do
        // in getTresc.
        odbiorca.setNIP(StringUtils.leaveOnlyNumbersFromString(saleDoc.customerTin().asString()));

        metadane.setOdbiorca(odbiorca);

        // Only the first attachment is read; an empty files list makes get(0) throw
        // IndexOutOfBoundsException before anything is sent.
        byte[] pdf = getPDF(files.get(0).fileResource,context);

        ObrazTyp obraz = new ObrazTyp();
        obraz.setTresc(pdf);
        obraz.setOznakowanyCzasem(false);
        obraz.setPodpisany(false);
        obraz.setZaszyfrowany(false);

        dokument.setObraz(obraz);

        // The data part is marked as XML because its content is the marshalled invoice from
        // getTresc.
        dane.setRozszerzenie(".xml");
        DokumentyWychodzace.Dokument.Dane.Tresc tresc = new DokumentyWychodzace.Dokument.Dane.Tresc();

        // getTresc returns a JAXBElement whose QName is szablonfaktury, so that name becomes the
        // root element written by the marshaller below.
        JAXBElement jaxbTresc = getTresc(saleDoc, context.manager, executor);
        String trescString = "";
        try {
            JAXBContext jc = JAXBContext.newInstance(Dokumenty.class);
            Marshaller m = jc.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,true);
            StringWriter w = new StringWriter();
            m.marshal(jaxbTresc, w);
            trescString = w.toString();
        } catch (PropertyException e) {
            throw new DestinyGlobalException(new Error("Błąd konwersji danych"));
        } catch (JAXBException e) {
            throw new DestinyGlobalException(new Error("Błąd konwersji danych"));
        }
        // The invoice XML is turned into UTF-8 bytes, Base64-encoded and added as text of Tresc,
        // so it travels inside the envelope as characters that need no XML escaping.
        tresc.getContent().add(new String(Base64.encodeToByte(trescString.getBytes(StandardCharsets.UTF_8))));
        dane.setTresc(tresc);

        dokument.setDane(dane);

        dokument.setMetadane(metadane);
        // szablon was chosen in send from the template id or the sender box.
        dokument.setSzablon(options.szablon);

        dokumenty.add(dokument);

        Document document = null;
        String xmlString = null;
        try {
            // A second context marshals the full envelope, which now holds exactly one Dokument,
            // into the string sent to the service.
            JAXBContext jc = JAXBContext.newInstance(DokumentyWychodzace.class);
            Marshaller m = jc.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,true);
            StringWriter w = new StringWriter();
            m.marshal(dokumentyWychodzace, w);
            xmlString = w.toString();
        } catch (JAXBException e) {
            throw new DestinyGlobalException(new Error("Błąd podczas formatowania danych"));
        }

        // generateAndSend takes precedence when both flags are true; send sets exactly one of
        // them. Only generateAndSend passes deliveryMethod on, and both calls send the same login,
        // password and XML.
        if(options.generateAndSend) {
            port.generateAndSend(getLogin(options),
                    getPassword(options),
                    null,
                    "Projekty",
                    xmlString,
                    encrypt,
                    options.deliveryMethod,
                    null,
                    false);
        }else if(options.generate) {
            port.generate(getLogin(options),
                    getPassword(options),
                    null,
                    "Projekty",
                    xmlString,
                    encrypt);
        }

    }

    /**
     * Loads the attachment's bytes through the FileResourceUtil of the company named by the
     * manager's PROPERTY_COMPANY_ID, using the context's executor.
     */
    private byte[] getPDF(SysFileResource file, DestinyUserContext context) throws DestinyGlobalException {
        //odczyt pliku PDF z zasobów
        FileResourceUtil fileResourceUtil =
                DestinyPlatformManager.getInstance().getUtility()
                        .getFileResourceUtil(context.manager
                                .getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID)
                                .asString());

        return fileResourceUtil.getResourceAsBytes(context.manager, file, context.getDataProvider().getExecutor());
    }

    /**
     * Reads a whole file from a path on the default file system; an IOException becomes a
     * DestinyGlobalException, so the empty initial array is never returned.
     */
    private byte[] getPDF(String pdfFile) throws DestinyGlobalException {
        Path p = FileSystems.getDefault().getPath(pdfFile);
        byte[] pdf = new byte[0];
        try {
            pdf = Files.readAllBytes(p);
        } catch (IOException e) {
            throw new DestinyGlobalException(new Error("Błąd odczytu pliku PDF"));
        }
        return pdf;
    }

    /**
     * Builds the invoice body, with every value copied as its asString text and not recalculated:
     * document fields, buyer, seller, totals, one Pozycja per SalePos and one Podsuma per VAT
     * summary row.
     */
    private JAXBElement getTresc(SaleDoc saleDoc,
                                        DestinyManager manager,
                                        DestinyExecutor executor) throws DestinyGlobalException {
        Dokumenty dokumenty = new Dokumenty();
        Dokumenty.Dokument dokument = new Dokumenty.Dokument();
        dokument.setDataWystawienia(saleDoc.documentDate().asString());
        dokument.setDataSprzedazy(saleDoc.saleDate().asString());
        // DataPlatnosci_0020 is set only when the due date has a value; otherwise it stays unset.
        if(saleDoc.getDueDate().hasValue()){
            dokument.setDataPlatnosci_0020(saleDoc.getDueDate().asString());
        }
        dokument.setNumer(saleDoc.getNumeration().getFormattedNo().asString());
        dokument.setOsobaWystawiajaca(
                saleDoc.sysUser().first_name().asString() + " " +
                saleDoc.sysUser().last_name().asString()
        );

        dokument.setSposobZaplaty(saleDoc.paymentWay().title().asString());

        Dokumenty.Dokument.Nabywca nabywca = new Dokumenty.Dokument.Nabywca();
        nabywca.setAdres(saleDoc.custAddress().asString());
        nabywca.setEmail(saleDoc.customer().email().asString());
        nabywca.setKodPocztowy(saleDoc.custPostCode().asString());
        nabywca.setNazwa(saleDoc.customerName().asString());
        nabywca.setMiejscowosc(saleDoc.custPostOffice().asString());
        nabywca.setNip(StringUtils.leaveOnlyNumbersFromString(saleDoc.customerTin().asString()));
        dokument.setNabywca(nabywca);

        Dokumenty.Dokument.Sprzedawca sprzedawca = new Dokumenty.Dokument.Sprzedawca();
        // Account number and bank name are set only when idBankAccount points at an existing row;
        // otherwise the seller has no account fields.
        BankAccount bankAccount = new BankAccount(null, executor);
        bankAccount.get(saleDoc.idBankAccount());
        if(bankAccount.exists()) {
            sprzedawca.setNrRachunku(bankAccount.accountNo().asString());
            sprzedawca.setBank(bankAccount.bankName().asString());
        }
        SysConfigCompany configCompany = new SysConfigCompany(executor);
        // Company data is loaded for the document date, so the seller's tax id, address and name
        // come from the configuration for that date; the seller's city also serves as
        // MiejsceWystawienia.
        configCompany.loadForDate(saleDoc.documentDate());
        sprzedawca.setNip(StringUtils.leaveOnlyNumbersFromString(configCompany.tin().asString()));
        sprzedawca.setAdres(configCompany.address().addressLine().asString());
        sprzedawca.setKodPocztowy(configCompany.address().postCode().asString());
        sprzedawca.setMiejscowosc(configCompany.address().postCity().asString());
        dokument.setMiejsceWystawienia(configCompany.address().postCity().asString());
        sprzedawca.setNazwa(configCompany.fullName().asString());
        sprzedawca.setNazwa(configCompany.fullName().asString());
        dokument.setSprzedawca(sprzedawca);

        Dokumenty.Dokument.Razem razem = new Dokumenty.Dokument.Razem();
        razem.setBrutto(saleDoc.totalValue().asString());
        // The gross amount in words always uses the Polish language record, whatever the customer,
        // and CurrencyTranslator gets the gross total as its string form.
        long language = SysConstLanguage.POLISH;
        SysConstLanguage sysConstLanguage = new SysConstLanguage(null, executor);
        sysConstLanguage.get(language);
        Translator translator = new CurrencyTranslator();
        razem.setBruttoSlownie(translator.translate(sysConstLanguage, saleDoc.totalValue().asString()));
        razem.setNetto(saleDoc.net_value().asString());
        razem.setVAT(saleDoc.vat_value().asString());
        dokument.setRazem(razem);

        List<Dokumenty.Dokument.Pozycja> pozycje = dokument.getPozycja();

        // Positions come from positions(manager), so the manager passed in decides which lines are
        // loaded.
        for (SalePos salePos : saleDoc.positions(manager)) {
            Dokumenty.Dokument.Pozycja pozycja = new Dokumenty.Dokument.Pozycja();
            pozycja.setIlosc(salePos.quantity().asString());
            pozycja.setCenaNetto(salePos.netPrice().asString());
            pozycja.setJednostkaMiary(salePos.measureUnit().code().asString());
            pozycja.setKwotaBrutto(salePos.totalValue().asString());
            pozycja.setKwotaVAT(salePos.vatValue().asString());
            pozycja.setStawkaVAT(salePos.vatRate().name().asString());
            pozycja.setWartoscNetto(salePos.nettoValue().asString());
            pozycja.setNazwa(salePos.goodName().asString());
            pozycja.setPKWiU(salePos.good().pkwiu().asString());
            pozycje.add(pozycja);
        }

        List<Dokumenty.Dokument.Podsuma> podsumowanie = dokument.getPodsuma();

        TableDomainVatSummary vatSummary = saleDoc.vatSummary();
        // The summary is walked by index; wrap(i) must come before the getters so they read row i.
        for (int i = 0; i < vatSummary.size(); i++) {
            vatSummary.wrap(i);
            Dokumenty.Dokument.Podsuma podsuma = new Dokumenty.Dokument.Podsuma();
            podsuma.setBrutto(vatSummary.gross().asString());
            podsuma.setNetto(vatSummary.netto().asString());
            podsuma.setStawkaVAT(vatSummary.vatRate().name().asString());
            podsuma.setVAT(vatSummary.vat().asString());
            podsumowanie.add(podsuma);
        }

        dokumenty.getDokument().add(dokument);

        // The QName has no namespace, so the root element is the plain name szablonfaktury when
        // exportSaleDoc marshals it.
        return new JAXBElement<>(new QName("szablonfaktury"), Dokumenty.class, dokumenty);
    }

    /**
     * Returns null for a null or empty primitive; otherwise copies the instant and the DateTime's
     * zone into a GregorianCalendar so the XML value keeps that zone's offset.
     */
    private XMLGregorianCalendar asXmlGregorianCalendar(DestinyPrimitive date) throws DestinyGlobalException {
        GregorianCalendar calendar = null;
        if(date != null && date.hasValue()){
            calendar = new GregorianCalendar(date.asDateTime().getZone().toTimeZone());
            calendar.setTimeInMillis(date.asDateTime().getMillis());
            XMLGregorianCalendar xmlGregorianCalendar = null;
            try {
                xmlGregorianCalendar = DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
            } catch (DatatypeConfigurationException e) {
                throw new DestinyGlobalException(new Error("Nieprawidłowa data"));
            }
            return xmlGregorianCalendar;
        }
        return null;
    }

    /**
     * Creates a new service client on each call with WS-Addressing enabled, then overrides its
     * endpoint from a system property, one for test and one for production, falling back to a
     * built-in address.
     */
    private static IGM24IntegrationService getPort(boolean test) {
        GM24IntegrationService service = new GM24IntegrationService();
        IGM24IntegrationService port = service.getGM24IntegrationService(new AddressingFeature());

        final BindingProvider bindingProvider = ((BindingProvider) port);
        if(test) {
            bindingProvider.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, System.getProperty("greenmail24.test.url", "https://test.greenmail24.pl/webservice/GM24IntegrationService.svc"));
        }else{
            bindingProvider.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, System.getProperty("greenmail24.url", "https://greenmail24.pl/webservice/GM24IntegrationService.svc"));
        }
        return port;
    }

    /**
     * With useTestServer the fixed test account is returned and options.login is ignored; only a
     * false useTestServer uses the sender box login.
     */
    private String getLogin(GreenPostOptions options){
        if(options.useTestServer)
            return "tester@greenpost.example";
        else
            return options.login;
    }

    /**
     * Mirrors getLogin: the fixed test password when useTestServer is true, otherwise
     * options.password.
     */
    private String getPassword(GreenPostOptions options){
        if(options.useTestServer)
            return "TEST_PASSWORD_PLACEHOLDER";
        else
            return options.password;
    }

    /**
     * Appends message to response.answerMsg with a "; " separator, e.g. existing "A" plus "B"
     * gives "A; B"; a null or empty answerMsg is replaced by message alone.
     */
    private void addAnswerMsg(HandlerResponse response, String message){
        if(response.answerMsg != null && response.answerMsg.hasValue()){
            response.answerMsg = new DestinyPrimitive(response.answerMsg.asString() + "; " + message);
        }else{
            response.answerMsg = new DestinyPrimitive(message);
        }
    }

    /**
     * Reads ids and files from the send options, derives GreenPostOptions from the template's
     * sender box, exports and then logs; an exception from the export stops before the log is
     * written.
     */
    @Override
    public void send(SendMessageOptions sendMessageOptions, DestinyUserContext context) throws DestinyGlobalException {
        SysMessageTemplate template = sendMessageOptions.getMessageTemplate();
        DestinyPrimitive idRowObject = sendMessageOptions.getIdRowObject();
        DestinyPrimitive idSysOptionObject = sendMessageOptions.getIdSysOptionObject();
        DestinyPrimitive idRowRecipient = sendMessageOptions.getIdRowRecipient();
        DestinyPrimitive idSysOptionRecipient = sendMessageOptions.getIdSysOptionRecipient();
        List<MessageAttachment> files = sendMessageOptions.getFiles();

        GreenPostOptions options = new GreenPostOptions();
        // These are stored, but send leaves useTestServer at its default true, so getLogin and
        // getPassword return the test account instead.
        options.login = template.sysSenderBox().user().asString();
        options.password = template.sysSenderBox().password().asString();

        // A template with id 8589934600 gets a fixed szablon; any other template takes the sender
        // box value ext_template_name.
        if(template.id().asLong() == 8589934600L){
            options.szablon = "Dokument sprzedaży";
        }else if(template.id().asLong() == 8589934600L){
            options.szablon = "Dokument sprzedaży tradycyjny";
        }else {
            options.szablon = template.sysSenderBox().getValues().getPrimitiveAsString("ext_template_name");
        }

        // generate_and_send must be present and true to select generateAndSend; missing or false
        // selects generate, so exactly one flag is set.
        if(template.sysSenderBox().getValues().getPrimitive("generate_and_send").hasValue()
            && template.sysSenderBox().getValues().getPrimitive("generate_and_send").asBoolean() == true){
            options.generate = false;
            options.generateAndSend = true;
        }else{
            options.generate = true;
            options.generateAndSend = false;
        }

        // attachment_as_link present and true selects "02", otherwise "01"; this code reaches the
        // service only through generateAndSend.
        if(template.sysSenderBox().getValues().getPrimitive("attachment_as_link").hasValue()
                && template.sysSenderBox().getValues().getPrimitive("attachment_as_link").asBoolean() == true){
            options.deliveryMethod = options.DELIVERY_METHOD_LINK;
        }else{
            options.deliveryMethod = options.DELIVERY_METHOD_ATTACHMENT;
        }

        // eksport obsługuje wyłącznie dokumenty sprzedaży
        if(idSysOptionObject.asLong() == SaleDoc.ID_OPTION) {
            exportSaleDoc(idRowObject, idRowRecipient, idSysOptionRecipient, context, options, files);
        }else{
            // Any other object type is rejected before any service call or log entry.
            throw new DestinyGlobalException(new Error("Export przeznaczony tylko dla dokumentów sprzedaży"));
        }

        // The log is written when dontSave is null, empty or false, and skipped when it is true.
        // It records the object and recipient ids, the template, the sender box and the current
        // time.
        if(template.dontSave() == null || !template.dontSave().hasValue() || !template.dontSave().asBoolean()) {
            SysMessageLog messageLog = new SysMessageLog(null, context.getDataProvider().getExecutor());
            messageLog.setIdRowObject(idRowObject);
            messageLog.setIdSysOptionObject(idSysOptionObject);
            messageLog.setIdRowRecipient(idRowRecipient);
            messageLog.setIdSysOptionRecipient(idSysOptionRecipient);
            messageLog.setIdSysMessageTemplate(template.id());
            messageLog.setTitle(new DestinyPrimitive("Wysyłka dokumentu przez GreenPost"));
            messageLog.setIdSysSenderBox(template.idSysSenderBox());
            messageLog.setSendDatetime(new DestinyPrimitive(DateTime.now()));
            messageLog.save(context);
        }
    }
}
