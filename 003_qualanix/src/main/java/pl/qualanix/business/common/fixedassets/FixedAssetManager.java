/*
 * Computes one month's depreciation of fixed assets and records it as amortisation rows linked to
 * a period header document. calcDepreciation picks the assets. prepareFixedAssetMap then wraps
 * each asset in a FixedAssetCalcData with its history, using places and earlier amort rows. Each
 * fix quota is either depreciated through calcFixedAssetDepreciation, updateAmortValues and the
 * organization split methods, or has its amort dropped. New amort rows and asset values are saved
 * per asset once all its quotas are handled, and under full accounting a decree for the header may
 * be posted. updateInternalDoc is a separate step that sums the month's quotas into an internal
 * document when full accounting is off.
 */
package pl.qualanix.business.common.fixedassets;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.Decree;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.documents.PeriodHeader;
import pl.qualanix.business.common.documents.internaldoc.InternalDocManager;
import pl.qualanix.business.common.domains.TableDomainFixedAssetValues;
import pl.qualanix.business.common.options.FixedAsset;
import pl.qualanix.business.common.options.FixedAssetAmort;
import pl.qualanix.business.common.options.FixedAssetHistory;
import pl.qualanix.business.common.options.FixedAssetUsingPlace;
import pl.qualanix.business.common.sysconst.SysConstPeriodHeaderType;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysConfigUtils;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.sql.SQLUtils;

/**
 * Keeps a using-place cache, so one instance reuses the place-to-organization lookup across calls
 * to prepareFixedAssetMap.
 */
public class FixedAssetManager {
    /**
     * Scale used when rounding quotas, organization shares and cumulative depreciation, with
     * HALF_UP where a rounding mode is given.
     */
    private static final int CURRENCY_PRECISION = 2;
    /**
     * If the value left after the current quota is at or below this amount, it is added to that
     * quota, so the quota closes in one step; see updateAmortValues.
     */
    private static final BigDecimal MIN_VALUE_BEFORE_REMISSION = new BigDecimal("5.00");
    private DestinyPrimitive DESTINY_PRIMITIVE_TRUE = new DestinyPrimitive(true);
    // cache
    private Map<String, DestinyPrimitive> mapUsingPlaceOrganization = new HashMap<String, DestinyPrimitive>();

