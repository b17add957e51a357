/*
 * Posts a month's reserve amounts as accounting entries, taking the period as one combined
 * year-month number. execute splits that number and loads the period's rows from rez_sum_term into
 * the kwoty field. It then creates one document header through an external query. Next it walks
 * every row of the dekret table and adds a position through a second external query for each row
 * whose amount is non-zero. getKwota reads kwoty, so it only works after execute has filled that
 * field, and all inserts are committed once at the end with auto-commit switched off.
 */
package pl.qualanix.plugins.pzt;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.joda.time.DateTime;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

public class DekretujRezerwyPzt extends AbstractCommandHandler {

    private DestinyPrimitive rok;
    private DestinyPrimitive mies;
    /**
     * Rows of rez_sum_term for the current period. execute replaces this on every run before the
     * loop that calls getKwota, which searches it.
     */
    DestinyArray kwoty;

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        final DestinyUserContext handlerContext = commandRequest.context;
        DestinyOptionData optionData = commandRequest.optionData;

        // Ids of the two external queries. The first runs once and returns the header's id_naglpk,
        // and the second runs once per posted position.
        DestinyPrimitive queryAddNagl = new DestinyPrimitive(new Long("4294971590967297"));
        DestinyPrimitive queryAddPoz = new DestinyPrimitive(new Long("4294971590967298"));

        DestinyPrimitive rok_mies = optionData.getOptionData().getPrimitive("rok_mies");
        // rok_mies is read as YYYYMM. For 202403, integer division gives rok = 2024, and mies =
        // 202403 - 202400 = 3.
        int r_m = rok_mies.asInt();
        rok = new DestinyPrimitive(r_m / 100);
        mies = new DestinyPrimitive(r_m - 100 * rok.asInt());

        // The split values are written back into the option data before the year check, so they
        // are set even when the method returns early.
        optionData.getOptionData().setParam("rok", rok);
        optionData.getOptionData().setParam("miesiac", mies);

        // Periods before 2011 produce nothing: no query runs and null is returned.
        if (rok.asInt() < 2011) {
            return null;
        }

        DestinyDBExtStatement kwotyStatement = handlerContext.getDataProvider().getStatement();
        // The where value rebuilds the original number from its parts, e.g. 2024 * 100 + 3 =
        // 202403.
        DestinyMap kwoty1 = kwotyStatement.setTableName("rez_sum_term").addField("data").addWhere("rok_mies", rok.asInt() * 100 + mies.asInt()).executeSelect().getResults();
        kwoty = kwoty1.getValuesAsArray();

        // The document date is the month's last day: the code starts at day 1 and moves to the
        // month's maximum day, e.g. 2024-02-01 becomes 2024-02-29.
        DateTime dataDok = new DateTime(rok.asInt(), mies.asInt(), 1, 0, 0, 0, 0);
        dataDok = dataDok.dayOfMonth().withMaximumValue();

        // With auto-commit off, the header and every position become visible together at the
        // single commit below.
        handlerContext.getDataProvider().getExecutor().disableAutoCommit();
        DestinyMap dokParam = new DestinyMap();
        dokParam.setParam("data_dok", new DestinyPrimitive(dataDok));
        dokParam.setStringParam("opis", "Księgowanie rezerw");
        ExternalSourceQuery externalQuery = new ExternalSourceQuery();
        // At this call dokParam holds only data_dok and opis. The id_naglpk in the first returned
        // row links every later position to this header.
        DestinyMap results = externalQuery.executeExternalQuery(queryAddNagl, handlerContext.getDataProvider().getExecutor(), dokParam);

        DestinyPrimitive id_naglpk = results.getValuesAsArray().getMap(0).getPrimitive("id_naglpk");

        DestinyDBExtStatement dekretyStatement = handlerContext.getDataProvider().getStatement();
        // Loads every dekret row without a filter. Each row gives an amount-kind id, the two
        // accounts, a description and the negative and pozabilansowe flags.
        DestinyMap dekrety1 = dekretyStatement.setTableName("dekret").addField("data").executeSelect().getResults();
        DestinyArray dekrety = dekrety1.getValuesAsArray();

