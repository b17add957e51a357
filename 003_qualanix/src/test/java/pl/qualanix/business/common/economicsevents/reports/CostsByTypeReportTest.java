/*
 * Calls CostsByTypeReport.makeResponseRow with one header map holding net, VAT and total values
 * plus social security and tax-free payroll amounts, and checks the amounts in the row it returns.
 * The same map goes in as both of the first two arguments, with an empty map third and true last.
 */
package pl.qualanix.business.common.economicsevents.reports;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

/**
 * A report row of the costs-by-type report.
 */
public class CostsByTypeReportTest {

    /** A one-position event in PLN shows its total with social security and tax-free payroll added. */
    @Test
    public void compoundedTotalIsShownForAHomeCurrencyEvent() throws Exception {
        DestinyMap header = new DestinyMap();
        header.setParam("net_value", new DestinyPrimitive(new BigDecimal("1000.00")));
        header.setParam("vat_value", new DestinyPrimitive(new BigDecimal("0.00")));
        header.setParam("tot_value", new DestinyPrimitive(new BigDecimal("1000.00")));
        header.setParam("social_security_value", new DestinyPrimitive(new BigDecimal("200.00")));
        header.setParam("tax_free_payrol", new DestinyPrimitive(new BigDecimal("50.00")));
        header.setParam("id_currency", new DestinyPrimitive(8589934593L));

        DestinyMap row = new CostsByTypeReport().makeResponseRow(header, header, new DestinyMap(), true);

        // The shown total adds both extras to the document total: 1000.00 + 200.00 + 50.00 =
        // 1250.00, while net stays 1000.00. compareTo is used so that a result with a different
        // scale still passes.
        assertEquals(0, new BigDecimal("1250.00").compareTo(row.getPrimitive("tot_value").asBigDecimal()));
        assertEquals(0, new BigDecimal("1000.00").compareTo(row.getPrimitive("net_value").asBigDecimal()));
    }
}
