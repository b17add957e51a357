/*
 * Exports selected sales invoices as one batch of outgoing documents to an external SOAP
 * integration service. exportSaleDoc loads each selected SaleDoc and fills the batch metadata. It
 * also attaches the PDF bytes from getPDF and embeds a second invoice XML built by getTresc, which
 * is marshalled and then Base64-encoded. After the loop the whole batch is marshalled into one XML
 * string and passed to either generate or generateAndSend on the port from getPort, using the
 * values from getLogin and getPassword. Notes about skipped invoices collect in the response
 * through addAnswerMsg.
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
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.sysconst.SysConstLanguage;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.text.CurrencyTranslator;
import pl.qualanix.lib.utils.text.StringUtils;
import pl.qualanix.lib.utils.text.Translator;

/**
 * Command handler that runs the invoice export for the rows selected in the command object.
 */
public class TestGreenPost extends AbstractCommandHandler {
    /**
     * Calls exportSaleDoc with send set to false, so this entry point only generates documents
     * through port.generate and never calls generateAndSend.
     */
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        // XML standardowy szablon
        exportSaleDoc(commandRequest, commandObject, false) ;

        return null ;

    }

    /**
     * Builds one batch from all selected rows and submits it in a single service call, with send
     * choosing generateAndSend over generate. Returns an error response when nothing was selected.
     * If the batch cannot be marshalled, it throws DestinyGlobalException.
     */
    private HandlerResponse exportSaleDoc(HandlerRequest commandRequest, AbstractCommandObject commandObject, boolean send) throws DestinyGlobalException {


        HandlerResponse response = new HandlerResponse() ;

        // Passed unchanged as the encryption flag to both service calls, which matches the
        // setZaszyfrowany(false) on each image.
        boolean encrypt = false;

        // service caller
        IGM24IntegrationService port = getPort();

        // DokumentyWychodzace
        DokumentyWychodzace dokumentyWychodzace = new DokumentyWychodzace();

        // live document list of DokumentyWychodzace
        List<DokumentyWychodzace.Dokument> dokumenty = dokumentyWychodzace.getDokument();


        // An empty selection ends the export before any document is loaded or any service call is
        // made.
        if (commandObject.asRowCommand().rowIds.isEmpty()) {
            response.success = false ;
            response.errorMessage = new DestinyPrimitive("Nie wybrano Faktur") ;
            return response ;
        }


        // Each row id becomes at most one Dokument, and the id itself is reused as that document's
        // metadata identifier.
        for (Long rowId : commandObject.asRowCommand().rowIds) {

            // A fresh SaleDoc with no parent is created for every row and loaded by id through the
            // request's executor.
            SaleDoc saleDoc = new SaleDoc(null, commandRequest.getExecutor()) ;

            saleDoc.get(rowId);

            // Rows that no longer resolve to a document are skipped without any message.
            if ( ! saleDoc.exists()) {
                continue;
            }

            // Invoices for the DETALISTA customer are matched by id value and skipped with a note.
            // Several such rows produce several notes, joined by addAnswerMsg.
            if (saleDoc.idCustomer().asLong() == Customer.DETALISTA.asLong()) {
                addAnswerMsg(response, "Pominięto dokument dla Detalisty") ;
                continue;
            }

            // DokumentyWychodzace->Dokument
            DokumentyWychodzace.Dokument dokument = new DokumentyWychodzace.Dokument();



            // DokumentyWychodzace->Dokument->Dane
            DokumentyWychodzace.Dokument.Dane dane = new DokumentyWychodzace.Dokument.Dane();



            // DokumentyWychodzace->Dokument->MetadaneTyp
            MetadaneTyp metadane = new MetadaneTyp();

            // The metadata identifier is the row id as text, so row 1532 gives "1532".
            metadane.setIdentyfikator(String.valueOf(rowId));
            // The author is the document's system user, first name and last name joined by a
            // single space character.
            metadane.setAutor(saleDoc.sysUser().first_name().asString() + ' ' + saleDoc.sysUser().last_name().asString());

            // XMLGregorianCalendar conversion
            metadane.setData(asXmlGregorianCalendar(saleDoc.documentDate()));



            // numer dokumentu
            metadane.setNumer(saleDoc.getNumeration().getFormattedNo().asString());



            // kwota brutto
            metadane.setKwota(saleDoc.totalValue().asBigDecimal());



            // termin platnosci
            metadane.setTerminPlatnosci(asXmlGregorianCalendar(saleDoc.getDueDate()));



            // waluta
            metadane.setWaluta(WalutaTyp.valueOf(saleDoc.currency().code().asString()));



            // DokumentyWychodzace->Dokument->MetadaneTyp->Odbiorca
            MetadaneTyp.Odbiorca odbiorca = new MetadaneTyp.Odbiorca();

            // DokumentyWychodzace->Dokument->MetadaneTyp->Odbiorca->Adres
            AdresTyp adres = new AdresTyp();
            // Builds a one-line address: the street part, a comma and a space, then the postal
            // code and the post office separated by a space.
            adres.setAdresTekst(saleDoc.custAddress().asString() + ", " + saleDoc.custPostCode().asString() + " " + saleDoc.custPostOffice().asString());
            odbiorca.setAdres(adres);

            odbiorca.setEmail(saleDoc.customer().email().asString());

            // dowolny identyfikator Odbiorcy z Qualanix
            odbiorca.setIdentyfikator(saleDoc.customer().id().asString());

            // nazwa pelna
            odbiorca.setNazwa(saleDoc.customerName().asString());

            // NIP
            odbiorca.setNIP(StringUtils.leaveOnlyNumbersFromString(saleDoc.customerTin().asString()));

            metadane.setOdbiorca(odbiorca);





            // DokumentyWychodzace->Dokument->ObrazTyp
            byte[] pdf = getPDF();

            // getPDF reads the file again for every invoice, and every document in the batch
            // carries the same PDF bytes as its image.
            ObrazTyp obraz = new ObrazTyp();

            obraz.setTresc(pdf);

            // The image is declared as not time-stamped, not signed and not encrypted.
            obraz.setOznakowanyCzasem(false);

            obraz.setPodpisany(false);

            obraz.setZaszyfrowany(false);

            dokument.setObraz(obraz);




//          <rozszerzenie>.xml</rozszerzenie>
            dane.setRozszerzenie(".xml");

//          <tresc xmlns="">dane w xml zakodowane w base64Binary</tresc>
            DokumentyWychodzace.Dokument.Dane.Tresc tresc = new DokumentyWychodzace.Dokument.Dane.Tresc();

            // getTresc builds the template-style invoice XML for this SaleDoc. It uses the
            // request's manager to read positions and the executor for the bank account, company
            // and language lookups.
            JAXBElement jaxbTresc = getTresc(saleDoc, commandRequest.context.manager, commandRequest.getExecutor());


            // invoice template to xml string
            String trescString = "";
            try {

                // A context for Dokumenty is built for each invoice. The root element name comes
                // from the QName inside jaxbTresc, not from the class.
                JAXBContext jc = JAXBContext.newInstance(Dokumenty.class);
                Marshaller m = jc.createMarshaller();
                m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

                StringWriter w = new StringWriter();
                m.marshal(jaxbTresc, w);

                trescString = w.toString() ;

            } catch (PropertyException e) {
                e.printStackTrace();
            } catch (JAXBException e) {
                e.printStackTrace();
            }



            // The marshalled invoice XML is taken as UTF-8 bytes and Base64-encoded, and the
            // encoded text becomes the single content item of Tresc.
            tresc.getContent().add(new String(Base64.encodeToByte(trescString.getBytes(StandardCharsets.UTF_8))));
            dane.setTresc(tresc);

            dokument.setDane(dane);

            dokument.setMetadane(metadane);

//          <szablon>Faktura</szablon>
            dokument.setSzablon("Faktura");


            // add to document list
            dokumenty.add(dokument);
        }


        Document document = null ;
        String xmlString = null ;

        try {

            // The whole batch, with every collected Dokument, is marshalled once into formatted
            // XML, which becomes the xmlString argument of the service call.
            JAXBContext jc = JAXBContext.newInstance(DokumentyWychodzace.class);
            Marshaller m = jc.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

            StringWriter w = new StringWriter();
            m.marshal(dokumentyWychodzace, w);

            xmlString = w.toString();



        } catch (JAXBException e) {

        // Any JAXB failure here stops the export before the service is contacted.
        throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Błąd podczas formatowania danych")) ;

        }





        // When send is true, generateAndSend is called with delivery method "01" and no track and
        // trace. Otherwise generate only creates the documents. Both calls take the same login,
        // password, "Projekty" value and encrypt flag.
        if (send) {

            // *** SendBatch without track and trace ***

            String DELIVERY_METHOD_ATTACHMENT = "01";
            String DELIVERY_METHOD_LINK = "02";
            // needed for Generating and sending notification without track and trace
            port.generateAndSend(getLogin(), getPassword(), null, "Projekty", xmlString, encrypt, DELIVERY_METHOD_ATTACHMENT, null, false);

        } else {
            // create documents
            port.generate(getLogin(), getPassword(), null, "Projekty", xmlString, encrypt);
        }



        // Carries only the collected skip notes, because the results of the service calls are not
        // read.
        return response ;


    }




    /**
     * Reads the whole PDF file into memory. An IOException becomes a DestinyGlobalException with a
     * read-error message, so partial content is never returned.
     */
    private byte[] getPDF() throws DestinyGlobalException {

        String pdfFile = "C:\\Users\\user\\Downloads\\wezwanie-do-zaplaty.pdf";
        Path p = FileSystems.getDefault().getPath(pdfFile);


        byte[] pdf = new byte[0];

        try {
            pdf = Files.readAllBytes(p);
            return pdf;
        } catch (IOException e) {


            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Błąd odczytu pliku PDF")) ;
        }




    }


    /**
     * Maps one SaleDoc to a Dokumenty holding a single Dokument, with dates, buyer, seller,
     * totals, positions and VAT subtotals all as strings. The result is wrapped for marshalling.
     */
    private JAXBElement getTresc(SaleDoc saleDoc, DestinyManager manager, DestinyExecutor destinyExecutor) throws DestinyGlobalException {


        Dokumenty dokumenty = new Dokumenty();
        Dokumenty.Dokument dokument = new Dokumenty.Dokument();

        // data wystawienia
        dokument.setDataWystawienia(saleDoc.documentDate().asString());

        // data sprzedaży
        dokument.setDataSprzedazy(saleDoc.saleDate().asString());

        // data płatności
        if (saleDoc.getDueDate().hasValue()) {
            // The payment date is set only when the due date has a value, and is left out
            // otherwise.
            dokument.setDataPlatnosci_0020(saleDoc.getDueDate().asString());
        }

        // miejsce wystawienia
        dokument.setMiejsceWystawienia(saleDoc.custPostOffice().asString());

        // numer dokumentu
        dokument.setNumer(saleDoc.getNumeration().getFormattedNo().asString());

        // osoba wystawiajaca FV
        dokument.setOsobaWystawiajaca(saleDoc.sysUser().first_name().asString() + ' ' + saleDoc.sysUser().last_name().asString());

        // platnosci
        dokument.setSposobZaplaty(saleDoc.paymentWay().title().asString());



        // Nabywca
        Dokumenty.Dokument.Nabywca nabywca = new Dokumenty.Dokument.Nabywca();

        // adress
        nabywca.setAdres(saleDoc.custAddress().asString());

        // email
        nabywca.setEmail(saleDoc.customer().email().asString());

        // kod pocztowy
        nabywca.setKodPocztowy(saleDoc.custPostCode().asString());

        // nazwa Nabywcy
        nabywca.setNazwa(saleDoc.customerName().asString());

        // miasto Nabywcy
        nabywca.setMiejscowosc(saleDoc.custPostOffice().asString());

        // NIP, tylko cyfry
        nabywca.setNip(StringUtils.leaveOnlyNumbersFromString(saleDoc.customerTin().asString()));

        dokument.setNabywca(nabywca);



        // Sprzedawca
        Dokumenty.Dokument.Sprzedawca sprzedawca = new Dokumenty.Dokument.Sprzedawca();

        // numer konta
        BankAccount bankAccount = new BankAccount(null, destinyExecutor) ;

        // The seller's account number and bank name are filled only when the invoice's bank
        // account id resolves to an existing record. Otherwise both stay unset.
        bankAccount.get(saleDoc.idBankAccount());
        if (bankAccount.exists()) {
            sprzedawca.setNrRachunku(bankAccount.accountNo().asString());
            // nazwa banku
            sprzedawca.setBank(bankAccount.bankName().asString());
        }



        // Company data is loaded as of the invoice's document date, so the seller's name, tax id
        // and address reflect that date.
        SysConfigCompany configCompany = new SysConfigCompany(destinyExecutor);
        configCompany.loadForDate(saleDoc.documentDate());

        // NIP, tylko cyfry
        sprzedawca.setNip(StringUtils.leaveOnlyNumbersFromString(configCompany.tin().asString()));

        // adres
        sprzedawca.setAdres(configCompany.address().addressLine().asString());

        // kod
        sprzedawca.setKodPocztowy(configCompany.address().postCode().asString());

        // city
        sprzedawca.setMiejscowosc(configCompany.address().postCity().asString());

        // nazwa pełna
        sprzedawca.setNazwa(configCompany.fullName().asString());

        sprzedawca.setNazwa(configCompany.fullName().asString());



        dokument.setSprzedawca(sprzedawca);




        //  BRUTTO
        Dokumenty.Dokument.Razem razem = new Dokumenty.Dokument.Razem();

        // wartosc brutto
        razem.setBrutto(saleDoc.totalValue().asString());



        // brutto slownie

        // select from language
        long language = SysConstLanguage.POLISH;

        // The language record for SysConstLanguage.POLISH is loaded and handed to
        // CurrencyTranslator, which turns the gross total string into words.
        SysConstLanguage sysConstLanguage = new SysConstLanguage(null, destinyExecutor) ;
        // loaded for polish
        sysConstLanguage.get(language);

        Translator translator = new CurrencyTranslator();

        razem.setBruttoSlownie(translator.translate(sysConstLanguage, saleDoc.totalValue().asString()));



        // Netto
        razem.setNetto(saleDoc.net_value().asString());

        // VAT
        razem.setVAT(saleDoc.vat_value().asString());

        // add to document
        dokument.setRazem(razem);



        // document positions
        List<Dokumenty.Dokument.Pozycja> pozycje = dokument.getPozycja();

        // Positions are read through the manager, and each becomes one Pozycja in the same order.
        for (SalePos salePos : saleDoc.positions(manager)) {

            Dokumenty.Dokument.Pozycja pozycja = new Dokumenty.Dokument.Pozycja();

            // ilosc
            pozycja.setIlosc(salePos.quantity().asString());

            // cena netto (brak brutto)
            pozycja.setCenaNetto(salePos.netPrice().asString());

            // jm
            pozycja.setJednostkaMiary(salePos.measureUnit().code().asString());

            // kwota brutto
            pozycja.setKwotaBrutto(salePos.totalValue().asString());

            // vat
            pozycja.setKwotaVAT(salePos.vatValue().asString());

            // stawka vat
            pozycja.setStawkaVAT(salePos.vatRate().name().asString());

            // wartosc netto
            pozycja.setWartoscNetto(salePos.nettoValue().asString());

            // nazwa towaru
            pozycja.setNazwa(salePos.goodName().asString());

            // pkwiu
            pozycja.setPKWiU(salePos.good().pkwiu().asString());

            pozycje.add(pozycja);
        }




        // Podsumowanie

        List<Dokumenty.Dokument.Podsuma> podsumowanie = dokument.getPodsuma();

        // vatSummary works as a cursor: wrap(i) selects row i, and the accessors after it read
        // that row. This gives one Podsuma per VAT-rate row.
        TableDomainVatSummary vatSummary = saleDoc.vatSummary();
        for (int i=0; i < vatSummary.size(); i++) {
            vatSummary.wrap(i);
            Dokumenty.Dokument.Podsuma podsuma = new Dokumenty.Dokument.Podsuma();
            podsuma.setBrutto(vatSummary.gross().asString());
            podsuma.setNetto(vatSummary.netto().asString());
            podsuma.setStawkaVAT(vatSummary.vatRate().name().asString());
            podsuma.setVAT(vatSummary.vat().asString());

            podsumowanie.add(podsuma);
        }

        dokumenty.getDokument().add(dokument);

        // The QName has no namespace, so the marshalled root element is szablonfaktury whatever
        // mapping Dokumenty declares itself.
        JAXBElement<Dokumenty> jaxbElement = new JAXBElement<Dokumenty>(new QName("szablonfaktury"), Dokumenty.class, dokumenty);

        return jaxbElement;

    }


    /**
     * Converts a DestinyPrimitive date to an XMLGregorianCalendar, and returns null for a null or
     * empty value.
     */
    private XMLGregorianCalendar asXmlGregorianCalendar(DestinyPrimitive date) throws DestinyGlobalException {

        GregorianCalendar calendar = null;


        if (date != null && date.hasValue()) {

            // The calendar takes the zone of the date's own date-time, so the XML value keeps that
            // offset along with the same instant in milliseconds.
            calendar = new GregorianCalendar(date.asDateTime().getZone().toTimeZone());

            calendar.setTimeInMillis(date.asDateTime().getMillis());

            XMLGregorianCalendar xmlGregorianCalendar = null;
            try {

                xmlGregorianCalendar = DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);



                return xmlGregorianCalendar;


            } catch (DatatypeConfigurationException e) {
                // A missing DatatypeFactory implementation is reported as an invalid date.
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Nieprawidłowa data")) ;

            }

        }

        return null;
    }



    /**
     * Creates a new service client on each call with WS-Addressing enabled. Through the JAX-WS
     * request context it sets a fixed endpoint address in place of the one from the service
     * description.
     */
    private static IGM24IntegrationService getPort() {
        GM24IntegrationService service = new GM24IntegrationService() ;

        IGM24IntegrationService port = service.getGM24IntegrationService(new AddressingFeature());

        BindingProvider bindingProvider = (BindingProvider) port;

        bindingProvider.getRequestContext().put( BindingProvider.ENDPOINT_ADDRESS_PROPERTY, "http://test.greenmail24.pl/webservice/GM24IntegrationService.svc");
        return port;
    }

    /**
     * Returns the fixed login string passed as the first argument of both service calls.
     */
    private String getLogin() {

        return "tester@mail.example";
    }

    /**
     * Returns the fixed password string passed as the second argument of both service calls.
     */
    private String getPassword() {

        return "PASSWORD_PLACEHOLDER";
    }


    /**
     * Appends a message to answerMsg, adding "; " first when text is already there, so "A"
     * followed by "B" gives "A; B".
     */
    private void addAnswerMsg(HandlerResponse response, String message) {
        if (response.answerMsg != null && response.answerMsg.hasValue()) {
            response.answerMsg = new DestinyPrimitive(response.answerMsg.asString() + "; " + message) ;
        } else {
            response.answerMsg = new DestinyPrimitive(message) ;
        }
    }

}
