/*
 * Base for all statement parsers and a registry that maps bank account type ids to parser
 * instances. getParser hands out the registered instance, and each subclass turns text decoded
 * with its getEncoding into BankStatement lists.
 */
package pl.qualanix.business.common.banktransfer.mt940.parsers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.banktransfer.BankStatement;
import pl.qualanix.business.common.banktransfer.mt940.BzWbkParserExt;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public abstract class BankTransferParser {

    static public enum TYPE {
        CSV,
        MT940
    }

    /**
     * Filled once in the static block below, so each id maps to one shared instance. The same
     * parser object serves every call for that id, and any field a parser sets persists between
     * parses.
     */
    public static final Map<Long, BankTransferParser> PARSERS = new HashMap<>();

    static {
        PARSERS.put(8589935480L, new PeakoParser());
        PARSERS.put(8589935481L, new MilleniumParser());
        PARSERS.put(8589935482L, new BNPParser());
        PARSERS.put(8589935490L, new HSBCParser());
        PARSERS.put(8589935483L, new AliorParser());
        PARSERS.put(8589935484L, new BosBankParser());
        PARSERS.put(8589935489L, new MbankParser());
        PARSERS.put(8589935491L, new BzWbkParserExt());
        PARSERS.put(8589935637L, new MbankRetailParser());
        PARSERS.put(8589935638L, new IdeaBankParser());
        PARSERS.put(8589935639L, new RaiffeisenPolbankParser());
        PARSERS.put(8589935701L, new BGKParser());
        PARSERS.put(8589935712L, new PayUParser());
        PARSERS.put(8589935713L, new DotpayParser());
        PARSERS.put(8589935776L, new Przelewy24Parser());
        PARSERS.put(8589935778L, new PayPalParser());
        PARSERS.put(8589935832L, new INGParser());
        PARSERS.put(8589935845L, new CreditAgricoleParser());
    }

    public static boolean hasParseDefinition(long bank) {

        return PARSERS.containsKey(bank);
    }

    public abstract List<BankStatement> parse(String text) throws DestinyGlobalException;
    public abstract String getEncoding();

    //czy sprawdzać daty operacji
    public abstract boolean checkOperationDates();


    /**
     * Returns null for an id with no registered parser; hasParseDefinition checks the same map.
     */
    public static BankTransferParser getParser(long idBankAccoutType) {
        return PARSERS.get(idBankAccoutType);
    }
}
