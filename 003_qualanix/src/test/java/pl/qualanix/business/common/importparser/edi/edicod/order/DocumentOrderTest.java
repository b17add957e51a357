/*
 * Unmarshals small hand-written EDICOD order XML with JAXB into DocumentOrder and checks three
 * things: phone and fax numbers come back exactly as sent, line numbers and the line count above
 * 127 are kept, and a payment period of 180 days is kept. Each test builds its own JAXBContext and
 * reads one document holding only the elements on the path being checked, so the tests share no
 * state.
 */
package pl.qualanix.business.common.importparser.edi.edicod.order;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

/**
 * An EDICOD order read from its XML.
 */
public class DocumentOrderTest {

    /** Phone and fax numbers of a party and of a line's delivery point are kept as sent. */
    @Test
    public void partyPhoneAndFaxAreKeptAsSent() throws Exception {
        // Three formats are used (spaces with a plus sign, a leading zero, bare digits), so any
        // numeric conversion would alter at least one of them.
        String xml = "<Document-Order><Order-Parties><Buyer><PhoneNumber>+48 22 123 45 67</PhoneNumber></Buyer>"
                + "<DeliveryPoint><Fax>0221234568</Fax></DeliveryPoint></Order-Parties><Order-Lines><Line><Line-Parties><DeliveryPoint>"
                + "<PhoneNumber>48221234567</PhoneNumber></DeliveryPoint></Line-Parties></Line></Order-Lines></Document-Order>";
        // Unmarshal returns Object, so the cast relies on Document-Order being the root element
        // mapped to DocumentOrder.
        DocumentOrder order = (DocumentOrder) JAXBContext.newInstance(DocumentOrder.class).createUnmarshaller().unmarshal(new StringReader(xml));

        assertEquals("+48 22 123 45 67", order.getOrderParties().getBuyer().getPhoneNumber());
        assertEquals("0221234568", order.getOrderParties().getDeliveryPoint().getFax());
        // The delivery point under a line's parties is reached through different nested classes
        // than the delivery point under the order's parties.
        assertEquals("48221234567", order.getOrderLines().getLine().get(0).getLineParties().getDeliveryPoint().getPhoneNumber());
    }

    /** An order of more than 127 lines keeps the numbers of its lines and their count. */
    @Test
    public void lineNumbersAbove127AreKept() throws Exception {
        // Each number gets its own value above 127, so a mapping that swapped two of the fields
        // would also fail.
        String xml = "<Document-Order><Order-Lines><Line><Line-Item><LineNumber>200</LineNumber><SubLineNumber>130</SubLineNumber>"
                + "<BuyerLineNumber>300</BuyerLineNumber></Line-Item></Line></Order-Lines><Order-Summary><TotalLines>200</TotalLines></Order-Summary></Document-Order>";
        DocumentOrder order = (DocumentOrder) JAXBContext.newInstance(DocumentOrder.class).createUnmarshaller().unmarshal(new StringReader(xml));

        DocumentOrder.OrderLines.Line.LineItem item = order.getOrderLines().getLine().get(0).getLineItem();
        assertEquals(200, item.getLineNumber());
        assertEquals(130, item.getSubLineNumber());
        assertEquals(300, item.getBuyerLineNumber());
        assertEquals(200, order.getOrderSummary().getTotalLines());
    }

    /** Payment terms of more than 127 days are kept. */
    @Test
    public void paymentTermsAbove127DaysAreKept() throws Exception {
        // PeriodType D comes with 180 periods; only the number of periods is asserted.
        String xml = "<Document-Order><Order-Header><Payment><PaymentTerms><PeriodType>D</PeriodType><PeriodsNumber>180</PeriodsNumber>"
                + "</PaymentTerms></Payment></Order-Header></Document-Order>";
        DocumentOrder order = (DocumentOrder) JAXBContext.newInstance(DocumentOrder.class).createUnmarshaller().unmarshal(new StringReader(xml));

        assertEquals(180, order.getOrderHeader().getPayment().getPaymentTerms().getPeriodsNumber());
    }
}