        for (int i = 0; i < dekrety.size(); i++) {
            DestinyMap dekret = dekrety.getMap(i);
            double kwota = getKwota(dekret.getPrimitive("id_sys_const_list-zmienne_dekretu").asLong());
            // The double is turned into a two-place decimal, rounding half up.
            BigDecimal kwotaAsDecimal = new BigDecimal(kwota).setScale(2, RoundingMode.HALF_UP);

            // Rows whose amount is exactly zero add no position. This includes ids that getKwota
            // cannot match to a period row.
            if (kwota != 0) {

                // The negative flag flips the sign of the rounded amount only, e.g. 150.00 is
                // posted as -150.00.
                if (dekret.getPrimitive("negative").asBoolean()) {
                    kwotaAsDecimal = kwotaAsDecimal.negate();
                }

                // dokParam is reused from the header call, so every key is set again on each pass
                // to overwrite the previous row's values.
                dokParam.setParam("data_dok", new DestinyPrimitive(dataDok));
                dokParam.setParam("opis", dekret.getPrimitive("description"));
                dokParam.setParam("id_naglpk", id_naglpk);
                dokParam.setParam("kontown", dekret.getPrimitive("konto_wn"));
                dokParam.setParam("kontoma", dekret.getPrimitive("konto_ma"));
                dokParam.setNumericParam("kwota", kwotaAsDecimal);
                dokParam.setNumericParam("kwotapln", kwotaAsDecimal);
                // Currency id and rate are fixed at 1, so kwotapln always equals kwota.
                dokParam.setNumericParam("id_waluta", 1);
                dokParam.setNumericParam("kurs", 1);
                // pozabilansowe selects id_spiswzorowkont 2, otherwise 1.
                if (dekret.getPrimitive("pozabilansowe").asBoolean()) {
                    dokParam.setNumericParam("id_spiswzorowkont", 2);
                } else {
                    dokParam.setNumericParam("id_spiswzorowkont", 1);
                }

                externalQuery.executeExternalQuery(queryAddPoz, handlerContext.getDataProvider().getExecutor(), dokParam);
            }
        }

        handlerContext.getDataProvider().getExecutor().commitTransaction();

        return null;
    }

    /**
     * Maps an amount-kind id to a rez_sum_term column (rez_jub, rez_kod or rez_port) and to a term
     * id. It then returns that column from the kwoty row whose id_sys_const_list-term equals the
     * term. For example, 4294971590967299L picks rez_jub and term 4294971590967308L. If no row of
     * kwoty has the chosen term, the result is 0.
     */
    private double getKwota(long id_kwoty) {
        String fieldname = "";
        long rodzaj = 0;

        // The three column groups hold seven ids each. The blocks do not overlap, so at most one
        // of them assigns fieldname.
        if (id_kwoty == 4294971590967299L || id_kwoty == 4294971590967300L || id_kwoty == 4294971590967305L || id_kwoty == 4294971590967314L || id_kwoty == 4294971590967315L || id_kwoty == 4294971590967320L || id_kwoty == 4294971590967324L) {
            fieldname = "rez_jub";
        }
        if (id_kwoty == 4294971590967301L || id_kwoty == 4294971590967302L || id_kwoty == 4294971590967306L || id_kwoty == 4294971590967316L || id_kwoty == 4294971590967317L || id_kwoty == 4294971590967321L || id_kwoty == 4294971590967325L) {
            fieldname = "rez_kod";
        }
        if (id_kwoty == 4294971590967303L || id_kwoty == 4294971590967304L || id_kwoty == 4294971590967307L || id_kwoty == 4294971590967318L || id_kwoty == 4294971590967319L || id_kwoty == 4294971590967322L || id_kwoty == 4294971590967326L) {
            fieldname = "rez_port";
        }
        // Each term triple takes one id from each column group, so the column and the term
        // together pick a single cell of the period's rows.
        if (id_kwoty == 4294971590967299L || id_kwoty == 4294971590967301L || id_kwoty == 4294971590967303L) {
            rodzaj = 4294971590967308L;
        }
        if (id_kwoty == 4294971590967300L || id_kwoty == 4294971590967302L || id_kwoty == 4294971590967304L) {
            rodzaj = 4294971590967309L;
        }
        if (id_kwoty == 4294971590967305L || id_kwoty == 4294971590967306L || id_kwoty == 4294971590967307L) {
            rodzaj = 4294971590967313L;
        }
        if (id_kwoty == 4294971590967314L || id_kwoty == 4294971590967316L || id_kwoty == 4294971590967318L) {
            rodzaj = 4294971590967311L;
        }
        if (id_kwoty == 4294971590967315L || id_kwoty == 4294971590967317L || id_kwoty == 4294971590967319L) {
            rodzaj = 4294971590967312L;
        }
        if (id_kwoty == 4294971590967320L || id_kwoty == 4294971590967321L || id_kwoty == 4294971590967322L) {
            rodzaj = 4294971590967310L;
        }
        if (id_kwoty == 4294971590967324L || id_kwoty == 4294971590967325L || id_kwoty == 4294971590967326L) {
            rodzaj = 4294971590967323L;
        }

        // Linear search over the period's rows; if several share the term, the first one wins.
        for (int i = 0; i < kwoty.size(); i++) {

            if (kwoty.getMap(i).getPrimitive("id_sys_const_list-term").asLong() == rodzaj) {
                return kwoty.getMap(i).getPrimitive(fieldname).asDouble();
            }
        }
        return 0;
    }
}