    // preparedFixedAsset - id skladnika, mapa wierszy skladnikow lub tablica id; pusty - wszystkie nieumorzone w miesiacu
    public void calcDepreciation(DestinyUserContext context, DestinyPrimitive monthYear, DestinyObject preparedFixedAsset)
            throws DestinyGlobalException {
        // Builds currentFixedAssets, keyed by asset id, from one of four input shapes. No value
        // takes every asset the FixedAsset query returns as not depreciated for the month. A
        // single id is loaded, and a missing asset ends the run. A map of rows is used as given,
        // and an array of ids is selected with an IN condition. Any other shape ends the run
        // without changes.
        DestinyMap currentFixedAssets = DestinyMap.getNew();
        if (preparedFixedAsset == null || !preparedFixedAsset.hasValue()) {
            currentFixedAssets = new FixedAsset(null, context.getDataProvider().getExecutor())
                    .selectNotDepreciatedForMonth(monthYear, context);
        } else if (preparedFixedAsset.isPrimitive()) {
            FixedAsset fixedAsset = new FixedAsset(null, context.getDataProvider().getExecutor());
            fixedAsset.get(preparedFixedAsset.asPrimitive());
            if (fixedAsset.exists()) {
                currentFixedAssets.setParam(fixedAsset.id().asString(), fixedAsset.getValues());
            } else // fixedAsset nie istnieje
            {
                return;
            }
        } else if (preparedFixedAsset.isMap()) {
            // A passed map is used directly; its keys act as asset ids in the history, amort and
            // using-place queries of prepareFixedAssetMap.
            currentFixedAssets = preparedFixedAsset.asMapObject();
        } else if (preparedFixedAsset.isArray()) {
            StatementWhereBuilder where = new StatementWhereBuilder();
            where.isIn("id", preparedFixedAsset.asArray());
            currentFixedAssets =
                    new FixedAsset(null, context.getDataProvider().getExecutor()).getRowsAsMap(where);
        } else // nieobslugiwany typ parametru
        {
            return;
        }
        // When nothing is selected, no header is created or touched.
        if (currentFixedAssets.size() == 0) {
            return;
        }
        // lista obj. FixedAssetHistory(przekzuowania skladnikow),
        // FixedAssetAmort (stare amorty) dzelone per skladnik
        Map<Long, FixedAssetCalcData> fixedAssetCalcDataMap = prepareFixedAssetMap(currentFixedAssets,
                monthYear, context);
        // prepareFixedAssetMap returns an empty map when no history rows exist up to the month
        // end, so no header is saved in that case either.
        if (fixedAssetCalcDataMap.size() == 0) {
            return;
        }
        // The header date is derived from monthYear through its month start and the end of that
        // month; the same date later decides whether full accounting applies.
        DestinyPrimitive amortDocDate = new DestinyPrimitive(DateTimeUtils2.getDateAtEndOfMonth(
                DateTimeUtils2.getMonthStartDate(monthYear.asInt())));
        PeriodHeader amortDoc = new PeriodHeader(null, context.getDataProvider().getExecutor());
        // The amort header for that date comes from getAmortHeader. Its date and type are set
        // again and it is saved, so amortDoc.id() can link every amort row and the decree built
        // below.
        amortDoc = PeriodHeader.getAmortHeader(amortDocDate, context.getDataProvider().getExecutor());
        amortDoc.setDocDate(amortDocDate);
        amortDoc.setIdPeriodHeaderType(new DestinyPrimitive(SysConstPeriodHeaderType.AMORTYZACJA));
        amortDoc.save(context);
        // Assets are walked in the order of currentFixedAssets and matched to their calc data by
        // id; within an asset each fix quota is handled on its own.
        for (int i = 0; i < currentFixedAssets.size(); i++) {
            FixedAssetCalcData fixedAssetCalcData = fixedAssetCalcDataMap
                    .get(currentFixedAssets.getValue(i).asMapObject().getPrimitive(
                            "id").asLong());
            for (int j = 0; j < fixedAssetCalcData.getFixQuotaArray().size(); j++) {
                DestinyPrimitive idFixQuota = fixedAssetCalcData.getFixQuotaArray().getPrimitive(j);
                if (fixedAssetCalcData.isDepreciationMonth(idFixQuota)
                        && fixedAssetCalcData.isDepreciationFixedAsset(idFixQuota)) {
                    // skladnik amortyzowany w tym miesiacu dla danej kwoty
                    calcFixedAssetDepreciation(context, fixedAssetCalcData, idFixQuota, amortDoc.id());
                } else if (isLastAmort(fixedAssetCalcData.getFixedAsset(), context, fixedAssetCalcData.getMonthYear())) {
                    // Reached when the quota is not depreciated this month but the asset has
                    // exactly one amort row with status other than 2 in this month or later. The
                    // quota's amort is dropped, and the asset's latest amort month is checked to
                    // see whether the full depreciation date must move to the end of that month.
                    fixedAssetCalcData.deleteFixedAssetAmort(idFixQuota);
                    DestinyPrimitive prevAmortMonth = getLastAmortMonth(
                            fixedAssetCalcData.getFixedAsset().id(), context);
                    // When getLastAmortMonth finds no month, hasValue is false and the full
                    // depreciation date stays as it is.
                    if (prevAmortMonth.hasValue() && isFullDepreciationMonth(context, prevAmortMonth,
                            fixedAssetCalcData.getIdFixedAsset())) // amort byl ostatnim, trzeba skorygowac date amortyzacji
                    {
                        FixedAsset fixedAsset = fixedAssetCalcData.getFixedAsset();
                        fixedAsset.setFullDepreciationDate(new DestinyPrimitive(
                                DateTimeUtils2.getDateAtEndOfMonth(
                                        DateTimeUtils2.getMonthStartDate(prevAmortMonth.asMonthYear()))));
                        // The _no_refresh marker is set only for this save and removed right
                        // after, so it does not stay in the asset's values.
                        fixedAsset.getValues().setParam("_no_refresh", new DestinyPrimitive(true));
                        fixedAsset.save(context);
                        fixedAsset.getValues().deleteParam("_no_refresh");
                    }
                } else {
                    fixedAssetCalcData.deleteFixedAssetAmort(idFixQuota);
                }
            }
            // zapisanie nowych amortow( na raz calem)
            fixedAssetCalcData.saveFixedAssetNewAmort();
            // zapisanie wartosci skladnikow
            fixedAssetCalcData.updateFixedAsset();
        }
        // Only a full run may clean up. The query takes every amort on this header whose asset is
        // not in the current set, so running it for a single asset or a list would delete the
        // other assets' rows for the month.
        if (preparedFixedAsset == null || !preparedFixedAsset.hasValue()) {
            // usun amorty ktore nie mialy aktualizacji ( nie istnieja w currentFixedAssets)
            StatementWhereBuilder where = new StatementWhereBuilder();
            where.isNotIn("id_fixed_asset",
                    currentFixedAssets.getKeysAsArray()).and()
                    .addCondition("id_period_header", amortDoc.id());
            List<FixedAssetAmort> fixedAssetAmortDeleteList =
                    new FixedAssetAmort(null, context.getDataProvider().getExecutor()).get(where);
            if (fixedAssetAmortDeleteList != null && fixedAssetAmortDeleteList.size() > 0) {
                for (FixedAssetAmort fixedAssetAmort : fixedAssetAmortDeleteList) {
                    fixedAssetAmort.delete(context);
                }
            }
        }
        // Decree posting happens only when full accounting applies on the header date and
        // DISABLE_AMORT_DECREE is false; updateInternalDoc returns early in exactly that
        // accounting case.
        if (SysConfigCompanyBiz.isFullAccounting(amortDocDate, context.getDataProvider()
                .getExecutor())) {
            SysConfigUtils configUtils = new SysConfigUtils();
            SysConfig disableAmortDecree =
                    configUtils.getParam(SysConfigUtils.DISABLE_AMORT_DECREE, context
                            .getDataProvider().getExecutor());
            if (!disableAmortDecree.value().asBoolean()) {
                DecreeDoc decreeDoc = new DecreeDoc(null, context.getDataProvider().getExecutor());
                SysOption periodHeaderOptionDef = context.manager.optionsListByName().get(
                        "period_header");
                // The decree document is looked up by the period_header option id and the header
                // id; without that option definition no lookup or posting is done.
                if (periodHeaderOptionDef != null) {
                    decreeDoc.getFirstByIdOptionIdRow(context.manager, periodHeaderOptionDef.id(),
                            amortDoc.id());
                }
                // Posting runs only for an existing decree document whose state id differs from
                // the one fixed constant. The document's error note is then cleared and it is
                // saved with the business flag set.
                if (periodHeaderOptionDef != null && decreeDoc.exists()
                        && decreeDoc.idDecreeState().asLong() != 8589934996L) {
                    new Decree().decree(decreeDoc, decreeDoc.decreeDef(), context,
                            amortDoc.getValues(), periodHeaderOptionDef);
                    decreeDoc.setErrorNote(new DestinyPrimitive(""));
                    decreeDoc.getBusinessParams().setBooleanParam("sfsd", true);
                    decreeDoc.save(context);
                }
            }
        }
    }

