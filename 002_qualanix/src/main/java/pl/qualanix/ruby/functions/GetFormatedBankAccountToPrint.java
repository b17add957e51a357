/*
 * Formats a bank account number for printing: it strips dashes and spaces, then groups the result
 * as two characters followed by space-separated blocks of four.
 */
package pl.qualanix.ruby.functions;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class GetFormatedBankAccountToPrint implements pl.qualanix.ruby.RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        return format(arguments[0].toString());
    }    
    
    public Object format(String value) {
        String account = value;

        account = account.replace("-", "").replace(" ", "");

        // Grouping applies only to lengths of the form 2 + 4k. For example, 26 raw characters give
        // "12" plus six blocks of four. Other lengths come back stripped but ungrouped.
        if (account.length() >= 2 && (account.length() - 2) % 4 == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(account.substring(0, 2));

            for (int i = 2; i < account.length(); i += 4) {
                sb.append(" ");
                sb.append(account.substring(i, i+4));
            }

            // A raw length of 2 + 4k grows to 2 + 5k once grouped. Raw lengths up to 18 give at
            // most 22 characters and fall back to the stripped form, while 22 or more are kept
            // grouped.
            if (sb.length() >= 26) {
                account = sb.toString();
            }
        }
        return account;
    }
}
