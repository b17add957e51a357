package pl.qualanix.business.common.importparser.edi.edinet.invoice;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

/**
 * An EDINET invoice read from its XML.
 */
public class InvoiceTest {

    /** The seller's contact phone is kept as sent. */
    @Test
    public void sellerContactPhoneIsKeptAsSent() throws Exception {
        String xml = "<Invoice><InvoiceParty><SellerParty><Contact><Tel>+48 22 123 45 67</Tel></Contact></SellerParty></InvoiceParty></Invoice>";
        Invoice invoice = (Invoice) JAXBContext.newInstance(Invoice.class).createUnmarshaller().unmarshal(new StringReader(xml));

        assertEquals("+48 22 123 45 67", invoice.getInvoiceParty().getSellerParty().getContact().getTel());
    }
}
