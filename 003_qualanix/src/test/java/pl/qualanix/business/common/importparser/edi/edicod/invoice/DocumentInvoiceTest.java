/*
 * Unmarshals small hand-written EDICOD invoice XML with JAXB straight into DocumentInvoice and
 * checks that decimal allowance values, and line numbers and line counts above 127, come back
 * unchanged. Each test builds its own JAXBContext and reads its own document, so the tests share
 * no state.
 */
package pl.qualanix.business.common.importparser.edi.edicod.invoice;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

/**
 * An EDICOD invoice read from its XML.
 */
public class DocumentInvoiceTest {

    /** A line allowance keeps its decimal amount and an original amount above the byte range. */
    @Test
    public void lineAllowanceKeepsItsAmounts() throws Exception {
        // Only the elements on the path to a single allowance are given, and 500.00 is above 127,
        // the largest signed byte value.
        String xml = "<Document-Invoice><Invoice-Lines><Line><Line-Allowances><Allowance><Percentage>2.5</Percentage>"
                + "<AllowanceAmount>12.50</AllowanceAmount><OriginalAmount>500.00</OriginalAmount></Allowance></Line-Allowances></Line></Invoice-Lines></Document-Invoice>";
        // Unmarshal returns Object, so the cast relies on Document-Invoice being the root element
        // mapped to DocumentInvoice.
        DocumentInvoice invoice = (DocumentInvoice) JAXBContext.newInstance(DocumentInvoice.class).createUnmarshaller().unmarshal(new StringReader(xml));

        // Both get(0) calls rely on the XML holding exactly one Line and one Allowance.
        DocumentInvoice.InvoiceLines.Line.LineAllowances.Allowance allowance = invoice.getInvoiceLines().getLine().get(0).getLineAllowances().getAllowance().get(0);
        // Each amount is compared with a tolerance of 0.001, so 12.50 in the XML equals 12.5 here.
        assertEquals(2.5, allowance.getPercentage(), 0.001);
        assertEquals(12.5, allowance.getAllowanceAmount(), 0.001);
        assertEquals(500, allowance.getOriginalAmount(), 0.001);
    }

    /** An invoice of more than 127 lines keeps the numbers of its lines and their count. */
    @Test
    public void lineNumbersAbove127AreKept() throws Exception {
        // 200 and 130 are both above 127, and TotalLines repeats 200 as the summary count of
        // lines.
        String xml = "<Document-Invoice><Invoice-Lines><Line><Line-Item><LineNumber>200</LineNumber><OrderLineNumber>130</OrderLineNumber></Line-Item></Line>"
                + "</Invoice-Lines><Invoice-Summary><TotalLines>200</TotalLines></Invoice-Summary></Document-Invoice>";
        DocumentInvoice invoice = (DocumentInvoice) JAXBContext.newInstance(DocumentInvoice.class).createUnmarshaller().unmarshal(new StringReader(xml));

        // Reading back 200, and not a wrapped negative value, shows that the line number kept its
        // full range.
        assertEquals(200, invoice.getInvoiceLines().getLine().get(0).getLineItem().getLineNumber());
        assertEquals(130, invoice.getInvoiceLines().getLine().get(0).getLineItem().getOrderLineNumber());
        assertEquals(200, invoice.getInvoiceSummary().getTotalLines());
    }
}
