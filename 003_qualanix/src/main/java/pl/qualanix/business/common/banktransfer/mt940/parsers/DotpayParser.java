/*
 * Reads a semicolon-separated export line by line and turns its rows into operations of a single
 * BankStatement. Rows are filtered by the status in column 6 and the type in column 5, and
 * operation dates are exempt from checking.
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
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.text.CustomCsvUtils;

public class DotpayParser extends BankTransferParser {

    @Override
    public List<BankStatement> parse(String text) throws DestinyGlobalException {

        List<String[]> lines = new ArrayList<>();

        CustomCsvUtils csvUtil = new CustomCsvUtils();
        csvUtil.setSeparator(';');

        try(Scanner scanner = new Scanner(text)) {

            while(scanner.hasNextLine()) {
                lines.add(csvUtil.toStringArray(scanner.nextLine()));
            }
        }

        List<BankStatement> bankStatements = new ArrayList<>();
        BankStatement bankStatement = new BankStatement();

        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");

        for (String[] line : lines) {

            if(line.length <= 0 ) {
                continue;
            }

            // The first line is skipped; indexOf compares arrays by identity, so only that exact
            // row matches, even if later rows have equal content.
            if (lines.indexOf(line) == 0) {
                continue;
            }

            // Only rows whose column 6 equals "wykonana", ignoring case, are kept. A kept row
            // needs at least 13 columns, and a "płatność" row needs 18, otherwise indexing throws.
            if (!line[6].equalsIgnoreCase("wykonana")) {
                continue;
            }

            BankStatementOperation statementOperation = new BankStatementOperation();

            statementOperation.description = line[12];
            // Column 7 must be a plain decimal such as "12.50"; other text makes BigDecimal throw.
            statementOperation.value = new BigDecimal(line[7]);

            // "wypłata" rows are kept without customer data, and rows of any type other than these
            // two are dropped.
            if (line[5].equalsIgnoreCase("wypłata")) {
                //nic narazie
            } else if (line[5].equalsIgnoreCase("płatność")) {
                statementOperation.custDetails = line[16] + " " + line[15] + " " + line[17];
                statementOperation.idCustomer = new DestinyPrimitive(Customer.DETALISTA);
            } else {
                continue;
            }

            // The sign comes from column 8: any "-" there makes the operation outgoing, while the
            // amount from column 7 is kept as written.
            if (line[8].contains("-")) {
                statementOperation.isIncome = false;
            } else {
                statementOperation.isIncome = true;
            }

            try {
                // Only the first 10 characters of column 3 are parsed as dd-MM-yyyy; on a parse
                // failure operationDate stays unset and the row is still added.
                statementOperation.operationDate = new DateTime(format.parse(line[3].substring(0,10)));
            } catch (ParseException ignored) {}

            statementOperation.transaction = line[4];

            bankStatement.operations.add(statementOperation);
        }

        // One statement is returned even when no row qualified.
        bankStatements.add(bankStatement);

        return bankStatements;
    }

    @Override
    public String getEncoding() {
        return "UTF-8";
    }

    @Override
    public boolean checkOperationDates() {
        return false;
    }
}
