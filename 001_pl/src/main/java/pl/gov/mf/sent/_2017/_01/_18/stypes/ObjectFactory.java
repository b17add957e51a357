/*
 * Provides one factory method per XML type of this package, so JAXB can build objects while
 * reading XML and callers can build request trees by hand. Each method calls a no-argument
 * constructor and returns a new object. The factory keeps no state, so two calls never share an
 * instance. The shown binding classes start with every field null. Callers fill them through
 * setters before marshalling, and each class writes its elements in its declared propOrder.
 */
package pl.gov.mf.sent._2017._01._18.stypes;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * JAXB instantiates the registry through this public no-argument constructor; it has no fields
     * to set up.
     */
    public ObjectFactory() {
    }

    public Trader createTrader() {
        return new Trader();
    }

    public TransportSender createTransportSender() {
        return new TransportSender();
    }

    public GoodsInformationForTrader createGoodsInformationForTrader() {
        return new GoodsInformationForTrader();
    }

    public ResponseAddress createResponseAddress() {
        return new ResponseAddress();
    }

    public Statements createStatements() {
        return new Statements();
    }

    public MeansOfTransport createMeansOfTransport() {
        return new MeansOfTransport();
    }

    public GoodsTransportDocuments createGoodsTransportDocuments() {
        return new GoodsTransportDocuments();
    }

    public SystemInfo createSystemInfo() {
        return new SystemInfo();
    }

    public TraderInfoIDNull createTraderInfoIDNull() {
        return new TraderInfoIDNull();
    }

    public TransportAll createTransportAll() {
        return new TransportAll();
    }

    public TraderPL createTraderPL() {
        return new TraderPL();
    }

    /**
     * Person details come in three separate types: Person takes PersonInfo, PersonPL takes
     * PersonInfoPL and PersonNotPL takes PersonInfoNotPL. Create the one that matches the
     * enclosing class's setter.
     */
    public PersonInfoPL createPersonInfoPL() {
        return new PersonInfoPL();
    }

    public NewChangedKeys createNewChangedKeys() {
        return new NewChangedKeys();
    }

    public GoodsInformationForDriver createGoodsInformationForDriver() {
        return new GoodsInformationForDriver();
    }

    public TransportClose createTransportClose() {
        return new TransportClose();
    }

    public GenerateNewKeys createGenerateNewKeys() {
        return new GenerateNewKeys();
    }

    public ListOfMessages createListOfMessages() {
        return new ListOfMessages();
    }

    public Compliance createCompliance() {
        return new Compliance();
    }

    public TraderIDNull createTraderIDNull() {
        return new TraderIDNull();
    }

    public GoodsInformation createGoodsInformation() {
        return new GoodsInformation();
    }

    public ExitFromPoland createExitFromPoland() {
        return new ExitFromPoland();
    }

    public TransportCarrierFromSender createTransportCarrierFromSender() {
        return new TransportCarrierFromSender();
    }

    public RegisteredRecipientKeys createRegisteredRecipientKeys() {
        return new RegisteredRecipientKeys();
    }

    public CancelOfTransport createCancelOfTransport() {
        return new CancelOfTransport();
    }

    public RegisteredCarrierKeys createRegisteredCarrierKeys() {
        return new RegisteredCarrierKeys();
    }

    public TransportFromSender createTransportFromSender() {
        return new TransportFromSender();
    }

    /**
     * Address and AddressPL are distinct types: Person, PersonNotPL and Trader take Address, while
     * PersonPL takes AddressPL.
     */
    public Address createAddress() {
        return new Address();
    }

    public TransportCarrierFromRecipient createTransportCarrierFromRecipient() {
        return new TransportCarrierFromRecipient();
    }

    public Person createPerson() {
        return new Person();
    }

    public TransportRecipient createTransportRecipient() {
        return new TransportRecipient();
    }

    public RouteFromPoland createRouteFromPoland() {
        return new RouteFromPoland();
    }

    public EmailChannel createEmailChannel() {
        return new EmailChannel();
    }

    public WebServiceChannel createWebServiceChannel() {
        return new WebServiceChannel();
    }

    /**
     * RegisteredInfo and SourceDocumentInfo share creator, SentId and source-document fields.
     * RegisteredInfo marks all eight of its elements required, and SourceDocumentInfo marks none
     * of its six.
     */
    public RegisteredInfo createRegisteredInfo() {
        return new RegisteredInfo();
    }

    public TraderInfo createTraderInfo() {
        return new TraderInfo();
    }

    public Route createRoute() {
        return new Route();
    }

    public PersonPL createPersonPL() {
        return new PersonPL();
    }

    public AddressPL createAddressPL() {
        return new AddressPL();
    }

    public RouteToPoland createRouteToPoland() {
        return new RouteToPoland();
    }

    /**
     * The key holders nest by role: sender keys hold sender, recipient and carrier keys; recipient
     * keys hold recipient and carrier keys; carrier keys hold only the carrier key.
     */
    public RegisteredSenderKeys createRegisteredSenderKeys() {
        return new RegisteredSenderKeys();
    }

    public EntranceToPoland createEntranceToPoland() {
        return new EntranceToPoland();
    }

    public TraderInfoPL createTraderInfoPL() {
        return new TraderInfoPL();
    }

    public PersonInfoNotPL createPersonInfoNotPL() {
        return new PersonInfoNotPL();
    }

    public PersonNotPL createPersonNotPL() {
        return new PersonNotPL();
    }

    public SourceDocumentInfo createSourceDocumentInfo() {
        return new SourceDocumentInfo();
    }

    public PersonInfo createPersonInfo() {
        return new PersonInfo();
    }
}
