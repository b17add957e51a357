/*
 * Turns a comma-separated PayPal export into a single BankStatement. Each data row is mapped by
 * column position into a DestinyMap. A row whose link column names the id of another row becomes
 * an in-transit operation that points to that row. Other rows become ordinary operations, and
 * their non-zero fee column is summed per currency and day into positive and negative totals.
 * After the row operations come one positive-total operation per bucket and then one
 * negative-total operation per bucket. No account or statement number is set.
 */
package pl.qualanix.business.common.banktransfer.mt940.parsers;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.joda.time.DateTime;

import pl.qualanix.business.common.banktransfer.BankStatement;
import pl.qualanix.business.common.banktransfer.BankStatementOperation;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.text.CustomCsvUtils;

public class PayPalParser extends BankTransferParser {

    @Override
    public List<BankStatement> parse(String text) throws DestinyGlobalException {

        List<String[]> lines = new ArrayList<>();

        // Each line is split on its own, so a quoted field that spans a line break is not joined
        // back together.
        CustomCsvUtils csvUtil = new CustomCsvUtils();
        csvUtil.setSeparator(',');

        try (Scanner scanner = new Scanner(text)) {
            while (scanner.hasNextLine()) {
                lines.add(csvUtil.toStringArray(scanner.nextLine()));
            }
        }

        // Column 0 must be in month/day/year form. A parse failure becomes a
        // DestinyGlobalException that quotes the raw cell.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");

        DestinyArray transactions = DestinyArray.getNew();

        for (String[] line : lines) {
            // Skips empty rows and the first line, which is treated as a header. Every other row
            // needs at least 18 columns.
            if (!(line.length <= 0 || lines.indexOf(line) == 0)) {

                DestinyMap mapLine = DestinyMap.getNew();

                try {
                    mapLine.setParam("operation_date", new DestinyPrimitive(new DateTime(format.parse(line[0]))));
                } catch (ParseException e) {
                    throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Nieprawidłowa data " + line[0]));
                }
                // Ordinary and non-breaking spaces are removed so that grouped amounts can be read
                // as decimals.
                mapLine.setParam("value", new DestinyPrimitive(line[5].replaceAll(" ", "").replaceAll("\u00A0", "")));
                mapLine.setParam("net_value", new DestinyPrimitive(line[7].replaceAll(" ", "").replaceAll("\u00A0", "")));
                mapLine.setParam("transaction", new DestinyPrimitive(line[9]));
                mapLine.setParam("transaction_link", new DestinyPrimitive(line[17]));
                mapLine.setParam("currency", new DestinyPrimitive(line[4]));
                // The customer text is column 11 followed by column 10, separated by a space.
                mapLine.setParam("cust_details", new DestinyPrimitive(line[11] + " " + line[10]));
                mapLine.setParam("description", new DestinyPrimitive(line[3] + " " + line[16]));
                mapLine.setParam("percentage", new DestinyPrimitive(line[6].replaceAll(" ", "").replaceAll("\u00A0", "")));

                transactions.add(mapLine);
            }
        }

        List<BankStatement> bankStatements = new ArrayList<>();
        BankStatement bankStatement = new BankStatement();

        // Fee buckets keyed by currency and day, one list for positive fees and one for negative.
        // Each bucket holds a running 'percentage' total.
        DestinyArray dailyPositivePercentage = DestinyArray.getNew();
        DestinyArray dailyNegativePercentage = DestinyArray.getNew();

        for (int i = 0; i < transactions.size(); i++) {
            // A row whose transaction_link matches another row's transaction id is emitted as a
            // linked in-transit operation. Rows without such a match take the branch below.
            if (!isBaseOperation(transactions, transactions.getMap(i))) {
                bankStatement.operations.add(getCurrencyOperation(transactions, transactions.getMap(i)));
            } else {
                BankStatementOperation statementOperation = new BankStatementOperation();

                statementOperation.description = transactions.getMap(i).getPrimitiveAsString("description");
                statementOperation.value = transactions.getMap(i).getDecimal("value").getValue();
                statementOperation.custDetails = transactions.getMap(i).getPrimitiveAsString("cust_details");
                statementOperation.idCustomer = new DestinyPrimitive(Customer.DETALISTA);
                statementOperation.operationDate = transactions.getMap(i).getPrimitive("operation_date").asDateTime();
                statementOperation.transaction = transactions.getMap(i).getPrimitiveAsString("transaction");
                statementOperation.currency = transactions.getMap(i).getPrimitiveAsString("currency");
                // The sign decides direction, and the stored value is always the magnitude; a
                // value of -20.00 becomes an expense of 20.00.
                if (statementOperation.value.compareTo(BigDecimal.ZERO) < 0) {
                    statementOperation.isIncome = false;
                    statementOperation.value = statementOperation.value.negate();
                } else {
                    statementOperation.isIncome = true;
                }

                // Only rows handled in this branch add to fee buckets. A blank or zero fee is
                // ignored.
                if (transactions.getMap(i).getPrimitive("percentage").hasValue() && !transactions.getMap(i).getDecimal("percentage").isEqualZero()) {
                    DestinyDecimal percentage = transactions.getMap(i).getDecimal("percentage");

                    DestinyMap dailyPercentage = DestinyMap.getNew();
                    dailyPercentage.setParam("currency", new DestinyPrimitive(statementOperation.currency));
                    dailyPercentage.setParam("day", new DestinyPrimitive(statementOperation.operationDate));

                    if (percentage.biggerThan(DestinyDecimal.ZERO)) {

                        // getRowWithMap looks for an existing bucket using the currency and day
                        // map. If none is found, a new bucket starts with this fee; otherwise the
                        // fee is added to the bucket's total.
                        DestinyMap currentPercentage = dailyPositivePercentage.getRowWithMap(dailyPercentage);

                        if (currentPercentage == null || currentPercentage.isNull()) {
                            dailyPercentage.setParam("percentage", new DestinyPrimitive(percentage));
                            dailyPositivePercentage.add(dailyPercentage);
                        } else {
                            currentPercentage.setParam("percentage", new DestinyPrimitive(currentPercentage.getDecimal("percentage").add(percentage)));
                        }
                    } else {
                        // Negative fees are summed as magnitudes, so fees of -1.50 and -0.50 on
                        // the same day and currency give one bucket of 2.00.
                        percentage = percentage.positive();

                        DestinyMap currentPercentage = dailyNegativePercentage.getRowWithMap(dailyPercentage);

                        if (currentPercentage == null || currentPercentage.isNull()) {
                            dailyPercentage.setParam("percentage", new DestinyPrimitive(percentage));
                            dailyNegativePercentage.add(dailyPercentage);
                        } else {
                            currentPercentage.setParam("percentage", new DestinyPrimitive(currentPercentage.getDecimal("percentage").add(percentage)));
                        }
                    }

                }

                bankStatement.operations.add(statementOperation);
            }
        }

        // Each positive bucket becomes an income operation flagged isPercentage, with no
        // description or customer.
        for (int i = 0; i < dailyPositivePercentage.size(); i++) {
            BankStatementOperation statementOperation = new BankStatementOperation();

            statementOperation.isPercentage = true;
            statementOperation.operationDate = dailyPositivePercentage.getMap(i).getPrimitive("day").asDateTime();
            statementOperation.value = dailyPositivePercentage.getMap(i).getDecimal("percentage").getValue();
            statementOperation.currency = dailyPositivePercentage.getMap(i).getPrimitiveAsString("currency");
            statementOperation.isIncome = true;

            bankStatement.operations.add(statementOperation);
        }

        // Each negative bucket becomes an expense operation for its summed magnitude.
        for (int i = 0; i < dailyNegativePercentage.size(); i++) {
            BankStatementOperation statementOperation = new BankStatementOperation();

            statementOperation.isPercentage = true;
            statementOperation.operationDate = dailyNegativePercentage.getMap(i).getPrimitive("day").asDateTime();
            statementOperation.value = dailyNegativePercentage.getMap(i).getDecimal("percentage").getValue();
            statementOperation.currency = dailyNegativePercentage.getMap(i).getPrimitiveAsString("currency");
            statementOperation.isIncome = false;

            bankStatement.operations.add(statementOperation);
        }

        bankStatements.add(bankStatement);

        return bankStatements;
    }