    /**
     * Gathers what one month's calculation needs for the given asset rows. It reads history and
     * amort rows up to the month end date and recomputes values onto the rows through
     * makeValuesForFixedAsset. When both using-place options are defined, it also reads the
     * assets' using places. Each row becomes one FixedAssetCalcData keyed by asset id, then
     * history, using places and old amorts are attached to their asset, and rows for ids outside
     * the map are ignored.
     */
    public Map<Long, FixedAssetCalcData> prepareFixedAssetMap(DestinyMap currentFixedAssets,
                                                              DestinyPrimitive monthYear, DestinyUserContext context) throws DestinyGlobalException {
        // lista obj. FixedAssetHistory(przebiegi skladnikow), FixedAssetAmort (stare amorty) dzelone per skladnik
        // amorty sa potrzebne do tych skl. ktore sa amortyzowane w kilku dzialach( nie jednoczesnie)
        DestinyPrimitive date = new DestinyPrimitive(DateTimeUtils2.getMonthEndDate(monthYear.asInt()));
        List<FixedAssetUsingPlace> fixedAssetUsingPlaces = null;
        List<FixedAssetHistory> fixedAssetHistories =
                new FixedAssetHistory(null, context.getDataProvider().getExecutor()).selectHistoricalDataToDate(date,
                        currentFixedAssets.getKeysAsArray());
        List<FixedAssetAmort> fixedAssetAmortList =
                new FixedAssetAmort(null, context.getDataProvider().getExecutor())
                        .selectAmortToDate(date, currentFixedAssets.getKeysAsArray());
        FixedAsset.makeValuesForFixedAsset(currentFixedAssets, fixedAssetHistories, fixedAssetAmortList,
                date, 0L, true);
        if (context.manager.optionsListByName().containsKey("fixed_asset_using_place")
                && context.manager.optionsListByName().containsKey("using_place")) {
            // miejsca uzytkowania skladnikow majatku
            StatementWhereBuilder where = new StatementWhereBuilder();
            where.isIn("id_fixed_asset", currentFixedAssets.getKeysAsArray());
            fixedAssetUsingPlaces = new FixedAssetUsingPlace(null, context.getDataProvider()
                    .getExecutor()).get(where);
            // The using_place id to organization map is filled only while empty, so one manager
            // instance reads it once and does not see later using_place changes.
            if (mapUsingPlaceOrganization.size() == 0) {
                DestinyMap usingPlaceMap = SQLUtils.getTableRowWhere(context, "using_place", "");
                for (int i = 0; i < usingPlaceMap.size(); i++) {
                    mapUsingPlaceOrganization.put(usingPlaceMap.getValue(i).asMapObject()
                            .getPrimitive("id").asString(), usingPlaceMap.getValue(i).asMapObject()
                            .getPrimitive("id_organization"));
                }
            }
        }
        Map<Long, FixedAssetCalcData> fixedAssetCalcDataMap =
                new HashMap<Long, FixedAssetCalcData>(currentFixedAssets.size());
        // bez historii skladnikow nie ma czego liczyc
        if (fixedAssetHistories == null || fixedAssetHistories.size() == 0) {
            return fixedAssetCalcDataMap;
        }
        for (int i = 0; i < currentFixedAssets.size(); i++) {
            FixedAsset fixedAsset = new FixedAsset(null, context.getDataProvider().getExecutor());
            fixedAsset.setValues(currentFixedAssets.getValue(i).asMapObject());
            FixedAssetCalcData fixedAssetCalcData = new FixedAssetCalcData(fixedAsset, monthYear, context,
                    mapUsingPlaceOrganization);
            fixedAssetCalcDataMap.put(fixedAsset.id().asLong(), fixedAssetCalcData);
        }
        for (FixedAssetHistory fixedAssetHistory : fixedAssetHistories) {
            if (fixedAssetCalcDataMap.containsKey(fixedAssetHistory.idFixedAsset().asLong())) {
                fixedAssetCalcDataMap.get(fixedAssetHistory.idFixedAsset().asLong()).addHistory(
                        fixedAssetHistory);
            }
        }
        if (fixedAssetUsingPlaces != null && fixedAssetUsingPlaces.size() > 0) {
            for (FixedAssetUsingPlace fixedAssetUsingPlace : fixedAssetUsingPlaces) {
                if (fixedAssetCalcDataMap.containsKey(fixedAssetUsingPlace.idFixedAsset().asLong())) {
                    fixedAssetCalcDataMap.get(fixedAssetUsingPlace.idFixedAsset().asLong())
                            .addUsingPlace(fixedAssetUsingPlace);
                }
            }
        }
        // Assets with no earlier amort rows keep empty old-amort lists; updateAmortValues then
        // starts from the depreciation held in the asset data.
        if (fixedAssetAmortList == null || fixedAssetAmortList.size() == 0) {
            return fixedAssetCalcDataMap;
        }
        for (FixedAssetAmort fixedAssetAmort : fixedAssetAmortList) {
            if (fixedAssetCalcDataMap.containsKey(fixedAssetAmort.idFixedAsset().asLong())) {
                fixedAssetCalcDataMap.get(fixedAssetAmort.idFixedAsset().asLong()).addOldAmort(
                        fixedAssetAmort);
            }
        }
        return fixedAssetCalcDataMap;
    }

