/*
 * Exercises the order-to-SENT path without a real database. In-memory tables answer the lookups,
 * CommandGenerateAndSendPuescSent fills a position from an order, a customer and the company, and
 * SentOrderBuilder turns that position into a SENT100. The SENT100 is then marshalled and parsed
 * back before its fields are checked. A second test checks the recipient and carrier flags set
 * from the shipped document types. A third checks that a transport block fills the position's
 * loading and unloading places.
 */
package pl.qualanix.plugin.puesc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pl.qualanix.plugin.puesc.InMemoryTables.row;

import java.math.BigDecimal;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;

import lanretia.XSCompiler;
import pl.gov.mf.sent._2017._12._08.sent_100.SENT100;
import pl.gov.mf.sent._2017._12._08.stypes.GeoAddressPL;
import pl.gov.mf.sent._2017._12._08.stypes.TransportAllSender;
import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.documents.OrderSaleDoc;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.plugin.puesc.sent.command.CommandGenerateAndSendPuescSent;
import pl.qualanix.plugin.puesc.sent.option.PuescSentHeader;
import pl.qualanix.plugin.puesc.sent.option.PuescSentPos;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentDocumentType;
import pl.qualanix.plugin.puesc.webservice.WebservicePuescConfiguration;

/**
 * Builds a SENT_100 from a sales order the way CommandGenerateAndSendPuescSent does and
 * marshals it, and gives the SENT header the recipient or carrier role by the order's type. The
 * database is an in-memory executor that answers each select with the rows registered for its table.
 */
public class SentOrderBuilderTest {

    /**
     * Each test registers its own tables, since JUnit creates a new instance per test.
     */
    private final InMemoryTables db = new InMemoryTables();

    @After
    public void resetConfiguration() {
        // The configuration is a static singleton. Clearing it keeps one test's settings from
        // leaking into the next.
        WebservicePuescConfiguration.instance = null;
    }

    @Test
    public void sent100FromOrderMarshals() throws Exception {
        WebservicePuescConfiguration.instance = new WebservicePuescConfiguration("WebservicePuescConfiguration-test");
        // Only the response URL is registered; nothing in these tests contacts the ASK server.
        WebservicePuescConfiguration.instance.registerParam("ask_response_url", "http://127.0.0.1:8099/ask_resp");

        db.table("country", row("id", 1, "code_iso", "PL"));
        db.table("sys_const_item", row("id", 7, "value", "2261011"));
        // This row carries a SEAP id, so getSentSenderBox finds it. Its user is the response
        // channel username asserted at the end.
        db.table("sys_sender_box", row("id", 3, "user", "puesc.user", "puesc_id_seap", "SEAP123"));
        db.table("sys_user", row("id", 9, "first_name", "Jan", "last_name", "Kowalski"));
        // The address text is split into street and house number, as the loading-place assertion
        // for the street shows. Province 7 points at the sys_const_item row whose value is
        // asserted as the TERC code.
        db.table("logistic_place", row("id", 11, "address", "Portowa 12", "post_office", "Gdańsk", "post_code", "80-001",
            "id_country", 1, "id_sys_const_list-province", 7, "latitude", "54.3520123456789", "longitude", "18.6466384"));
        // Two order lines of 1000 and 500 produce the single goods entry of 1500 checked below.
        db.table("order_sale_pos", row("id", 21, "quantity", 1000, "id_vat_rate", 8589934593L),
            row("id", 22, "quantity", 500, "id_vat_rate", 8589934593L));

        DestinyExecutor executor = db.executor();
        DestinyUserContext context = DestinyUserContext.simpleContext(null, executor);

        OrderSaleDoc order = new OrderSaleDoc(row("id", 5, "id_logistic_place-loading", 11,
            "loading_date", new DateTime(2026, 3, 5, 8, 0)), executor);
        // The post code carries a trailing space, and the assertion shows it trimmed in the built
        // message.
        Customer customer = new Customer(row("id", 6, "full_name", "Odbiorca Sp. z o.o.", "tin", "5250001009",
            "address", "Długa 5A", "post_office", "Warszawa", "post_code", "00-001 ", "id_country", 1,
            "id_sys_const_list-province", 7), executor);
        DestinyArray companyAddress = new DestinyArray();
        companyAddress.addMapParam(row("street", "Polna", "house_no", "1", "post_code", "60-100", "post_city", "Poznań", "id_country", 1));
        // The anonymous subclass sets paramValues in an instance initializer, so the company data
        // comes from this row instead of a lookup.
        SysConfigCompany company = new SysConfigCompany(executor) {
            {
                paramValues = row("full_name", "Nadawca S.A.", "tin", "7770001234", "address", companyAddress);
            }
        };

        PuescSentHeader header = new PuescSentHeader(row("id", 4, "id_sys_user", 9), executor);
        // The position gets its header, creation time and SENT100 type here. The document number
        // is set next, before the command copies the order data in.
        PuescSentPos sentPos = new PuescSentPos(context, header, new DestinyPrimitive(DateTime.now()), SysConstSentDocumentType.SENT100);
        sentPos.setDocumentSelfNumber(new DestinyPrimitive("SENT/5/2026"));
        CommandGenerateAndSendPuescSent.getSenderInformationSentPos(context, order, customer, company, sentPos);

        SENT100 sent100 = SentOrderBuilder.buildSent100(context, sentPos);
        // Marshalling and parsing back checks that the object survives XSCompiler in both
        // directions, not just the builder's output.
        String xml = new XSCompiler().Generate(SENT100.class, sent100);
        SENT100 parsed = new XSCompiler().GenerateFromXS(xml, SENT100.class);

        assertEquals("Nadawca S.A.", parsed.getGoodsSender().getTraderInfo().getTraderName());
        assertEquals("Polna", parsed.getGoodsSender().getTraderAddress().getStreet());
        assertEquals("PL", parsed.getGoodsSender().getTraderAddress().getCountry());
        assertEquals("Długa", parsed.getGoodsRecipient().getTraderAddress().getStreet());
        assertEquals("5A", parsed.getGoodsRecipient().getTraderAddress().getHouseNumber());
        assertEquals("00-001", parsed.getGoodsRecipient().getTraderAddress().getPostalCode());
        assertEquals("5250001009", parsed.getGoodsRecipient().getTraderInfo().getTraderIdentityNumber());
        // compareTo is used instead of equals because BigDecimal.equals also compares scale.
        assertEquals(0, new BigDecimal("1500").compareTo(parsed.getGoodsInformation().get(0).getAmountOfGoods()));
        assertEquals("2710", parsed.getGoodsInformation().get(0).getCodeCnClassification());
        assertEquals("3", parsed.getGoodsInformation().get(0).getVATRate());
        assertEquals("Portowa", parsed.getTransport().getPlaceOfLoading().getStreet());
        assertEquals("2261011", parsed.getTransport().getPlaceOfLoading().getCodeTERC());
        // toXMLFormat prints only a date, so the planned start carries no time part.
        assertEquals("2026-03-05", parsed.getTransport().getPlannedStartCarriageDate().toXMLFormat());
        assertEquals("SENT/5/2026", parsed.getDocumentId());
        assertEquals("Jan", parsed.getStatements().getFirstName());
        assertEquals("Kowalski", parsed.getStatements().getLastName());
        assertTrue(parsed.getStatements().isStatement1());
        // These two values come from the configuration and the sender box, through
        // getAskResponseURL and getWebserviceUsername.
        assertEquals("http://127.0.0.1:8099/ask_resp", parsed.getResponseAddress().getWebServiceChannel().getUrlAddress());
        assertEquals("puesc.user", parsed.getResponseAddress().getWebServiceChannel().getUsername());
    }

