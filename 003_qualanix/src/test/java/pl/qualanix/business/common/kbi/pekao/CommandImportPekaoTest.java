/*
 * Reads a camt.052 resource into JAXB classes generated from the bank's schema and maps each
 * transaction to a BankStatementOperation through the command's private prepareMoneyPos. One test
 * checks the mapped fields of a credit and a debit. Another checks that marshalling the document
 * and reading it back leaves the mapping unchanged. The last inspects the JAX-WS port built from
 * the classpath WSDL.
 */
package pl.qualanix.business.common.kbi.pekao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.BindingProvider;

import org.joda.time.LocalDate;
import org.junit.Test;

import com.sun.xml.ws.client.sei.SEIStub;
import com.sun.xml.ws.model.JavaMethodImpl;
import com.sun.xml.ws.model.ParameterImpl;

import pl.qualanix.business.common.banktransfer.BankStatementOperation;
import pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.PekaoCcs00101;
import pl.qualanix.business.common.kbi.pekao.wsdl.ca.std.ccs.pekao.tech.wsdl.ws_001.PekaoCcs00101_Service;
import pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001.AccountReport11;
import pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001.Document;
import pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001.EntryDetails1;
import pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001.EntryTransaction2;
import pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001.ObjectFactory;
import pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.camt_052_001.ReportEntry2;

/**
 * A camt.052.001.02 account report with one credit and one debit entry is read into the JAXB
 * classes and mapped to statement operations by the command's own prepareMoneyPos, the way
 * execute walks the report after the web service call.
 */
public class CommandImportPekaoTest {

    /**
     * The leading slash makes the resource path absolute on the classpath rather than relative to
     * this package.
     */
    private static final String STATEMENT = "/pekao/camt052_two_entries.xml";

    /**
     * A new context per call, built from ObjectFactory, which both unmarshal and the round-trip
     * marshal use.
     */
    private static JAXBContext context() throws JAXBException {
        return JAXBContext.newInstance(ObjectFactory.class);
    }

    @SuppressWarnings("unchecked")
    private static Document unmarshal(StreamSource source) throws JAXBException {
        // The unmarshaller hands the root back wrapped in a JAXBElement, so the cast and getValue
        // unwrap the Document.
        return ((JAXBElement<Document>) context().createUnmarshaller().unmarshal(source)).getValue();
    }

    /**
     * Walks the report with the loops of CommandImportPekao.execute and maps every transaction
     * with the command's prepareMoneyPos.
     */
    private static List<BankStatementOperation> operations(Document report) throws Exception {
        // prepareMoneyPos is private, and the parameter types must match its signature exactly or
        // getDeclaredMethod throws NoSuchMethodException.
        Method prepareMoneyPos = CommandImportPekao.class.getDeclaredMethod("prepareMoneyPos",
                EntryTransaction2.class, String.class, BigDecimal.class, XMLGregorianCalendar.class);
        prepareMoneyPos.setAccessible(true);
        CommandImportPekao command = new CommandImportPekao();

        List<BankStatementOperation> operations = new ArrayList<BankStatementOperation>();
        // Direction, amount and booking date come from the entry, so every transaction under one
        // entry is mapped with the same three values. An entry without details adds no operation.
        for (AccountReport11 pos : report.getBkToCstmrAcctRpt().getRpt()) {
            for (ReportEntry2 reportEntry : pos.getNtry()) {
                for (EntryDetails1 entryDetails : reportEntry.getNtryDtls()) {
                    for (EntryTransaction2 entryTransaction : entryDetails.getTxDtls()) {
                        operations.add((BankStatementOperation) prepareMoneyPos.invoke(command, entryTransaction,
                                reportEntry.getCdtDbtInd().value(), reportEntry.getAmt().getValue(), reportEntry.getBookgDt().getDtTm()));
                    }
                }
            }
        }
        return operations;
    }

    private static Document readStatement() throws Exception {
        try (InputStream in = CommandImportPekaoTest.class.getResourceAsStream(STATEMENT)) {
            return unmarshal(new StreamSource(in));
        }
    }