    /**
     * Runs DepreciationCalculator for one quota with the license flag and records the result; a
     * null result leaves the quota with no new amort and no value change.
     */
    protected void calcFixedAssetDepreciation(DestinyUserContext context,
                                              FixedAssetCalcData fixedAssetCalcData, DestinyPrimitive idFixQuota, DestinyPrimitive idAmortDoc)
            throws DestinyGlobalException {
        DepreciationCalculator calculator = new DepreciationCalculator();
        CalculatedDepreciation calculatedDepreciation =
                calculator.calcDepreciation(context, fixedAssetCalcData, idFixQuota, isExtendedFixedAssetLicense(context));
        if (calculatedDepreciation == null) {
            return;
        }
        updateCurrentDepreciationValues(context, fixedAssetCalcData, calculatedDepreciation, idAmortDoc,
                idFixQuota);
    }

    // ostatni amort skladnika dla danej kwoty sprzed podanego miesiaca
    private FixedAssetAmort findFixedAssetAmortPrev(long idFA, List<FixedAssetAmort> fixedAssetAmortList,
                                                    DestinyPrimitive idFixQuota, DestinyPrimitive monthYear) {
        // Picks the amort of asset idFA and the given quota with the latest month strictly before
        // monthYear, e.g. months 5 and 7 with monthYear 8 give the month 7 row. Returns null when
        // none matches. A month must be above zero to be picked, since monthY starts at 0.
        if (fixedAssetAmortList.size() == 0) {
            return null;
        }
        FixedAssetAmort result = null;
        long monthY = 0;
        for (FixedAssetAmort amort : fixedAssetAmortList) {
            if (amort.idFixQuota().asLong() == idFixQuota.asLong()
                    && amort.month().asLong() < monthYear.asLong()
                    && amort.idFixedAsset().asLong() == idFA && amort.month().asLong() > monthY) {
                result = amort;
                monthY = amort.month().asLong();
            }
        }
        return result;
    }

    /**
     * Sets the remission date to the end of the processed month only when updateAmortValues marked
     * this quota as fully depreciated, so it must run after that method.
     */
    private void fillFixedAssetValues(TableDomainFixedAssetValues values,
                                      CalculatedDepreciation calculatedDepreciation, DestinyPrimitive monthYear,
                                      FixedAssetCalcData fixedAssetCalcData) throws DestinyGlobalException {
        if (fixedAssetCalcData.fullDepreciatedFixQuotaContainId(
                calculatedDepreciation.fixedAssetData.getPrimitive("id_sys_const_list-fix_quota"))) {
            // data umorzenia na koniec miesiaca
            DateTime remissionDate = DateTimeUtils2.getDateAtEndOfMonth(monthYear.asDateTime());
            values.setRemissionDate(new DestinyPrimitive(remissionDate));
        }
    }

