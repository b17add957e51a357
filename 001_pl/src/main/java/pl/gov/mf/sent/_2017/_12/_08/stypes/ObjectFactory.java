package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * <p style="font-family: Verdana; font-size: small;">This object contains factory methods for each Java content interface and Java element interface generated in the pl.gov.mf.sent._2017._12._08.stypes package.
 * <p style="font-family: Verdana; font-size: small;">An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * <p style="font-family: Verdana; font-size: small;">Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: pl.gov.mf.sent._2017._12._08.stypes
     * 
     */
    public ObjectFactory() {
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link ZSLOperatorData }
     * 
     */
    public ZSLOperatorData createZSLOperatorData() {
        // The @XmlRegistry class is how a JAXBContext built from this package name finds the bound
        // types. A new bound class in the package needs a create method here, or the context knows
        // it only when that class is named directly. Every create method returns a new instance
        // with all fields at their defaults. Nothing is cached or shared between calls, so the
        // caller owns the result.
        return new ZSLOperatorData();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link GPSDevicesData }
     * 
     */
    public GPSDevicesData createGPSDevicesData() {
        return new GPSDevicesData();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link SentHistory }
     * 
     */
    public SentHistory createSentHistory() {
        return new SentHistory();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link WsSystemAccountsData }
     * 
     */
    public WsSystemAccountsData createWsSystemAccountsData() {
        return new WsSystemAccountsData();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link Trader }
     * 
     */
    public Trader createTrader() {
        return new Trader();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link TransportSender }
     * 
     */
    public TransportSender createTransportSender() {
        return new TransportSender();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link GoodsInformation }
     * 
     */
    public GoodsInformation createGoodsInformation() {
        return new GoodsInformation();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link ResponseAddress }
     * 
     */
    public ResponseAddress createResponseAddress() {
        return new ResponseAddress();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link Statements }
     * 
     */
    public Statements createStatements() {
        return new Statements();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link Address }
     * 
     */
    public Address createAddress() {
        return new Address();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link WagonNumberAndAmountOfGoods }
     * 
     */
    public WagonNumberAndAmountOfGoods createWagonNumberAndAmountOfGoods() {
        return new WagonNumberAndAmountOfGoods();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link TransportAllSender }
     * 
     */
    public TransportAllSender createTransportAllSender() {
        return new TransportAllSender();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link ExitFromPoland }
     * 
     */
    public ExitFromPoland createExitFromPoland() {
        return new ExitFromPoland();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link GoodsInformationWithoutAmount }
     * 
     */
    public GoodsInformationWithoutAmount createGoodsInformationWithoutAmount() {
        return new GoodsInformationWithoutAmount();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link RegisteredInfo }
     * 
     */
    public RegisteredInfo createRegisteredInfo() {
        // CreationDate, ModificationDate and the other required fields all start null. The caller
        // must fill each one, because the factory sets nothing.
        return new RegisteredInfo();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link GenerateNewKeys }
     * 
     */
    public GenerateNewKeys createGenerateNewKeys() {
        return new GenerateNewKeys();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link GPSPosition }
     * 
     */
    public GPSPosition createGPSPosition() {
        return new GPSPosition();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link TransportToSingleRecipient }
     * 
     */
    public TransportToSingleRecipient createTransportToSingleRecipient() {
        return new TransportToSingleRecipient();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link Person }
     * 
     */
    public Person createPerson() {
        // PersonInfo and PersonAddress both start null. The factory does not nest them, so create
        // them with their own methods and set them.
        return new Person();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link AddressPL }
     * 
     */
    public AddressPL createAddressPL() {
        return new AddressPL();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link SingleGoodsInformation }
     * 
     */
    public SingleGoodsInformation createSingleGoodsInformation() {
        return new SingleGoodsInformation();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link TransportCarrierToRecipient }
     * 
     */
    public TransportCarrierToRecipient createTransportCarrierToRecipient() {
        return new TransportCarrierToRecipient();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link EntranceToPoland }
     * 
     */
    public EntranceToPoland createEntranceToPoland() {
        return new EntranceToPoland();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link GeoAddressPL }
     * 
     */
    public GeoAddressPL createGeoAddressPL() {
        return new GeoAddressPL();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link GoodsInformationWithEANCode }
     * 
     */
    public GoodsInformationWithEANCode createGoodsInformationWithEANCode() {
        return new GoodsInformationWithEANCode();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link HistorySearchAttributes }
     * 
     */
    public HistorySearchAttributes createHistorySearchAttributes() {
        return new HistorySearchAttributes();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link InformationAboutControl }
     * 
     */
    public InformationAboutControl createInformationAboutControl() {
        return new InformationAboutControl();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link TransportRecipient }
     * 
     */
    public TransportRecipient createTransportRecipient() {
        return new TransportRecipient();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link CancelOfTransport }
     * 
     */
    public CancelOfTransport createCancelOfTransport() {
        return new CancelOfTransport();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link PersonInfoPL }
     * 
     */
    public PersonInfoPL createPersonInfoPL() {
        return new PersonInfoPL();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link PersonPL }
     * 
     */
    public PersonPL createPersonPL() {
        // The required PersonInfoPL and AddressPL parts start null, as in Person.
        return new PersonPL();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link RegisteredRecipientKeys }
     * 
     */
    public RegisteredRecipientKeys createRegisteredRecipientKeys() {
        return new RegisteredRecipientKeys();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link PersonNotPL }
     * 
     */
    public PersonNotPL createPersonNotPL() {
        // The PersonInfoNotPL and Address parts start null and must be set separately.
        return new PersonNotPL();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link GoodsInformationAll }
     * 
     */
    public GoodsInformationAll createGoodsInformationAll() {
        return new GoodsInformationAll();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link PersonInfo }
     * 
     */
    public PersonInfo createPersonInfo() {
        return new PersonInfo();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link SystemInfo }
     * 
     */
    public SystemInfo createSystemInfo() {
        return new SystemInfo();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link Compliance }
     * 
     */
    public Compliance createCompliance() {
        return new Compliance();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link SourceDocumentInfo }
     * 
     */
    public SourceDocumentInfo createSourceDocumentInfo() {
        return new SourceDocumentInfo();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link EmailChannel }
     * 
     */
    public EmailChannel createEmailChannel() {
        return new EmailChannel();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link MeansOfTransport }
     * 
     */
    public MeansOfTransport createMeansOfTransport() {
        // TruckOrTrainNumber, the only required element, starts null like the rest.
        return new MeansOfTransport();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link Route }
     * 
     */
    public Route createRoute() {
        return new Route();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link CommonGoodsInformation }
     * 
     */
    public CommonGoodsInformation createCommonGoodsInformation() {
        return new CommonGoodsInformation();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link TraderInfoPL }
     * 
     */
    public TraderInfoPL createTraderInfoPL() {
        return new TraderInfoPL();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link RegisteredCarrierKeys }
     * 
     */
    public RegisteredCarrierKeys createRegisteredCarrierKeys() {
        return new RegisteredCarrierKeys();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link HistoryType }
     * 
     */
    public HistoryType createHistoryType() {
        return new HistoryType();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link WagonNumberAndAmountOfGoodsAndSentNumber }
     * 
     */
    public WagonNumberAndAmountOfGoodsAndSentNumber createWagonNumberAndAmountOfGoodsAndSentNumber() {
        return new WagonNumberAndAmountOfGoodsAndSentNumber();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link TraderInfoIDNull }
     * 
     */
    public TraderInfoIDNull createTraderInfoIDNull() {
        return new TraderInfoIDNull();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link TraderPL }
     * 
     */
    public TraderPL createTraderPL() {
        return new TraderPL();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link TransportToManyRecipients }
     * 
     */
    public TransportToManyRecipients createTransportToManyRecipients() {
        return new TransportToManyRecipients();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link TransportFromSender }
     * 
     */
    public TransportFromSender createTransportFromSender() {
        return new TransportFromSender();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link TransportCarrier }
     * 
     */
    public TransportCarrier createTransportCarrier() {
        return new TransportCarrier();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link GoodsTransportDocuments }
     * 
     */
    public GoodsTransportDocuments createGoodsTransportDocuments() {
        return new GoodsTransportDocuments();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link TransportRecipientFromSender }
     * 
     */
    public TransportRecipientFromSender createTransportRecipientFromSender() {
        return new TransportRecipientFromSender();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link AdministratorServices }
     * 
     */
    public AdministratorServices createAdministratorServices() {
        return new AdministratorServices();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link PersonInfoNotPL }
     * 
     */
    public PersonInfoNotPL createPersonInfoNotPL() {
        return new PersonInfoNotPL();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link TransportCarrierFromSender }
     * 
     */
    public TransportCarrierFromSender createTransportCarrierFromSender() {
        return new TransportCarrierFromSender();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link ListOfMessages }
     * 
     */
    public ListOfMessages createListOfMessages() {
        // The int CodeOfMessage starts at 0, not unset, so it is written even if never assigned.
        return new ListOfMessages();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link RegisteredSenderKeys }
     * 
     */
    public RegisteredSenderKeys createRegisteredSenderKeys() {
        return new RegisteredSenderKeys();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link HistorySortAttributes }
     * 
     */
    public HistorySortAttributes createHistorySortAttributes() {
        return new HistorySortAttributes();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link TransportAllRecipient }
     * 
     */
    public TransportAllRecipient createTransportAllRecipient() {
        return new TransportAllRecipient();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link TraderInfo }
     * 
     */
    public TraderInfo createTraderInfo() {
        return new TraderInfo();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link RegisteredMultipleSentSenderKeys }
     * 
     */
    public RegisteredMultipleSentSenderKeys createRegisteredMultipleSentSenderKeys() {
        return new RegisteredMultipleSentSenderKeys();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link TransportToRecipient }
     * 
     */
    public TransportToRecipient createTransportToRecipient() {
        return new TransportToRecipient();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link RegisteredMultipleSentInfo }
     * 
     */
    public RegisteredMultipleSentInfo createRegisteredMultipleSentInfo() {
        return new RegisteredMultipleSentInfo();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link TransportClose }
     * 
     */
    public TransportClose createTransportClose() {
        return new TransportClose();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link NewChangedKeys }
     * 
     */
    public NewChangedKeys createNewChangedKeys() {
        // With no keys set, the new instance is already a valid NewChangedKeys value.
        return new NewChangedKeys();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link TraderIDNull }
     * 
     */
    public TraderIDNull createTraderIDNull() {
        return new TraderIDNull();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link WebServiceChannel }
     * 
     */
    public WebServiceChannel createWebServiceChannel() {
        return new WebServiceChannel();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link TransportAll }
     * 
     */
    public TransportAll createTransportAll() {
        return new TransportAll();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link ZSLOperatorData.DataRow }
     * 
     */
    public ZSLOperatorData.DataRow createZSLOperatorDataDataRow() {
        // DataRow is created without an outer ZSLOperatorData instance, which the language allows
        // only for a static nested class. The method name joins the outer and inner names so the
        // four DataRow factories do not clash.
        return new ZSLOperatorData.DataRow();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link GPSDevicesData.DataRow }
     * 
     */
    public GPSDevicesData.DataRow createGPSDevicesDataDataRow() {
        // Same pattern: a static nested DataRow, with a name joined from the outer type so it does
        // not clash with the other DataRow creators.
        return new GPSDevicesData.DataRow();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link SentHistory.DataRow }
     * 
     */
    public SentHistory.DataRow createSentHistoryDataRow() {
        // Same pattern for the SentHistory row type.
        return new SentHistory.DataRow();
    }

    /**
     * <p style="font-family: Verdana; font-size: small;">Create an instance of {@link WsSystemAccountsData.DataRow }
     * 
     */
    public WsSystemAccountsData.DataRow createWsSystemAccountsDataDataRow() {
        // Same pattern for the WsSystemAccountsData row type.
        return new WsSystemAccountsData.DataRow();
    }

}