    @Test
    public void shippedOrderTypesGiveTheRecipientAndCarrierRoles() throws Exception {
        // Uses the document_type rows the program ships, so the roles follow the real type data.
        db.shipped("document_type");
        DestinyExecutor executor = db.executor();
        PuescSentHeader header = new PuescSentHeader(row("id", 4), executor);
        OrderSaleDoc order = new OrderSaleDoc(row("id", 5), executor);

        order.setDocumentType(new DocumentType(db.rows("document_type").getMapParam(String.valueOf(DocumentType.INTERNAL_ORDER)), executor));
        // The same header is reused, and the second set of assertions shows that setRole also
        // clears the role the first call set.
        CommandGenerateAndSendPuescSent.setRole(order, header);
        assertTrue(header.isRecipient().asBoolean());
        assertFalse(header.isCarrier().asBoolean());

        order.setDocumentType(new DocumentType(db.rows("document_type").getMapParam(String.valueOf(DocumentType.IRANSPORT_ORDER)), executor));
        CommandGenerateAndSendPuescSent.setRole(order, header);
        assertTrue(header.isCarrier().asBoolean());
        assertFalse(header.isRecipient().asBoolean());
    }

    @Test
    public void transportBlockFillsLoadingAndUnloadingPlaces() throws Exception {
        XMLGregorianCalendar date = DatatypeFactory.newInstance().newXMLGregorianCalendar("2026-03-05T08:00:00");
        TransportAllSender transport = new TransportAllSender();
        transport.setPlannedStartCarriageDate(date);
        transport.setStartTransportDate(date);
        transport.setPlaceOfLoading(place("Portowa", "12", null, "80-001", "Gdańsk"));
        transport.setPlaceOfDelivery(place("Długa", "5", "3", "00-001", "Warszawa"));

        // The position is built with no context; only the setter and the place readers are used.
        PuescSentPos sentPos = new PuescSentPos(null, db.executor());
        sentPos.setTransportAllSender(transport);

        assertEquals("Portowa", sentPos.placeOfLoading().street().asString());
        assertEquals("80-001", sentPos.placeOfLoading().postCode().asString());
        assertEquals("Długa", sentPos.placeOfUnloading().street().asString());
        // House number 5 and flat 3 come back joined as 5/3 in the single house number field.
        assertEquals("5/3", sentPos.placeOfUnloading().houseNo().asString());
    }

    /**
     * Coordinates are the same for every place built here, since only the address fields are
     * checked.
     */
    private static GeoAddressPL place(String street, String house, String flat, String postCode, String city) {
        GeoAddressPL address = new GeoAddressPL();
        address.setStreet(street);
        address.setHouseNumber(house);
        address.setFlatNumber(flat);
        address.setPostalCode(postCode);
        address.setCity(city);
        address.setLatitude(new BigDecimal("52.2297"));
        address.setLongitude(new BigDecimal("21.0122"));
        return address;
    }
}