    /**
     * Builds the new amort row for one quota. Cumulative depreciation continues from the quota's
     * previous amort, or from the asset data when there is none, and the rounded quota is added to
     * it. The row then goes through one of the organization split methods, which hand the
     * per-organization rows to the calc data.
     */
    protected void updateAmortValues(DestinyUserContext context, CalculatedDepreciation calculatedDepreciation,
                                     DestinyPrimitive idAmortDoc, FixedAssetCalcData fixedAssetCalcData)
            throws DestinyGlobalException {
        FixedAssetAmort prevAmort = findFixedAssetAmortPrev(fixedAssetCalcData.getFixedAsset().id()
                .asLong(), fixedAssetCalcData.getFixedAssetOldAmortList(),
                calculatedDepreciation.fixedAssetData
                        .getPrimitive("id_sys_const_list-fix_quota"),
                fixedAssetCalcData.getMonthYear());
        // nowy amort dla kwoty ------------------------------------------
        FixedAssetAmort amort = new FixedAssetAmort(null, context.getDataProvider().getExecutor());
        // A null header id, as passed by isFullDepreciationMonth, leaves the amort without a
        // period header.
        if (idAmortDoc != null) {
            amort.setIdPeriodHeader(idAmortDoc);
        }
        amort.setIdFixedAsset(fixedAssetCalcData.getFixedAsset().id());
        amort.setIdFixQuota(calculatedDepreciation.fixedAssetData
                .getPrimitive("id_sys_const_list-fix_quota"));
        amort.setMonth(fixedAssetCalcData.getMonthYear());
        amort.setBasic(calculatedDepreciation.fixedAssetData
                .getPrimitive("basic"));
        amort.setRate(new DestinyPrimitive(getDeprecationRate(calculatedDepreciation.fixedAssetData)));
        BigDecimal depreciationSoFar;
        if (prevAmort != null) {
            depreciationSoFar = prevAmort.depreciation().asBigDecimal();
        } else {
            depreciationSoFar =
                    calculatedDepreciation.fixedAssetData.getPrimitive("depreciation")
                            .asBigDecimal();
        }
        DestinyPrimitive depreciationRounded =
                new DestinyPrimitive(calculatedDepreciation.depreciation).setPrecision(CURRENCY_PRECISION);
        BigDecimal depreciationNow = depreciationSoFar.add(depreciationRounded.asBigDecimal());
        BigDecimal leftToDepreciate = amort.basic().asBigDecimal().subtract(depreciationNow);
        // Example: basic 1000.00, previous depreciation 990.00 and quota 6.00 give 996.00 and a
        // remainder of 4.00. That is at most 5.00, so the quota becomes 10.00 and cumulative
        // depreciation reaches 1000.00. A negative remainder lowers the quota by that amount.
        if (leftToDepreciate.compareTo(MIN_VALUE_BEFORE_REMISSION) <= 0) {
            calculatedDepreciation.depreciation = calculatedDepreciation.depreciation.add(leftToDepreciate);
            depreciationRounded =
                    new DestinyPrimitive(calculatedDepreciation.depreciation).setPrecision(CURRENCY_PRECISION);
        }
        // A rounded quota equal to the net value marks the quota as fully depreciated, which
        // fillFixedAssetValues later turns into a remission date.
        if (calculatedDepreciation.fixedAssetData.getPrimitive("net").hasValue()
                && depreciationRounded
                .equals(calculatedDepreciation.fixedAssetData.getPrimitive("net"))) {
            fixedAssetCalcData.addFullDepreciatedFixQuta(calculatedDepreciation.fixedAssetData
                    .getPrimitive("id_sys_const_list-fix_quota"));
        }
        amort.setQuota(depreciationRounded);
        amort.setDepreciation(new DestinyPrimitive(depreciationSoFar.add(
                depreciationRounded.asBigDecimal())).setPrecision(CURRENCY_PRECISION));
        // The new cumulative value is handed back to the caller through calculatedDepreciation.
        calculatedDepreciation.depreciationSoFar = amort.depreciation().asBigDecimal();
        BigDecimal value_end =
                calculatedDepreciation.fixedAssetData.getPrimitive("value_end")
                        .asBigDecimal();
        BigDecimal amortPercent;
        // Percent depreciated against value_end, rounded to 2 places, e.g. 500.00 of 2000.00 gives
        // 25.00; a zero value_end gives 0 instead of dividing.
        if (value_end.compareTo(BigDecimal.ZERO) == 0) {
            amortPercent = BigDecimal.ZERO;
        } else {
            amortPercent =
                    amort.depreciation().asBigDecimal().multiply(new BigDecimal(100)).divide(value_end, 2,
                            RoundingMode.HALF_UP);
        }
        amort.setAmortPercent(new DestinyPrimitive(amortPercent));
        // Without the extended license the quota is split by shares weighted by days in the month;
        // with it, by end-of-month shares.
        if (!isExtendedFixedAssetLicense(context)) {
            calcOrganizationAmortValue(fixedAssetCalcData, calculatedDepreciation,
                    fixedAssetCalcData.getMonthYear(), amort, context);
        } else {
            calcEndMonthOrganizationAmortValue(fixedAssetCalcData,
                    calculatedDepreciation.fixedAssetData.getPrimitive("id_sys_const_list-fix_quota"),
                    fixedAssetCalcData.getMonthYear(), amort, context);
        }
    }