    /**
     * The linked row's currency is shown in parentheses when that row has one, for example
     * 'Dotyczy transakcji(USD): <link> . <description>'. Otherwise the parentheses are left out.
     */
    private BankStatementOperation getCurrencyOperation(DestinyArray transactions, DestinyMap transaction) throws DestinyGlobalException {
        BankStatementOperation statementOperation = new BankStatementOperation();

        DestinyMap baseTransaction = transactions.getRowWithParamValue("transaction", transaction.getPrimitive("transaction_link"));

        String baseCurrency = "";

        if (baseTransaction != null && baseTransaction.hasParameter("currency")) {
            baseCurrency = "(" + baseTransaction.getPrimitiveAsString("currency") + ")";
        }

        statementOperation.description = "Dotyczy transakcji" + baseCurrency + ": " + transaction.getPrimitiveAsString("transaction_link") + " . " + transaction.getPrimitiveAsString("description");
        statementOperation.value = transaction.getDecimal("value").getValue();
        statementOperation.operationDate = transaction.getPrimitive("operation_date").asDateTime();
        statementOperation.transaction = transaction.getPrimitiveAsString("transaction");
        statementOperation.currency = transaction.getPrimitiveAsString("currency");
        if (statementOperation.value.compareTo(BigDecimal.ZERO) < 0) {
            statementOperation.isIncome = false;
            statementOperation.value = statementOperation.value.negate();
        } else {
            statementOperation.isIncome = true;
        }

        // Marks every linked operation as in transit, unlike the ordinary operations.
        statementOperation.isInTransit = true;

        return statementOperation;
    }

    /**
     * Returns false only when the lookup finds a non-empty row whose transaction id equals this
     * row's link.
     */
    private boolean isBaseOperation(DestinyArray transactions, DestinyMap transaction) {
        DestinyMap baseOperation = transactions.getRowWithParamValue("transaction", transaction.getPrimitive("transaction_link"));

        if (baseOperation != null && baseOperation.size() > 0) {
            return false;
        }

        return true;
    }

    @Override
    public String getEncoding() {
        return "UTF-8";
    }

    /**
     * Returns false, whereas the MT940 parsers return true.
     */
    @Override
    public boolean checkOperationDates() {
        return false;
    }
}
