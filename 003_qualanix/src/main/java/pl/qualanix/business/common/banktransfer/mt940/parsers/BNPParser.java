/*
 * PeakoParser variant that reads the counterparty account from :86: field 38, with zero length and
 * offset.
 */
package pl.qualanix.business.common.banktransfer.mt940.parsers;

public class BNPParser extends PeakoParser {

    @Override
    protected String getOperationAccount(String operation) {
        return getSection86Field(operation, 38, 0, 0);
    }
}