    /**
     * Splits the month quota across organizations by the shares from getOrganizations. A
     * full-month share is quota x share / 100. A partial month also scales by days /
     * days_in_month, e.g. 100.00 x 50 x 10 / 100 = 500.00, then / 30 = 16.67.
     */
    private void calcOrganizationAmortValue(FixedAssetCalcData fixedAssetCalcData, CalculatedDepreciation calculatedDepreciation,
                                            DestinyPrimitive monthYear, FixedAssetAmort monthAmort, DestinyUserContext context)
            throws DestinyGlobalException {
        // oblicz wartosc amortutacji wg. procentowego udzialu placowek uzytkowania
        // udzialy maja byc juz "wyliczone" - teraz tylko podzial
        DestinyArray organizationShare = fixedAssetCalcData.getOrganizations(monthYear);
        BigDecimal monthQuota = monthAmort.quota().asBigDecimal();
        BigDecimal organizationQuota;
        BigDecimal sumOrgQuota = BigDecimal.ZERO;
        FixedAssetAmort gretestQuotaAmort = null;
        for (int i = 0; i < organizationShare.size(); i++) {
            FixedAssetAmort organizationAmort =
                    new FixedAssetAmort(null, context.getDataProvider().getExecutor());
            // Each organization row starts from the month amort's values through cloneWithEx and
            // then gets its own organization and quota.
            organizationAmort.setValues(monthAmort.getValues().cloneWithEx().asMapObject());
            if (organizationShare.getMap(i).getPrimitive("days").asInt() == organizationShare.getMap(i)
                    .getPrimitive("days_in_month").asInt()) // procentowy udzial w calym miesiacu
            {
                organizationQuota =
                        monthQuota.multiply(organizationShare.getMap(i).getPrimitive("share").asBigDecimal())
                                .divide(BigDecimal.valueOf(100), CURRENCY_PRECISION, RoundingMode.HALF_UP);
            } else {
                organizationQuota =
                        monthQuota.multiply(organizationShare.getMap(i).getPrimitive("share").asBigDecimal())
                                .multiply(organizationShare.getMap(i).getPrimitive("days").asBigDecimal())
                                .divide(BigDecimal.valueOf(100), CURRENCY_PRECISION, RoundingMode.HALF_UP)
                                .divide(organizationShare.getMap(i).getPrimitive("days_in_month")
                                        .asBigDecimal(), CURRENCY_PRECISION, RoundingMode.HALF_UP);
            }
            organizationAmort.setIdOrganization(organizationShare.getMap(i).getPrimitive("id_organization"));
            organizationAmort.setQuota(new DestinyPrimitive(organizationQuota));
            sumOrgQuota = sumOrgQuota.add(organizationQuota);
            if (gretestQuotaAmort == null
                    || organizationAmort.quota().asDD().biggerThan(gretestQuotaAmort.quota().asDD())) {
                gretestQuotaAmort = organizationAmort;
            }
            fixedAssetCalcData.addNewFixedAssetAmort(organizationAmort);
        }
        // When rounding leaves the sum off the month quota, the row with the largest quota gets
        // the difference. On ties this is the first such row, since biggerThan is strict. For
        // example, three 33.33 shares of 10.00 give 3.33 each, sum 9.99 and difference 0.01. Its
        // values are replaced through cloneWithEx, its quota is set to the difference, and it is
        // passed to addNewFixedAssetAmort once more. With no shares nothing at all is added.
        if (gretestQuotaAmort != null && monthQuota.compareTo(sumOrgQuota) != 0) {
            gretestQuotaAmort.setValues(gretestQuotaAmort.getValues().cloneWithEx().asMapObject());
            gretestQuotaAmort.setQuota(new DestinyPrimitive(monthQuota.subtract(sumOrgQuota)));
            fixedAssetCalcData.addNewFixedAssetAmort(gretestQuotaAmort);
        }
    }

    /**
     * Same split as calcOrganizationAmortValue but without day weighting and using end-of-month
     * shares. These are this month's for a one-time amort or an asset adopted in this month,
     * otherwise the previous month's.
     */
    private void calcEndMonthOrganizationAmortValue(FixedAssetCalcData fixedAssetCalcData, DestinyPrimitive idFixQuota,
                                                    DestinyPrimitive monthYear, FixedAssetAmort monthAmort, DestinyUserContext context)
            throws DestinyGlobalException {
        // oblicz wartosc amortutacji wg. procentowego udzialu placowek uzytkowania
        // udzialy maja byc juz "wyliczone" - teraz tylko podzial
        DestinyArray organizationShare = DestinyArray.getNew();

        if (fixedAssetCalcData.isOneTimeAmort(idFixQuota) || fixedAssetCalcData.getFixedAsset().adoptionDate().asMonthYear() == monthYear.asMonthYear()) {
            organizationShare =
                    fixedAssetCalcData.getEndMonthOrganizations(monthYear);
        } else {
            organizationShare =
                    fixedAssetCalcData.getEndMonthOrganizations(new DestinyPrimitive(monthYear.asDateTime().minusMonths(1)));
        }
        BigDecimal monthQuota = monthAmort.quota().asBigDecimal();
        BigDecimal organizationQuota;
        BigDecimal sumOrgQuota = BigDecimal.ZERO;
        FixedAssetAmort gretestQuotaAmort = null;
        for (int i = 0; i < organizationShare.size(); i++) {
            FixedAssetAmort organizationAmort =
                    new FixedAssetAmort(null, context.getDataProvider().getExecutor());
            organizationAmort.setValues(monthAmort.getValues().cloneWithEx().asMapObject());
            organizationQuota =
                    monthQuota.multiply(organizationShare.getMap(i).getPrimitive("share").asBigDecimal())
                            .divide(BigDecimal.valueOf(100), CURRENCY_PRECISION, RoundingMode.HALF_UP);
            organizationAmort.setIdOrganization(organizationShare.getMap(i).getPrimitive("id_organization"));
            organizationAmort.setQuota(new DestinyPrimitive(organizationQuota));
            sumOrgQuota = sumOrgQuota.add(organizationQuota);
            if (gretestQuotaAmort == null
                    || organizationAmort.quota().asDD().biggerThan(gretestQuotaAmort.quota().asDD())) {
                gretestQuotaAmort = organizationAmort;
            }
            fixedAssetCalcData.addNewFixedAssetAmort(organizationAmort);
        }
        // The rounding difference is handled as in calcOrganizationAmortValue.
        if (gretestQuotaAmort != null && monthQuota.compareTo(sumOrgQuota) != 0) {
            gretestQuotaAmort.setValues(gretestQuotaAmort.getValues().cloneWithEx().asMapObject());
            gretestQuotaAmort.setQuota(new DestinyPrimitive(monthQuota.subtract(sumOrgQuota)));
            fixedAssetCalcData.addNewFixedAssetAmort(gretestQuotaAmort);
        }
    }