    @Test
    public void creditAndDebitEntriesBecomeOperations() throws Exception {
        Document report = readStatement();
        // The currency is checked on the raw report because the mapped operation receives only the
        // amount.
        assertEquals("PLN", report.getBkToCstmrAcctRpt().getRpt().get(0).getNtry().get(0).getAmt().getCcy());

        List<BankStatementOperation> operations = operations(report);
        assertEquals(2, operations.size());

        BankStatementOperation credit = operations.get(0);
        assertTrue(credit.isIncome);
        // BigDecimal.equals also compares scale, so the mapped value must keep the two decimals of
        // the report.
        assertEquals(new BigDecimal("1250.50"), credit.value);
        assertEquals("27114020040000300201355387", credit.operationAccountNo);
        assertEquals("Firma Handlowa Sp. z o.o. ul. Dluga 5 00-950 Warszawa", credit.custDetails);
        assertEquals("Zaplata za FV 12/2026 dziekujemy", credit.description);
        assertEquals("TX-CRDT-0001", credit.transaction);
        // isEqual compares the instant only, so the zone or chronology attached to the mapped date
        // does not matter.
        assertTrue(credit.operationDate.isEqual(new LocalDate(2026, 1, 5).toDateTimeAtStartOfDay()));

        BankStatementOperation debit = operations.get(1);
        assertFalse(debit.isIncome);
        assertEquals(new BigDecimal("99.99"), debit.value);
        // No IBAN: the account number comes from Othr/Id.
        assertEquals("12345678901234567890123456", debit.operationAccountNo);
        // With no address parts the name still keeps the separating space, hence the trailing
        // blank in the expected text.
        assertEquals("Dostawca Energii SA ", debit.custDetails);
        assertEquals("Oplata za energie", debit.description);
        assertEquals("TX-DBIT-0002", debit.transaction);
        assertTrue(debit.operationDate.isEqual(new LocalDate(2026, 1, 5).toDateTimeAtStartOfDay()));
    }

    @Test
    public void documentSurvivesMarshalRoundTrip() throws Exception {
        Document report = readStatement();

        // createDocument wraps the report as the root element, so the written XML declares the
        // camt.052.001.02 namespace the assertion looks for.
        Marshaller marshaller = context().createMarshaller();
        StringWriter xml = new StringWriter();
        marshaller.marshal(new ObjectFactory().createDocument(report), xml);
        assertTrue(xml.toString(), xml.toString().contains("urn:iso:std:iso:20022:tech:xsd:camt.052.001.02"));

        // Every field the mapping reads must be equal before and after the round trip, so a field
        // lost or altered by marshalling shows up here. Dates are again compared by instant.
        List<BankStatementOperation> before = operations(report);
        List<BankStatementOperation> after = operations(unmarshal(new StreamSource(new StringReader(xml.toString()))));
        assertEquals(before.size(), after.size());
        for (int i = 0; i < before.size(); i++) {
            assertEquals(before.get(i).isIncome, after.get(i).isIncome);
            assertEquals(before.get(i).value, after.get(i).value);
            assertEquals(before.get(i).operationAccountNo, after.get(i).operationAccountNo);
            assertEquals(before.get(i).custDetails, after.get(i).custDetails);
            assertEquals(before.get(i).description, after.get(i).description);
            assertEquals(before.get(i).transaction, after.get(i).transaction);
            assertTrue(before.get(i).operationDate.isEqual(after.get(i).operationDate));
        }
    }

    /**
     * The service loads pekao/ccs00101_1.wsdl from the classpath and builds the port from it, with
     * the tree's wrapper classes: one JAX-WS makes itself can clash with the tree's, depending on
     * the method order of the start.
     */
    @Test
    public void serviceCreatesPortFromClasspathWsdl() {
        PekaoCcs00101 port = new PekaoCcs00101_Service().getPekaoCcs00101SOAP();
        // The address is the one of the WSDL port, so it is set only when the WSDL was read.
        assertEquals("https://localhost/pekao.ccs.001.01",
                ((BindingProvider) port).getRequestContext().get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY));
        // The port is a JAX-WS dynamic proxy whose handler is an SEIStub. Its model lists every
        // operation with its request and response parameter types.
        for (JavaMethodImpl method : ((SEIStub) Proxy.getInvocationHandler(port)).seiModel.getJavaMethods()) {
            List<ParameterImpl> parameters = new ArrayList<ParameterImpl>(method.getRequestParameters());
            parameters.addAll(method.getResponseParameters());
            for (ParameterImpl parameter : parameters) {
                // getResource with the simple name plus .class finds a class file only beside the
                // class in its package. A wrapper JAX-WS generated in memory returns null and
                // fails with the operation and type named in the message.
                Class<?> type = (Class<?>) parameter.getTypeInfo().type;
                assertNotNull(method.getOperationName() + ": " + type.getName(), type.getResource(type.getSimpleName() + ".class"));
            }
        }
    }
}
