/*
 * Checks how three bank-specific MT940 parsers read the :86: line of one operation. One takes the
 * customer details when empty subfields follow the filled one, one joins the counterparty account
 * from two subfields, and one takes the operation name from an entry that continues on the next
 * line.
 */
package pl.qualanix.business.common.banktransfer.mt940.parsers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Reading the :86: section of one MT940 operation: subfields, the counterparty account and the
 * operation name.
 */
public class Mt940ParserTest {

    @Test
    public void emptySubfieldStaysEmpty() {
        String operation = ":61:2401150115C100,00NTRFNONREF\n"
                + ":86:<00PRZELEW<20Zaplata FV 1/2024<27JAN KOWALSKI<28<29<38PL61109010140000071219812874\n";

        // Subfields 28 and 29 are empty and directly followed by the next marker. The expected
        // result is the subfield 27 text alone, with trim dropping any padding the parser leaves.
        assertEquals("JAN KOWALSKI", new AliorParser().getCustDetails(operation).trim());
    }

    @Test
    public void raiffeisenAccountHoldsOnlyAccountDigits() {
        String operation = ":61:2401150115C100,00NTRFNONREF\n"
                + ":86:152>00PRZELEW>20Zaplata FV 1/2024>3010201026>310000123456789012>32JAN KOWALSKI\n";

        // Subfield 30 carries 10201026 and subfield 31 carries 0000123456789012. The expected
        // 24-digit account is the two joined with no separator and without the subfield 32 name.
        assertEquals("102010260000123456789012", new RaiffeisenPolbankParser().getOperationAccount(operation));
    }

    @Test
    public void creditAgricoleNameIsReadFromSection86() {
        String operation = ":61:2401150115C000000100,00NTRFNONREF\n"
                + ":86:020>00PRZELEW ZEWNETRZNY\n"
                + ";Zaplata FV 1/2024;\n";

        // The name is the rest of the :86: line after the 00 marker, so the title on the next
        // line, wrapped in semicolons, must not be appended.
        assertEquals("PRZELEW ZEWNETRZNY", new CreditAgricoleParser().getOperationName(operation));
    }
}