    /**
     * Builds the rate text stored on the amort: the rate and a percent sign, then ' x factor' when
     * the factor is neither zero nor one. A short suffix follows for three fixed method ids, e.g.
     * rate 20 and factor 2 give '20% x 2' before any suffix. Other method ids get no suffix.
     */
    private String getDeprecationRate(DestinyMap fixedAssetData) {
        DestinyPrimitive depreciationRate = fixedAssetData.getPrimitive("depreciation_rate");
        DestinyPrimitive depreciationFactor = fixedAssetData.getPrimitive("depreciation_factor");
        DestinyPrimitive idDepreciationMethod = fixedAssetData.getPrimitive("id_sys_const_list-depreciation_method");
        String result = depreciationRate.asString() + "%";
        if (!(depreciationFactor.asDD().isEqualZero()) && depreciationFactor.asDD().isDifferent(DestinyDecimal.ONE)) {
            result += " x " + depreciationFactor.asString();
        }
        if (idDepreciationMethod.asLong() == 8589934663L) {
            result += ", lin.";
        } else if (idDepreciationMethod.asLong() == 8589934664L) {
            result += ", degr.";
        } else if (idDepreciationMethod.asLong() == 8589934665L) {
            result += ", jedn.";
        }
        return result;
    }

    protected void updateCurrentDepreciationValues(DestinyUserContext context,
                                                   FixedAssetCalcData fixedAssetCalcData, CalculatedDepreciation calculatedDepreciation,
                                                   DestinyPrimitive idAmortDoc, DestinyPrimitive idFixQuota) throws DestinyGlobalException {
        TableDomainFixedAssetValues fixedAssetValues = new TableDomainFixedAssetValues(null);
        // The values table gets its row only after updateAmortValues, because fillFixedAssetValues
        // relies on the fully depreciated mark that method may set.
        updateAmortValues(context, calculatedDepreciation, idAmortDoc, fixedAssetCalcData);
        // ================ update fixedAsset values ======================
        fixedAssetValues.newRow();
        fillFixedAssetValues(fixedAssetValues, calculatedDepreciation, fixedAssetCalcData.getMonthYear(),
                fixedAssetCalcData);
        fixedAssetCalcData.setFixedAssetValue(fixedAssetValues, idFixQuota);
    }

    /**
     * Sums the month's amort quotas for two fixed quota ids into one internal document, but only
     * when the internal_doc option exists and full accounting is off for the month. A zero sum,
     * including no rows at all, deletes the month's internal document of the fixed type. Otherwise
     * the document is added or updated with the sum and a description listing each asset name and
     * quota.
     */
    public void updateInternalDoc(DestinyUserContext context, DestinyPrimitive monthYear)
            throws DestinyGlobalException {
        if (!context.manager.optionsListByName().containsKey("internal_doc")) {
            return;
        }
        if (SysConfigCompanyBiz.isFullAccounting(monthYear, context.getDataProvider().getExecutor())) {
            return;
        }
        FixedAssetAmort fixedAssetAmortOption =
                new FixedAssetAmort(null, context.getDataProvider().getExecutor());
        List<FixedAssetAmort> fixedAssetAmorts =
                fixedAssetAmortOption.getByFieldAsList("month", monthYear);
        BigDecimal amortSum = BigDecimal.ZERO;
        StringBuilder description = new StringBuilder("Amortyzacja - ");
        for (FixedAssetAmort amort : fixedAssetAmorts) {
            // Amorts of other quotas are neither summed nor described.
            if (amort.idFixQuota().asLong() != 8589934784L
                    && amort.idFixQuota().asLong() != 8589934786L) {
                continue;
            }
            amortSum = amortSum.add(amort.quota().asBigDecimal());
            buildInternalDocDescription(description, amort);
        }
        InternalDocManager internalDocManager = new InternalDocManager();
        if (amortSum.compareTo(BigDecimal.ZERO) == 0) {
            internalDocManager.deleteFromMonthYEar(context, monthYear, new DestinyPrimitive(Long.valueOf(8589934635L)));
        } else {
            internalDocManager.addOrUpdate(context, monthYear, new DestinyPrimitive(amortSum),
                    new DestinyPrimitive(Long.valueOf(8589934635L)), description.toString());
        }
    }

