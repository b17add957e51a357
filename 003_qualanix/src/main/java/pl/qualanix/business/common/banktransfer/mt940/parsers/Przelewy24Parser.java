/*
 * Turns an XML export into one bank statement, where each "tr" element becomes one operation. The
 * text is re-encoded as ISO-8859-2 bytes and parsed with DOM, with external entities and entity
 * expansion turned off. In each row, "dp" gives the date, "ty" the description, "kw" the signed
 * amount and "fo" the transaction, and six further child elements are joined with spaces into the
 * customer details. A row whose date cannot be parsed is dropped. A negative amount is stored as a
 * positive value with isIncome set to false.
 */
package pl.qualanix.business.common.banktransfer.mt940.parsers;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.joda.time.DateTime;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import pl.qualanix.business.common.banktransfer.BankStatement;
import pl.qualanix.business.common.banktransfer.BankStatementOperation;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class Przelewy24Parser extends BankTransferParser {

    @Override
    public List<BankStatement> parse(String text) throws DestinyGlobalException {
        Document doc = null;
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // do not resolve external entities from uploaded files
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbFactory.setExpandEntityReferences(false);
            DocumentBuilder dBuilder;
            dBuilder = dbFactory.newDocumentBuilder();
            // The bytes are produced in ISO-8859-2, the same charset that getEncoding reports for
            // this parser.
            doc = dBuilder.parse(new ByteArrayInputStream(text.getBytes("ISO-8859-2")));
        } catch (ParserConfigurationException | IOException | SAXException e) {
            // Any configuration, I/O or XML syntax error ends up as this one
            // DestinyGlobalException with a fixed message. The caught exception is not passed on.
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Nieprawidłowy plik xml"));
        }
        doc.getDocumentElement().normalize();
        // getElementsByTagName returns every "tr" element at any depth, in document order, and not
        // only the children of the root.
        NodeList transactionList = doc.getElementsByTagName("tr");
        List<BankStatement> bankStatements = new ArrayList<BankStatement>();
        BankStatement bankStatement = new BankStatement();

        // SimpleDateFormat is lenient by default, and parse reads only a leading date, so any text
        // after yyyy-MM-dd is ignored.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < transactionList.getLength(); i++) {
            Node transaction = transactionList.item(i);
            if (transaction.getNodeType() == Node.ELEMENT_NODE) {
                Element element = (Element) transaction;
                // Each child lookup takes the first descendant with that tag name. If "dp" or any
                // later tag is missing, item(0) returns null and the call on it throws.
                String dataPrzyjecia = element.getElementsByTagName("dp").item(0).getTextContent();
                DateTime operationDate;
                try {
                    operationDate = new DateTime(format.parse(dataPrzyjecia));
                } catch (ParseException e) {
                    // A row whose "dp" text is not a date is skipped quietly, and the remaining
                    // rows are still read.
                    continue;
                }
                BankStatementOperation statementOperation = new BankStatementOperation();
                statementOperation.description = element.getElementsByTagName("ty").item(0).getTextContent();
                // new BigDecimal needs a dot as the decimal separator. Text such as "12,50" throws
                // NumberFormatException, which is not caught here.
                statementOperation.value = new BigDecimal(element.getElementsByTagName("kw").item(0).getTextContent());
                statementOperation.custDetails = element.getElementsByTagName("kl").item(0).getTextContent() + " "
                        + element.getElementsByTagName("ad").item(0).getTextContent() + " "
                        + element.getElementsByTagName("ko").item(0).getTextContent() + " "
                        + element.getElementsByTagName("mi").item(0).getTextContent() + " "
                        + element.getElementsByTagName("kr").item(0).getTextContent() + " "
                        + element.getElementsByTagName("em").item(0).getTextContent();
                statementOperation.idCustomer = new DestinyPrimitive(Customer.DETALISTA);
                // For example, "-15.00" becomes 15.00 with isIncome set to false. An amount of
                // zero counts as income.
                if (statementOperation.value.compareTo(BigDecimal.ZERO) < 0) {
                    statementOperation.isIncome = false;
                    statementOperation.value = statementOperation.value.negate();
                } else {
                    statementOperation.isIncome = true;
                }
                statementOperation.operationDate = operationDate;
                statementOperation.transaction = element.getElementsByTagName("fo").item(0).getTextContent();
                bankStatement.operations.add(statementOperation);
            }
        }
        bankStatements.add(bankStatement);
        return bankStatements;
    }

    @Override
    public String getEncoding() {
        return "ISO-8859-2";
    }

    @Override
    public boolean checkOperationDates() {
        return false;
    }

}
