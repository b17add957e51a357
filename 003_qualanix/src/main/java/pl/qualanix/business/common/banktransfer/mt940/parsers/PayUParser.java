/*
 * Builds one bank statement from a semicolon-separated text export. The text is split into lines,
 * and each line is split into fields with CustomCsvUtils. Every row with 19 or 20 fields becomes
 * one operation, and all other rows are skipped. The sign of the amount sets the income flag, and
 * the leading type code chooses which fields make up the customer details. The parser reports
 * UTF-8 as its encoding and turns off the operation-date check.
 */
package pl.qualanix.business.common.banktransfer.mt940.parsers;

import java.math.BigDecimal;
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

public class PayUParser extends BankTransferParser {

    @Override
    public List<BankStatement> parse(String text) throws DestinyGlobalException {
        List<String[]> lines = new ArrayList<String[]>();

        CustomCsvUtils csvUtil = new CustomCsvUtils();
        csvUtil.setSeparator(';');

        try (Scanner scanner = new Scanner(text)) {
            while (scanner.hasNextLine()) {
                lines.add(csvUtil.toStringArray(scanner.nextLine()));
            }
        }

        List<BankStatement> bankStatements = new ArrayList<BankStatement>();
        BankStatement bankStatement = new BankStatement();

        outer:
        for (String[] line : lines) {
        	// Only rows with exactly 19 or 20 fields are read, so header, summary and blank lines
        	// drop out here.
        	if ( ! (line.length > 0 && (line.length == 19 || line.length == 20)))
        		continue outer;
        	
            BankStatementOperation statementOperation = new BankStatementOperation();

            statementOperation.description = line[7];
            // The amount is stored without its sign, so "-12.50" becomes 12.50. The direction is
            // kept separately in isIncome below, which tests the same field.
            statementOperation.value = new BigDecimal(line[3].replaceAll("-", ""));
            statementOperation.operationAccountNo = line[8];
            statementOperation.idCustomer = new DestinyPrimitive(Customer.DETALISTA);

            if (line[3].contains("-")) {
                statementOperation.isIncome = false;
            } else {
                statementOperation.isIncome = true;
            }

            // The Joda constructor parses the string as ISO date text. A field in any other format
            // throws, and nothing here catches it.
            statementOperation.operationDate = new DateTime(line[1]);

            // Rows of type "w" combine four fields and rows of type "t" combine two. Any other
            // code leaves custDetails unset.
            if (line[0].equalsIgnoreCase("w")) {
                statementOperation.custDetails = line[16] + " " + line[15] + " " + line[12] + " " + line[11];
            } else if (line[0].equalsIgnoreCase("t")) {
                statementOperation.custDetails = line[16] + " " + line[14];
            }

            statementOperation.transaction = line[10];

            bankStatement.operations.add(statementOperation);
        }

        // Exactly one statement is returned, even when no row matched and its operation list is
        // empty.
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