    /**
     * Appends 'name (quota) ' for the amort's asset; an amort whose asset does not exist still
     * counts in the sum but is left out of the text.
     */
    private void buildInternalDocDescription(StringBuilder description, FixedAssetAmort amort)
            throws DestinyGlobalException {
        FixedAsset fixedAsset = amort.fixedAsset();
        if (fixedAsset.exists()) {
            description.append(fixedAsset.name().asString());
            description.append(" (");
            description.append(amort.quota().asString());
            description.append(") ");
        }
    }

    /**
     * Czy dla podanego miesiaca za wartosc koncowa ST ustawic FixedAsset.fields.FULL_DEPRECIATION
     *
     * @param context	 - context
     * @return boolean
     */
    public boolean isFullDepreciationMonth(DestinyUserContext context, DestinyPrimitive monthYear,
                                           DestinyPrimitive idFixedAsset) throws DestinyGlobalException {
        // Recomputes one asset for the given month: it prepares calc data and runs each due quota
        // with no header id. It returns whether a new full depreciation date resulted. Unlike
        // calcDepreciation it calls neither saveFixedAssetNewAmort nor updateFixedAsset.
        DestinyMap fixedAssetValues = DestinyMap.getNew();
        FixedAsset fixedAsset = new FixedAsset(null, context.getDataProvider().getExecutor());
        fixedAsset.get(idFixedAsset);
        fixedAssetValues.setParam(fixedAsset.id().asString(), fixedAsset.getValues());
        Map<Long, FixedAssetCalcData> fixedAssetCalcDataMap =
                prepareFixedAssetMap(fixedAssetValues, monthYear, context);
        // No history means no calc data, so the month is not treated as the full depreciation
        // month.
        if (fixedAssetCalcDataMap.size() == 0) {
            return false;
        }
        FixedAssetCalcData fixedAssetCalcData = fixedAssetCalcDataMap
                .get(fixedAsset.id().asLong());
        for (int j = 0; j < fixedAssetCalcData.getFixQuotaArray().size(); j++) {
            DestinyPrimitive idFixQuota = fixedAssetCalcData.getFixQuotaArray().getPrimitive(j);
            if (fixedAssetCalcData.isDepreciationMonth(idFixQuota)
                    && fixedAssetCalcData.isDepreciationFixedAsset(idFixQuota)) {
                // skladnik amortyzowany w tym miesiacu dla danej kwoty
                calcFixedAssetDepreciation(context, fixedAssetCalcData, idFixQuota, null);
            }
        }
        if (fixedAssetCalcData.getNewFullDepreciationDate() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when exactly one amort row of the asset exists with month at or after monthYear
     * and status other than 2; zero or several rows give false. The condition is built as an SQL
     * string from the month and the asset id.
     */
    private boolean isLastAmort(FixedAsset fixedAsset, DestinyUserContext context, DestinyPrimitive monthYear)
            throws DestinyGlobalException {
        // sprawdz czy podany miesiac jest ostatni w amortach podanego skladnika
        DestinyMap fixedAssetAmort =
                SQLUtils.getTableRowWhere(context, "fixed_asset_amort", " month >= " + monthYear
                        .asSQLString(SQLDataType.LONG_NOT_NULL)
                        + " and status<>" + "2"
                        + " and id_fixed_asset= "
                        + fixedAsset.id().asSQLString(SQLDataType.LONG_NOT_NULL));
        if (fixedAssetAmort.size() == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the largest month over the asset's amort rows with status other than 2, the same
     * filter isLastAmort uses; callers check hasValue for the case with no rows.
     */
    public DestinyPrimitive getLastAmortMonth(DestinyPrimitive idFixedAsset, DestinyUserContext context)
            throws DestinyGlobalException {
        DestinyDBExtStatement statement = context.getDataProvider().getStatement();
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_fixed_asset", idFixedAsset, StatementConst.WhereOperator.EQUAL).and()
                .addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
        statement.selectDataFrom("fixed_asset_amort");
        statement.addWhereString(whereBuilder.getSqlWhere());
        return statement.selectMax("fixed_asset_amort", "month", whereBuilder);
    }

    /**
     * Decides the license by the executor's company id, true only for three listed ids. The result
     * selects end-of-month organization shares in updateAmortValues and is passed to
     * DepreciationCalculator.
     */
    protected static boolean isExtendedFixedAssetLicense(DestinyUserContext context) {
        // klienci z ewidencja na miejscach
        if (context.getDataProvider().getExecutor().getCompanyId().longValue() != 2000000L && context.getDataProvider().getExecutor().getCompanyId().longValue() != 900037L && context.getDataProvider().getExecutor().getCompanyId().longValue() != 900015L) {
            return false;
        }
        return true;
    }
}
