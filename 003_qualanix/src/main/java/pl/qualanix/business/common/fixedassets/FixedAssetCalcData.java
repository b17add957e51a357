/*
 * Holds the working state for depreciating one fixed asset in one month, the field monthYear. It
 * keeps the asset, its history documents, amortization rows already stored for it, new rows built
 * during the run, and its using places. Callers add histories, old rows, using places and new rows
 * first, because every query reads those lists. Depreciation rules come from the latest initial
 * history: first month, method, period and suspension periods. saveFixedAssetNewAmort then
 * reconciles the new rows with the stored rows of monthYear, and updateFixedAsset sets or clears
 * the asset's full depreciation date.
 */
package pl.qualanix.business.common.fixedassets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import pl.qualanix.business.common.domains.TableDomainFixedAssetData;
import pl.qualanix.business.common.domains.TableDomainFixedAssetValues;
import pl.qualanix.business.common.options.FixedAsset;
import pl.qualanix.business.common.options.FixedAssetAmort;
import pl.qualanix.business.common.options.FixedAssetHistory;
import pl.qualanix.business.common.options.FixedAssetUsingPlace;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

/**
 * Nothing here clears the lists or the quota totals, so one instance serves one asset and one
 * month.
 */
public class FixedAssetCalcData {
    /**
     * Calculation month; overloads without a month argument use it, and isSuspended never reports
     * a month after it.
     */
    private DestinyPrimitive                   monthYear;
    private FixedAsset                         fixedAsset;
    /**
     * Running sum of new-row quotas for fix quota id 8589934785; its difference from taxQuota
     * becomes the non-deductible part in saveFixedAssetNewAmort.
     */
    private DestinyDecimal                     balanceQuota                = DestinyDecimal.ZERO;
    /**
     * Running sum of new-row quotas for fix quota id 8589934786.
     */
    private DestinyDecimal                     taxQuota                    = DestinyDecimal.ZERO;
    private DestinyUserContext                 context;
    /**
     * Kept in insertion order, which getSuspensionPeriods relies on when it opens and closes
     * periods.
     */
    private List<FixedAssetHistory>            fixedAssetHistories         = new ArrayList<FixedAssetHistory>();
    /**
     * Stored rows; saveFixedAssetNewAmort removes each row it matches, so rows left for monthYear
     * are the ones deleteFixedAssetOldAmort removes.
     */
    private List<FixedAssetAmort>              fixedAssetOldAmortList      = new ArrayList<FixedAssetAmort>();
    /**
     * At most one row per fix quota and organization, because addNewFixedAssetAmort merges
     * duplicates into the existing row.
     */
    private List<FixedAssetAmort>              fixedAssetNewAmortList      = new ArrayList<FixedAssetAmort>();
    private List<FixedAssetUsingPlace>         fixedAssetUsingPlaces       = new ArrayList<FixedAssetUsingPlace>();
    /**
     * Keyed by using-place id as a string; a missing key puts a null id_organization into the
     * organization rows.
     */
    private Map<String, DestinyPrimitive>      mapUsingPlaceOrganization;
    /**
     * Distinct fix quota ids filled lazily by getFixQuotaArray; until that runs,
     * isDepreciationMonth sees an empty array and returns false.
     */
    private DestinyArray                       fixQuotaArray               = DestinyArray.getNew();
    /**
     * Ids that the caller marks through addFullDepreciatedFixQuta; isFullDepreciationMonth reads
     * them only for monthYear itself.
     */
    private DestinyArray                       fullDepreciatedFixQuota     = DestinyArray.getNew();

    /**
     * Loads the asset by id through the context's executor; a DestinyGlobalException from the load
     * propagates out of the constructor.
     */
    public FixedAssetCalcData(DestinyPrimitive fixedAssetId, DestinyPrimitive monthYear, DestinyUserContext context, Map<String, DestinyPrimitive> mapUsingPlaceOrganization) throws DestinyGlobalException {
        this.monthYear = monthYear;
        this.context = context;
        this.fixedAsset = new FixedAsset(null, context.getDataProvider().getExecutor());
        this.fixedAsset.get(fixedAssetId);
        this.mapUsingPlaceOrganization = mapUsingPlaceOrganization;
    }

    /**
     * Takes an already loaded asset and does not reload it.
     */
    public FixedAssetCalcData(FixedAsset fixedAsset, DestinyPrimitive monthYear, DestinyUserContext context, Map<String, DestinyPrimitive> mapUsingPlaceOrganization) {
        this.fixedAsset = fixedAsset;
        this.monthYear = monthYear;
        this.context = context;
        this.mapUsingPlaceOrganization = mapUsingPlaceOrganization;
    }

    public boolean isFirstDepreciationMonth(DestinyPrimitive idFixQuota) throws DestinyGlobalException {
        return isFirstDepreciationMonth(idFixQuota, this.monthYear);
    }

    private boolean isFirstDepreciationMonth(DestinyPrimitive idFixQuota, DestinyPrimitive monthYear) throws DestinyGlobalException {
        // The first month is null when the latest initial history has no effective date and the
        // asset has no adoption date, so this then answers false.
        DestinyPrimitive firstDepreciationMonth = getFirstDepreciationMonth(idFixQuota);
        return firstDepreciationMonth != null && monthYear.asMonthYear() == firstDepreciationMonth.asMonthYear();
    }

    public boolean isLastDepreciationMonth(DestinyPrimitive idFixQuota) throws DestinyGlobalException {
        return isLastDepreciationMonth(idFixQuota, this.monthYear);
    }

    /**
     * Only one-time quotas have a known last month, which equals their first month; every other
     * quota answers false.
     */
    private boolean isLastDepreciationMonth(DestinyPrimitive idFixQuota, DestinyPrimitive monthYear) throws DestinyGlobalException {
        if (isOneTimeAmort(idFixQuota)) {
            return isFirstDepreciationMonth(idFixQuota, monthYear);
        }
        else {
            return false;
        }
    }

    public boolean isSuspended(DestinyPrimitive idFixQuota) throws DestinyGlobalException {
        return isSuspended(idFixQuota, this.monthYear);
    }

    public boolean isSuspended(DestinyPrimitive idFixQuota, DestinyPrimitive monthYear) throws DestinyGlobalException {
        // A null month, or one later than the calculation month, is never treated as suspended.
        if (monthYear == null || monthYear.asMonthYear() > this.monthYear.asMonthYear()) return false;
        DestinyArray suspensionPeriods = getSuspensionPeriods(idFixQuota);

        for (int i = 0; i < suspensionPeriods.size(); i++) {
            LocalDate startDate = null;
            LocalDate endDate = null;
            // A period runs from the first day of its from-month to the last day of its to-month;
            // a missing bound is passed as null.
            if (suspensionPeriods.getMap(i).getPrimitive("suspension_from").hasValue()) startDate = DateTimeUtils2.getMonthStartDate(suspensionPeriods.getMap(i).getPrimitive("suspension_from").asMonthYear()).toLocalDate();
            if (suspensionPeriods.getMap(i).getPrimitive("suspension_to").hasValue()) endDate = DateTimeUtils2.getMonthEndDate(suspensionPeriods.getMap(i).getPrimitive("suspension_to").asMonthYear()).minusMillis(1).toLocalDate();
            // The tested point is the end moment of the month minus one millisecond, so a period
            // touching any day of the month only matters if it covers the month's end.
            if (DateTimeUtils2.dateIsBeetween(DateTimeUtils2.getMonthEndDate(monthYear.asMonthYear()).minusMillis(1).toLocalDate(), startDate, endDate)) return true;
        }
        return false;
    }

    private DestinyArray getSuspensionPeriods(DestinyPrimitive idFixQuota) throws DestinyGlobalException {
        // Each entry is a map carrying suspension_from and/or suspension_to; openPeriod holds a
        // started period whose end is not yet known.
        DestinyArray suspensionPeriods = DestinyArray.getNew();
        DestinyMap openPeriod = DestinyMap.getNew();
        FixedAssetHistory initialFixedAssetHistory = getLastInitialHistory();
        TableDomainFixedAssetData fixedAssetData = initialFixedAssetHistory.fixedData();
        for (int i = 0; i < fixedAssetData.size(); i++) {

            fixedAssetData.wrap(i);
            // Seeds from the latest initial history: rows with an end go in directly, and a
            // from-only row becomes the open period, the last such row winning.
            if (fixedAssetData.idFixQuota().asLong() == idFixQuota.asLong() && (fixedAssetData.getValues().getPrimitive("suspension_from").hasValue() || fixedAssetData.getValues().getPrimitive("suspension_to").hasValue())) {
                if (fixedAssetData.getValues().getPrimitive("suspension_to").hasValue()) {
                    suspensionPeriods.addMapParam(fixedAssetData.getValues());
                }
                else {
                    openPeriod = fixedAssetData.getValues();
                }
            }
        }

        if (fixedAssetHistories == null || fixedAssetHistories.size() == 0) {
            if (openPeriod.size() > 0) suspensionPeriods.addMapParam(openPeriod);
            return suspensionPeriods;
        }

        for (FixedAssetHistory fixedAssetHistory : fixedAssetHistories) {
            // Later changes come only from histories with this document type id, taken in list
            // order, not sorted by date.
            if (fixedAssetHistory.idDocumentType().asLong() != 8589934762L) continue;
            fixedAssetData = fixedAssetHistory.fixedData();
            for (int i = 0; i < fixedAssetData.size(); i++) {
                fixedAssetData.wrap(i);
                if (fixedAssetData.idFixQuota().asLong() == idFixQuota.asLong() && (fixedAssetData.getValues().getPrimitive("suspension_from").hasValue() || fixedAssetData.getValues().getPrimitive("suspension_to").hasValue())) {
                    // A to-only row closes the pending open period by copying its end into it.
                    // Example: an initial from of month 3 followed by a to-only row of month 5
                    // gives one period from 3 to 5. With nothing open, the row is added as it is.
                    if (fixedAssetData.getValues().getPrimitive("suspension_to").hasValue() && !fixedAssetData.getValues().getPrimitive("suspension_from").hasValue()) {
                        if (openPeriod.size() > 0) {
                            openPeriod.setParam("suspension_to", fixedAssetData.getValues().getPrimitive("suspension_to"));
                            suspensionPeriods.addMapParam(openPeriod);
                            openPeriod = DestinyMap.getNew();
                        }
                        else {
                            suspensionPeriods.addMapParam(fixedAssetData.getValues());
                        }
                    }
                    else if (fixedAssetData.getValues().getPrimitive("suspension_to").hasValue()) {
                        suspensionPeriods.addMapParam(fixedAssetData.getValues());
                    }
                    else if (openPeriod.size() == 0) {
                        openPeriod = fixedAssetData.getValues();
                    }
                }
            }
        }
        // A period still open at the end is added with no end, so it covers every later month.
        if (openPeriod.size() > 0) suspensionPeriods.addMapParam(openPeriod);
        return suspensionPeriods;
    }

    private DestinyPrimitive getFirstDepreciationMonth(DestinyPrimitive idFixQuota) throws DestinyGlobalException {
        // First month comes from the initial effective date if there is one, otherwise from the
        // adoption date; either is moved past a suspension.
        DestinyPrimitive firstDepreciationMonth = null;

        DestinyPrimitive initialMonth = getInitialDepreciationMonth(idFixQuota);

        if (initialMonth != null && initialMonth.hasValue()) {
            firstDepreciationMonth = new DestinyPrimitive(initialMonth.asMonthYear());

            // getNotSuspendedMonthAfter returns null when the covering suspension has no end, so
            // this method can return null.
            if (isSuspended(idFixQuota, firstDepreciationMonth)) firstDepreciationMonth = getNotSuspendedMonthAfter(idFixQuota, firstDepreciationMonth);
            return firstDepreciationMonth;
        }
        else if (fixedAsset.adoptionDate().hasValue()) {
            firstDepreciationMonth = new DestinyPrimitive(fixedAsset.adoptionDate());
            // Only one-time quotas start in the adoption month; others start a month later.
            // Example: adoption in month 3 gives month 4 for a monthly quota.
            if (!isOneTimeAmort(idFixQuota)) firstDepreciationMonth = new DestinyPrimitive(firstDepreciationMonth.asDateTime().plusMonths(1));
            // The move past a suspension happens only up to the calculation month, because
            // isSuspended answers false for later months.
            if (firstDepreciationMonth != null && firstDepreciationMonth.asMonthYear() <= monthYear.asMonthYear() && isSuspended(idFixQuota, firstDepreciationMonth)) {
                firstDepreciationMonth = getNotSuspendedMonthAfter(idFixQuota, firstDepreciationMonth);
            }
            return firstDepreciationMonth;
        }
        return null;
    }

    private DestinyPrimitive getNotSuspendedMonthBefore(DestinyPrimitive idFixQuota, DestinyPrimitive monthYear) throws DestinyGlobalException {
        DestinyArray suspensionPeriods = getSuspensionPeriods(idFixQuota);
        return getNotSuspendedMonthAfterRecursive(suspensionPeriods, new DestinyPrimitive(monthYear.asDateTime().minusMonths(1)));
    }

    @SuppressWarnings("unused")
    private DestinyPrimitive getNotSuspendedMonthBeforeRecursive(DestinyArray suspensionPeriods, DestinyPrimitive monthYear) throws DestinyGlobalException {
        for (int i = 0; i < suspensionPeriods.size(); i++) {
            LocalDate dateFrom = null;
            LocalDate dateTo = null;
            if (suspensionPeriods.getMap(i).getPrimitive("suspension_from").hasValue() && suspensionPeriods.getMap(i).getPrimitive("suspension_from").asInt() != 0) dateFrom = DateTimeUtils2.getMonthStartDate(suspensionPeriods.getMap(i).getPrimitive("suspension_from").asMonthYear()).toLocalDate();
            if (suspensionPeriods.getMap(i).getPrimitive("suspension_to").hasValue() && suspensionPeriods.getMap(i).getPrimitive("suspension_to").asInt() != 0) dateTo = DateTimeUtils2.getMonthEndDate(suspensionPeriods.getMap(i).getPrimitive("suspension_to").asMonthYear()).minusMillis(1).toLocalDate();
            if (DateTimeUtils2.dateIsBeetween(DateTimeUtils2.getMonthEndDate(monthYear.asMonthYear()).minusMillis(1).toLocalDate(), dateFrom, dateTo)) {
                if (dateFrom != null) {
                    return getNotSuspendedMonthBeforeRecursive(suspensionPeriods, new DestinyPrimitive(suspensionPeriods.getMap(i).getPrimitive("suspension_from").asDateTime().minusMonths(1)));
                }
                return null;
            }
        }
        return monthYear;
    }

    /**
     * Starts from the month after the given one, so the caller passes a month that is itself
     * suspended.
     */
    private DestinyPrimitive getNotSuspendedMonthAfter(DestinyPrimitive idFixQuota, DestinyPrimitive monthYear) throws DestinyGlobalException {
        DestinyArray suspensionPeriods = getSuspensionPeriods(idFixQuota);
        return getNotSuspendedMonthAfterRecursive(suspensionPeriods, new DestinyPrimitive(monthYear.asDateTime().plusMonths(1)));
    }

    private DestinyPrimitive getNotSuspendedMonthAfterRecursive(DestinyArray suspensionPeriods, DestinyPrimitive monthYear) throws DestinyGlobalException {
        for (int i = 0; i < suspensionPeriods.size(); i++) {
            LocalDate dateFrom = null;
            LocalDate dateTo = null;
            // A zero from or to value is treated like a missing bound.
            if (suspensionPeriods.getMap(i).getPrimitive("suspension_from").hasValue() && suspensionPeriods.getMap(i).getPrimitive("suspension_from").asInt() != 0) dateFrom = DateTimeUtils2.getMonthStartDate(suspensionPeriods.getMap(i).getPrimitive("suspension_from").asMonthYear()).toLocalDate();
            if (suspensionPeriods.getMap(i).getPrimitive("suspension_to").hasValue() && suspensionPeriods.getMap(i).getPrimitive("suspension_to").asInt() != 0) dateTo = DateTimeUtils2.getMonthEndDate(suspensionPeriods.getMap(i).getPrimitive("suspension_to").asMonthYear()).minusMillis(1).toLocalDate();
                // On a hit, jumps to the month after that period's end and rescans every period,
                // so chained periods are skipped. Example: periods 3–5 and 6–7 with a start at
                // month 4 jump to 6, then to 8, and 8 is returned.
                if (DateTimeUtils2.dateIsBeetween(DateTimeUtils2.getMonthEndDate(monthYear.asMonthYear()).minusMillis(1).toLocalDate(), dateFrom, dateTo)) {
                    if (dateTo != null) {
                        return getNotSuspendedMonthAfterRecursive(suspensionPeriods, new DestinyPrimitive(suspensionPeriods.getMap(i).getPrimitive("suspension_to").asDateTime().plusMonths(1)));
                    }
                    // A period with no end never releases the month, so null means depreciation
                    // does not resume.
                    return null;

                }
        }
        return monthYear;
    }

    /**
     * Splits a month over organizations for cost allocation; each row carries id_organization,
     * days, days_in_month and share.
     */
    public DestinyArray getOrganizations(DestinyPrimitive monthYear) throws DestinyGlobalException {
        DestinyArray organizationArray = DestinyArray.getNew();
        // With no using places, the asset's own organization takes the whole month at share 100.
        if (fixedAssetUsingPlaces.size() == 0) {
            DestinyMap row = DestinyMap.getNew();
            row.setParam("id_organization", fixedAsset.idOrganization());
            row.setParam("days", new DestinyPrimitive(DateTimeUtils2.daysInMonth(monthYear.asDateTime())));
            row.setParam("days_in_month", new DestinyPrimitive(DateTimeUtils2.daysInMonth(monthYear.asDateTime())));
            row.setParam("share", new DestinyPrimitive(100));
            organizationArray.addMapParam(row);
        }
        else {
            DestinyDecimal sumShare = DestinyDecimal.ZERO;
            DateTime endMonthDate = DateTimeUtils2.getDateAtEndOfMonth(DateTimeUtils2.getMonthStartDate(monthYear.asMonthYear()));
            DateTime startMonthDate = DateTimeUtils2.getMonthStartDate(monthYear.asMonthYear());
            for (FixedAssetUsingPlace fixedAssetUsingPlace : fixedAssetUsingPlaces) {
                // A place is skipped only if it ended before the month started or begins after the
                // month ended; a missing date counts as open on that side.
                if (fixedAssetUsingPlace.dateTo().hasValue() && fixedAssetUsingPlace.dateTo().asDateTime().isBefore(startMonthDate) || (fixedAssetUsingPlace.dateFrom().hasValue() && fixedAssetUsingPlace.dateFrom().asDateTime().isAfter(endMonthDate))) {
                    continue;
                }
                DestinyMap row = DestinyMap.getNew();
                row.setParam("id_organization", mapUsingPlaceOrganization.get(fixedAssetUsingPlace.idUsingPlace().asString()));
                row.setParam("days", this.calculateUsingDays(monthYear, fixedAssetUsingPlace));

                row.setParam("days_in_month", getMonthDays(monthYear));
                row.setParam("share", fixedAssetUsingPlace.share());
                sumShare = sumShare.add(fixedAssetUsingPlace.share().asDD());
                organizationArray.addMapParam(row);
            }
            // Shares under 100 get a remainder row with no id_organization. Example: places with
            // shares 60 and 30 add a row with share 10.
            if (sumShare.lessThan(DestinyDecimal.HUNDRED)) {
                DestinyMap row = DestinyMap.getNew();
                row.setParam("share", new DestinyPrimitive(DestinyDecimal.HUNDRED.subtract(sumShare)));
                organizationArray.addMapParam(row);
            }
            // Raised after the rows are built; the message reports the inventory number and that
            // the using-place shares exceed 100 percent.
            if (sumShare.biggerThan(DestinyDecimal.HUNDRED)) {
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(fixedAsset.invNo().asString() + " - Suma udziałów w miejscach użytkowania przekracza 100%"));
            }
        }
        return organizationArray;
    }

    /**
     * Like getOrganizations, but only places active on the month's last day count, and the rows
     * carry no day counts.
     */
    public DestinyArray getEndMonthOrganizations(DestinyPrimitive monthYear) throws DestinyGlobalException {
        DestinyArray organizationArray = DestinyArray.getNew();
        if (fixedAssetUsingPlaces.size() == 0) {
            DestinyMap row = DestinyMap.getNew();
            row.setParam("id_organization", fixedAsset.idOrganization());
            row.setParam("share", new DestinyPrimitive(100));
            organizationArray.addMapParam(row);
        }
        else {
            DestinyDecimal sumShare = DestinyDecimal.ZERO;
            DateTime endMonthDate = DateTimeUtils2.getDateAtEndOfMonth(DateTimeUtils2.getMonthStartDate(monthYear.asMonthYear()));
            for (FixedAssetUsingPlace fixedAssetUsingPlace : fixedAssetUsingPlaces) {
                // Here dateFrom and dateTo are converted without a hasValue check, unlike in
                // getOrganizations.
                if (!DateTimeUtils2.dateIsBeetween(endMonthDate.toLocalDate(), fixedAssetUsingPlace.dateFrom().asDateTime().toLocalDate(), fixedAssetUsingPlace.dateTo().asDateTime().toLocalDate())) {
                    continue;
                }
                DestinyMap row = DestinyMap.getNew();
                row.setParam("id_organization", mapUsingPlaceOrganization.get(fixedAssetUsingPlace.idUsingPlace().asString()));
                row.setParam("share", fixedAssetUsingPlace.share());
                sumShare = sumShare.add(fixedAssetUsingPlace.share().asDD());
                organizationArray.addMapParam(row);
            }
            // The same remainder row and over-100 error apply as in getOrganizations.
            if (sumShare.lessThan(DestinyDecimal.HUNDRED)) {
                DestinyMap row = DestinyMap.getNew();
                row.setParam("share", new DestinyPrimitive(DestinyDecimal.HUNDRED.subtract(sumShare)));
                organizationArray.addMapParam(row);
            }
            if (sumShare.biggerThan(DestinyDecimal.HUNDRED)) {
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(fixedAsset.invNo().asString() + " - Suma udziałów w miejscach użytkowania przekracza 100%"));
            }
        }
        return organizationArray;
    }

    /**
     * Days a place is used in the month. In the adoption month the count runs inclusively from the
     * later of the adoption date and the place's start to the month end; otherwise it is the whole
     * month. Example: adoption on day 10 and a place start on day 20 of a 30-day month give 11.
     */
    private DestinyPrimitive calculateUsingDays(DestinyPrimitive monthYear, FixedAssetUsingPlace fixedAssetUsingPlace) throws DestinyGlobalException {
        if (fixedAsset.adoptionDate().hasValue() && fixedAsset.adoptionDate().asMonthYear() == monthYear.asMonthYear()) {
            if (fixedAssetUsingPlace.dateFrom() != null && fixedAssetUsingPlace.dateFrom().hasValue() && !fixedAssetUsingPlace.dateFrom().asDateTime().isBefore(fixedAsset.adoptionDate().asDateTime())) {
                return new DestinyPrimitive(DateTimeUtils2.getDaysBetweenInclusive(fixedAssetUsingPlace.dateFrom().asDateTime(), DateTimeUtils2.getDateAtEndOfMonth(fixedAssetUsingPlace.dateFrom().asDateTime())));
            }
            return new DestinyPrimitive(DateTimeUtils2.getDaysBetweenInclusive(fixedAsset.adoptionDate().asDateTime(), DateTimeUtils2.getDateAtEndOfMonth(fixedAsset.adoptionDate().asDateTime())));

        }
        return new DestinyPrimitive(DateTimeUtils2.daysInMonth(monthYear.asDateTime()));
    }

    /**
     * Counterpart denominator: in the adoption month, inclusive days from adoption to month end
     * (21 for adoption on day 10 of a 30-day month); otherwise the month length.
     */
    private DestinyPrimitive getMonthDays(DestinyPrimitive monthYear) throws DestinyGlobalException {
        if (fixedAsset.adoptionDate().hasValue() && fixedAsset.adoptionDate().asMonthYear() == monthYear.asMonthYear()) {
            return new DestinyPrimitive(DateTimeUtils2.getDaysBetweenInclusive(fixedAsset.adoptionDate().asDateTime(), DateTimeUtils2.getDateAtEndOfMonth(fixedAsset.adoptionDate().asDateTime())));
        }
        return new DestinyPrimitive(DateTimeUtils2.daysInMonth(monthYear.asDateTime()));
    }

    private DestinyPrimitive getLastDepreciationMonth(DestinyPrimitive idFixQuota) {
        return null;
    }

    /**
     * Latest date among histories of this document type id that carry a row for the quota, matched
     * through isFixedQoutaEqual; null when there is none.
     */
    private DestinyPrimitive getLiquidationDate(DestinyPrimitive idFixQuota) throws DestinyGlobalException {
        if (fixedAssetHistories == null || fixedAssetHistories.size() == 0) {
            return null;
        }
        DestinyPrimitive lastLiquidationDate = null;
        for (FixedAssetHistory fixedAssetHistory : fixedAssetHistories) {
            if (fixedAssetHistory.idDocumentType().asLong() != 8589934712L) {
                continue;
            }
            TableDomainFixedAssetData fixedData = fixedAssetHistory.fixedData();
            for (int i = 0; i < fixedData.size(); i++) {
                fixedData.wrap(i);
                // A strictly later date replaces the kept one, so on a tie the first history in
                // list order stays.
                if (isFixedQoutaEqual(idFixQuota, fixedData.idFixQuota()) && (lastLiquidationDate == null || lastLiquidationDate.asDateTime().isBefore(fixedAssetHistory.date().asDateTime()))) {
                    lastLiquidationDate = fixedAssetHistory.date();
                }
            }
        }
        return lastLiquidationDate;
    }

    /**
     * Beyond equal ids, a request for 8589934785 or 8589934786 also matches a stored 8589934784;
     * the reverse does not match, and a null on either side gives false.
     */
    private boolean isFixedQoutaEqual(DestinyPrimitive idFixQuota, DestinyPrimitive idFixQuotaToCompare) {
        if (idFixQuota == null || idFixQuotaToCompare == null) return false;
        if (idFixQuota.asLong() == idFixQuotaToCompare.asLong()) return true;
        if (idFixQuota.asLong() == 8589934785L && idFixQuotaToCompare.asLong() == 8589934784L) return true;
        if (idFixQuota.asLong() == 8589934786L && idFixQuotaToCompare.asLong() == 8589934784L) return true;
        return false;
    }

    // zwraca liczbę miesięcy amortyzacji w okresie życia środka trwałego
    private DestinyPrimitive countDepreciationMonths(DestinyPrimitive idFixQuota) throws DestinyGlobalException {
        FixedAssetHistory fixedAssetHistory = getLastInitialHistory();
        TableDomainFixedAssetData fixedAssetData = fixedAssetHistory.fixedData();
        for (int i = 0; i < fixedAssetData.size(); i++) {
            fixedAssetData.wrap(i);
            if (fixedAssetData.idFixQuota().asLong() == idFixQuota.asLong()) {
                if (fixedAssetData.idDepreciationMethod().asLong() == 8589934665L) {
                    return new DestinyPrimitive(1);
                }
                else if (fixedAssetData.idDepreciationMethod().asLong() == 8589934663L) {
                    return new DestinyPrimitive(DestinyDecimal.HUNDRED.divide(fixedAssetData.depreciationRate().asDD(), 0));
                }
                else if (fixedAssetData.idDepreciationMethod().asLong() == 8589934664L) {
                    return new DestinyPrimitive(DestinyDecimal.HUNDRED.divide(fixedAssetData.depreciationRate().asDD(), 0));
                }
            }
        }
        return new DestinyPrimitive(0);
    }

    public boolean isDepreciationFixedAsset(DestinyPrimitive idFixQuota) throws DestinyGlobalException {
        // These two asset type ids are never depreciated; any other type returns true.
        if (fixedAsset.idFixedAssetType().asLong() == 8589935556L) {
            return false;
        }
        if (fixedAsset.idFixedAssetType().asLong() == 8589935558L) {
            return false;
        }
        FixedAssetHistory fixedAssetHistory = getLastInitialHistory();
        TableDomainFixedAssetData fixedAssetData = fixedAssetHistory.fixedData();
        for (int i = 0; i < fixedAssetData.size(); i++) {
            fixedAssetData.wrap(i);
            if (fixedAssetData.idFixQuota().asLong() == idFixQuota.asLong()) {

            }
        }

        return true;
    }

    /**
     * A stored row counts only in a posting month of its quota's period: any month for monthly,
     * month 12 for yearly, a quarter end for quarterly, and the first depreciation month for
     * one-time. Example: a stored row in month 5 for a quarterly quota gives false.
     */
    public boolean hasCalculatedAmort(DestinyPrimitive monthYear, DestinyPrimitive idFixQuota) throws DestinyGlobalException {
        for (FixedAssetAmort amort : fixedAssetOldAmortList) {
            if (amort.month().asMonthYear() == monthYear.asMonthYear() && isFixedQoutaEqual(idFixQuota, amort.idFixQuota())) {
                if (this.isMonthlyAmort(idFixQuota)) {
                    return true;
                }
                else if (this.isYearlyAmort(idFixQuota) && monthYear.getMonth() == 12) {
                    return true;
                }
                else if (this.isQuarterlyAmort(idFixQuota) && this.isEndOfQuarter(monthYear)) {
                    return true;
                }
                else if (this.isOneTimeAmort(idFixQuota) && this.isFirstDepreciationMonth(idFixQuota, monthYear)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isFullDepreciationMonth(DestinyPrimitive monthYear, DestinyPrimitive idFixQuota) throws DestinyGlobalException {
        // For the calculation month the answer rests only on the ids the caller marked as fully
        // depreciated.
        if (monthYear.asMonthYear() == this.monthYear.asMonthYear()) {
            return fullDepreciatedFixQuotaContainId(idFixQuota);
        }
        else {
            DestinyMap fixedAssetValue = getFixedAssetValue(idFixQuota);
            // For other months, a remission date in that month means fully depreciated.
            if (fixedAssetValue.getPrimitive("remission_date").hasValue() && fixedAssetValue.getPrimitive("remission_date").asMonthYear() == monthYear.asMonthYear()) {
                return true;
            }
            DestinyPrimitive depreciationBO = fixedAssetValue.getPrimitive("depreciation_bo");
            DestinyPrimitive depreciation = new DestinyPrimitive(0);
            DestinyPrimitive basic = new DestinyPrimitive(0);
            for (FixedAssetAmort amort : fixedAssetOldAmortList) {
                if (isFixedQoutaEqual(idFixQuota, amort.idFixQuota()) && monthYear.asMonthYear() == amort.month().asMonthYear()) {
                    depreciation = amort.depreciation();
                    basic = amort.basic();
                    // Otherwise a stored row for that month in which basic equals depreciation
                    // plus depreciation_bo qualifies. Example: basic 1000, depreciation 400 and
                    // depreciation_bo 600 give true.
                    if (basic.asDD().isEqual(depreciation.asDD().add(depreciationBO.asDD()))) return true;
                }
            }
            return false;
        }
    }

    public DestinyPrimitive getMonthDepreciation(DestinyPrimitive monthYear, DestinyPrimitive idFixQuota) throws DestinyGlobalException {
        DestinyPrimitive depreciation = new DestinyPrimitive(0);
        // The loop does not stop, so with several matching rows (for example one per organization)
        // the last one's depreciation is returned, not a sum; 0 when there is none.
        for (FixedAssetAmort amort : fixedAssetOldAmortList) {
            if (isFixedQoutaEqual(idFixQuota, amort.idFixQuota()) && monthYear.asMonthYear() == amort.month().asMonthYear()) {
                depreciation = amort.depreciation();
            }
        }
        return depreciation;
    }

    public boolean isEndOfQuarter(DestinyPrimitive monthYear) throws DestinyGlobalException {
        return DateTimeUtils2.isEndOfQuarter(monthYear.getMonth());
    }

    /**
     * Reads the method from the latest initial history, so at least one initial history must have
     * been added.
     */
    public boolean isOneTimeAmort(DestinyPrimitive idFixQuota) throws DestinyGlobalException {
        FixedAssetHistory fixedAssetHistory = getLastInitialHistory();
        TableDomainFixedAssetData fixedAssetData = fixedAssetHistory.fixedData();
        for (int i = 0; i < fixedAssetData.size(); i++) {
            fixedAssetData.wrap(i);
            if (isFixedQoutaEqual(idFixQuota, fixedAssetData.idFixQuota()) && fixedAssetData.idDepreciationMethod().asLong() == 8589934665L) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same scan as isOneTimeAmort, matching depreciation period id 8589934668 rather than a
     * method.
     */
    public boolean isYearlyAmort(DestinyPrimitive idFixQuota) throws DestinyGlobalException {
        FixedAssetHistory fixedAssetHistory = getLastInitialHistory();
        TableDomainFixedAssetData fixedAssetData = fixedAssetHistory.fixedData();
        for (int i = 0; i < fixedAssetData.size(); i++) {
            fixedAssetData.wrap(i);
            if (isFixedQoutaEqual(idFixQuota, fixedAssetData.idFixQuota()) && fixedAssetData.idDepreciationPeriod().asLong() == 8589934668L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches depreciation period id 8589934667.
     */
    public boolean isQuarterlyAmort(DestinyPrimitive idFixQuota) throws DestinyGlobalException {
        FixedAssetHistory fixedAssetHistory = getLastInitialHistory();
        TableDomainFixedAssetData fixedAssetData = fixedAssetHistory.fixedData();
        for (int i = 0; i < fixedAssetData.size(); i++) {
            fixedAssetData.wrap(i);
            if (isFixedQoutaEqual(idFixQuota, fixedAssetData.idFixQuota()) && fixedAssetData.idDepreciationPeriod().asLong() == 8589934667L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches depreciation period id 8589934666.
     */
    public boolean isMonthlyAmort(DestinyPrimitive idFixQuota) throws DestinyGlobalException {
        FixedAssetHistory fixedAssetHistory = getLastInitialHistory();
        TableDomainFixedAssetData fixedAssetData = fixedAssetHistory.fixedData();
        for (int i = 0; i < fixedAssetData.size(); i++) {
            fixedAssetData.wrap(i);
            if (isFixedQoutaEqual(idFixQuota, fixedAssetData.idFixQuota()) && fixedAssetData.idDepreciationPeriod().asLong() == 8589934666L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the latest-dated history among the two document type ids; on equal dates the earlier
     * one in list order is kept. Returns null when none match, which callers that read fixedData
     * directly cannot handle.
     */
    private FixedAssetHistory getLastInitialHistory() throws DestinyGlobalException {
        if (fixedAssetHistories == null || fixedAssetHistories.size() == 0) {
            return null;
        }
        FixedAssetHistory lastInitialFixedAssetHistory = null;
        for (FixedAssetHistory fixedAssetHistory : fixedAssetHistories) {
            if (fixedAssetHistory.idDocumentType().asLong() != 8589934701L && fixedAssetHistory.idDocumentType().asLong() != 8589934710L) {
                continue;
            }
            if (lastInitialFixedAssetHistory == null || lastInitialFixedAssetHistory.date().asDateTime().isBefore(fixedAssetHistory.date().asDateTime())) {
                lastInitialFixedAssetHistory = fixedAssetHistory;
            }
        }
        return lastInitialFixedAssetHistory;
    }

    /**
     * Checks run in order and the first failure returns false. Example: a quarterly quota in month
     * 5 fails at the quarter check.
     */
    public boolean isDepreciationMonth(DestinyPrimitive idFixQuota) throws DestinyGlobalException {
        if (!fixQuotaArrayContainId(idFixQuota)) return false;

        if (isSuspended(idFixQuota)) return false;

        if (getFirstDepreciationMonth(idFixQuota) == null) return false;

        if (getFirstDepreciationMonth(idFixQuota).asMonthYear() > monthYear.asMonthYear()) return false;

        if (isOneTimeAmort(idFixQuota) && !isFirstDepreciationMonth(idFixQuota)) return false;

        if (isYearlyAmort(idFixQuota) && monthYear.getMonth() != 12) return false;

        if (isQuarterlyAmort(idFixQuota) && !isEndOfQuarter(monthYear)) return false;

        DestinyPrimitive liqudationDate = getLiquidationDate(idFixQuota);
        // Liquidation in the calculation month itself still allows depreciation; only later months
        // are blocked.
        if (liqudationDate != null && liqudationDate.asMonthYear() < monthYear.asMonthYear()) return false;

        // Also requires the quota's value row to have a net amount, which the month-taking
        // overload does not check.
        if (!getFixedAssetValue(idFixQuota).getPrimitive("net").hasValue()) return false;

        return true;
    }

    public boolean isDepreciationMonth(DestinyPrimitive idFixQuota, DestinyPrimitive monthYear) throws DestinyGlobalException {
        if (!fixQuotaArrayContainId(idFixQuota)) return false;

        // isSuspended answers false for months after the calculation month, so later months pass
        // this check.
        if (isSuspended(idFixQuota, monthYear)) return false;

        if (getFirstDepreciationMonth(idFixQuota) == null) return false;

        if (getFirstDepreciationMonth(idFixQuota).asMonthYear() > monthYear.asMonthYear()) return false;

        if (isOneTimeAmort(idFixQuota) && !isFirstDepreciationMonth(idFixQuota, monthYear)) return false;

        if (isYearlyAmort(idFixQuota) && monthYear.getMonth() != 12) return false;

        if (isQuarterlyAmort(idFixQuota) && !isEndOfQuarter(monthYear)) return false;

        DestinyPrimitive liqudationDate = getLiquidationDate(idFixQuota);
        if (liqudationDate != null && liqudationDate.asMonthYear() < monthYear.asMonthYear()) return false;

        return true;
    }

    public boolean fixQuotaArrayContainId(DestinyPrimitive idFixQuota) throws DestinyGlobalException {
        for (int i = 0; i < fixQuotaArray.size(); i++) {
            if (fixQuotaArray.getPrimitive(i).asLong() == idFixQuota.asLong()) {
                return true;
            }
        }
        return false;
    }

    public boolean fullDepreciatedFixQuotaContainId(DestinyPrimitive idFixQuota) throws DestinyGlobalException {
        for (int i = 0; i < fullDepreciatedFixQuota.size(); i++) {
            if (fullDepreciatedFixQuota.getPrimitive(i).asLong() == idFixQuota.asLong()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks an id for isFullDepreciationMonth; adding the same id twice is harmless because
     * lookups only test presence.
     */
    public void addFullDepreciatedFixQuta(DestinyPrimitive idFixQota) {
        fullDepreciatedFixQuota.add(idFixQota);
    }

    /**
     * Insertion order matters for how getSuspensionPeriods pairs from-only and to-only rows.
     */
    public void addHistory(FixedAssetHistory fixedAssetHistory) {
        fixedAssetHistories.add(fixedAssetHistory);
    }

    public void addOldAmort(FixedAssetAmort fixedAssetAmort) {
        fixedAssetOldAmortList.add(fixedAssetAmort);
    }

    /**
     * Matches the quota id exactly, not through isFixedQoutaEqual, and returns the first row for
     * the calculation month and organization.
     */
    public FixedAssetAmort getCurrentMonthOldAmort(DestinyPrimitive idFixQuota, DestinyPrimitive idOrganization) throws DestinyGlobalException {
        if (fixedAssetOldAmortList == null || fixedAssetOldAmortList.size() == 0) {
            return null;
        }
        for (FixedAssetAmort fixedAssetAmort : fixedAssetOldAmortList) {
            if (fixedAssetAmort.idFixQuota().asLong() == idFixQuota.asLong() && fixedAssetAmort.getValues().getPrimitive("month").asMonthYear() == monthYear.asMonthYear() && fixedAssetAmort.idOrganization().asLong() == idOrganization.asLong()) {
                return fixedAssetAmort;
            }
        }
        return null;
    }

    public DestinyArray getFixQuotaArray() throws DestinyGlobalException {
        // An asset with no initial history leaves the array empty, so the fill is tried again on
        // each call.
        if (fixQuotaArray.size() == 0) {
            fillFixQuotaArray();
        }
        return fixQuotaArray;
    }

    private void fillFixQuotaArray() throws DestinyGlobalException {
        if (fixQuotaArray.size() > 0) return;
        FixedAssetHistory fixedAssetHistory = getLastInitialHistory();
        if (fixedAssetHistory == null || !fixedAssetHistory.hasValues()) return;
        TableDomainFixedAssetData fixedAssetData = fixedAssetHistory.fixedData();
        for (int i = 0; i < fixedAssetData.size(); i++) {
            fixedAssetData.wrap(i);
            // Keeps each id once even when the history has several rows for it.
            if (!fixQuotaArrayContainId(fixedAssetData.idFixQuota())) fixQuotaArray.add(fixedAssetData.idFixQuota());
        }
    }

    /**
     * Removes the row from the in-memory list only; the stored row is untouched.
     */
    public void removeOldAmort(FixedAssetAmort fixedAssetAmort) {
        fixedAssetOldAmortList.remove(fixedAssetAmort);
    }

    /**
     * Looks up the asset's values entry whose id_sys_const_list-fix_quota equals the id; with no
     * match a fresh empty map is returned, so callers see no net value.
     */
    public DestinyMap getFixedAssetValue(DestinyPrimitive idFixQuota) {
        DestinyMap value = DestinyMap.getNew();
        DestinyArray values = fixedAsset.getValues().getArrayParam("values");
        for (int i = 0; i < values.size(); i++) {
            value = values.getMap(i);
            if (value.getPrimitive("id_sys_const_list-fix_quota").asLong() == idFixQuota.asLong())
                return value;
        }
        return DestinyMap.getNew();
    }

    /**
     * Merges into the matching values entry every faValues row for the same quota or with no quota
     * id. It changes the asset in memory only; updateFixedAsset or the caller must save it.
     */
    public void setFixedAssetValue(TableDomainFixedAssetValues faValues, DestinyPrimitive idFixQuota) {
        DestinyMap value = DestinyMap.getNew();
        DestinyArray values = fixedAsset.getValues().getArrayParam("values");
        for (int i = 0; i < values.size(); i++) {
            value = values.getMap(i);
            if (value.getPrimitive("id_sys_const_list-fix_quota").asLong() == idFixQuota.asLong()) {
                for (int j = 0; j < faValues.size(); j++) {
                    faValues.wrap(j);
                    if (faValues.idFixQuota().asLong() == idFixQuota.asLong() || !faValues.idFixQuota().hasValue()) {
                        values.getMap(i).putMap(faValues.getValues());
                    }
                }
            }
        }
    }

    public DestinyPrimitive getMonthYear() {
        return monthYear;
    }

    public DestinyPrimitive getIdFixedAsset() {
        return fixedAsset.id();
    }

    public FixedAsset getFixedAsset() {
        return fixedAsset;
    }

    public void deleteFixedAssetAmort(DestinyPrimitive idFixQuota) throws DestinyGlobalException {
        if (fixedAssetOldAmortList == null || fixedAssetOldAmortList.size() == 0) {
            return;
        }
        // Matches are collected first and removed after the loop, because removing from the list
        // during the for-each would throw ConcurrentModificationException.
        List<FixedAssetAmort> amortToRemove = new ArrayList<FixedAssetAmort>();
        for (FixedAssetAmort fixedAssetAmort : fixedAssetOldAmortList) {
            // Covers every organization for the quota in the calculation month, but only rows that
            // exist in storage.
            if (fixedAssetAmort.idFixQuota().asLong() == idFixQuota.asLong() && fixedAssetAmort.getValues().getPrimitive("month").asMonthYear() == monthYear.asMonthYear()
                    && fixedAssetAmort.exists()) {
                fixedAssetAmort.delete(context);
                amortToRemove.add(fixedAssetAmort);
            }
        }

        if (amortToRemove.size() == 0) return;
        for (FixedAssetAmort fixedAssetAmort : amortToRemove) {
            this.removeOldAmort(fixedAssetAmort);
        }
        return;
    }

    public void deleteFixedAssetAmort(DestinyPrimitive idFixQuota, DestinyPrimitive idOrganization) throws DestinyGlobalException {
        // Same as the single-argument form, restricted to one organization.
        FixedAssetAmort fixedAssetAmort = getCurrentMonthOldAmort(idFixQuota, idOrganization);
        if (fixedAssetAmort != null && fixedAssetAmort.exists()) {
            fixedAssetAmort.delete(context);
            removeOldAmort(fixedAssetAmort);
        }
    }

    public void saveFixedAssetNewAmort() throws DestinyGlobalException {
        // Must be called after every addNewFixedAssetAmort, because it uses the final totals.
        // Example: a balance of 120 and tax of 100 give 20.
        DestinyDecimal nonDeductible = balanceQuota.subtract(taxQuota);
        Collections.sort(fixedAssetNewAmortList, new Comparator<FixedAssetAmort>() {
            @Override
            public int compare(FixedAssetAmort arg0, FixedAssetAmort arg1) {
                // Rows are processed in ascending quota order.
                return arg0.quota().asBigDecimal().compareTo(arg1.quota().asBigDecimal());
            }
        });

        for (FixedAssetAmort fixedAssetAmort : fixedAssetNewAmortList) {
            // Zero-quota rows are not saved; a stored row for them stays in the old list and is
            // deleted afterwards if no new row has its id.
            if (fixedAssetAmort.quota().asDD().equals(DestinyDecimal.ZERO)) continue;

            if (fixedAssetAmort.idFixQuota().asLong() == 8589934786L && !nonDeductible.isEqual(DestinyDecimal.ZERO)) {
                fixedAssetAmort.setNonDeductible(nonDeductible.toPrimitive());
            }
            FixedAssetAmort oldFixedAssetAmort = getCurrentMonthOldAmort(fixedAssetAmort.idFixQuota(), fixedAssetAmort.idOrganization());
            // An unchanged row (same quota, non-deductible part and depreciation) is not saved
            // again; dropping the old row from the list keeps it from being deleted later.
            if (oldFixedAssetAmort != null && oldFixedAssetAmort.quota().asDD().isEqual(fixedAssetAmort.quota().asDD()) && oldFixedAssetAmort.nonDeductible().asDD().isEqual(fixedAssetAmort.nonDeductible().asDD()) && oldFixedAssetAmort.depreciation().asDD().isEqual(fixedAssetAmort.depreciation().asDD())) {
                removeOldAmort(oldFixedAssetAmort);
            }
            else {
                if (oldFixedAssetAmort != null) {
                    // A changed row reuses the stored row's id, so it is saved under that id
                    // instead of creating a second row.
                    fixedAssetAmort.setId(oldFixedAssetAmort.id());
                    removeOldAmort(oldFixedAssetAmort);
                }
                fixedAssetAmort.save(context);
            }
        }
        // Runs last, so only stored rows left unmatched are deleted.
        deleteFixedAssetOldAmort();
    }

    private void deleteFixedAssetOldAmort() throws DestinyGlobalException {
        for (FixedAssetAmort oldFixedAssetAmort : fixedAssetOldAmortList) {
            // Deletes stored rows for the calculation month that no new row took over by id; they
            // are not removed from the list.
            if (oldFixedAssetAmort.getValues().getPrimitive("month").asMonthYear() == monthYear.asMonthYear()) {
                boolean current = false;
                for (FixedAssetAmort newFixedAssetAmort : fixedAssetNewAmortList) {
                    if (newFixedAssetAmort.id().asLong() == oldFixedAssetAmort.id().asLong()) {
                        current = true;
                    }
                }
                if (!current) oldFixedAssetAmort.delete(context);
            }
        }
    }

    public void addUsingPlace(FixedAssetUsingPlace fixedAssetUsingPlace) {
        fixedAssetUsingPlaces.add(fixedAssetUsingPlace);
    }

    public void addNewFixedAssetAmort(FixedAssetAmort fixedAssetAmort) {
        // Totals grow before merging, so a merged duplicate still counts toward balanceQuota or
        // taxQuota.
        if (fixedAssetAmort.idFixQuota().asLong() == 8589934785L) {
            balanceQuota = balanceQuota.add(fixedAssetAmort.quota().asDD());
        }
        else if (fixedAssetAmort.idFixQuota().asLong() == 8589934786L) {
            taxQuota = taxQuota.add(fixedAssetAmort.quota().asDD());
        }

        for (FixedAssetAmort newFixedAssetAmort : fixedAssetNewAmortList) {
            // A duplicate quota and organization only adds its quota to the existing row and is
            // then dropped. Example: 30 and 20 for the same pair give one row of 50.
            if (fixedAssetAmort.idFixQuota().asLong() == newFixedAssetAmort.idFixQuota().asLong() && fixedAssetAmort.idOrganization().asLong() == newFixedAssetAmort.idOrganization().asLong()) {
                newFixedAssetAmort.setQuota(newFixedAssetAmort.quota().asDD().add(fixedAssetAmort.quota().asDD()).toPrimitive());
                return;
            }
        }
        fixedAssetNewAmortList.add(fixedAssetAmort);
    }

    private DestinyPrimitive getInitialDepreciationMonth(DestinyPrimitive idFixQuta) throws DestinyGlobalException {
        FixedAssetHistory lastInitialHistory = getLastInitialHistory();
        // The effective date is never allowed before the document's month: an earlier one is
        // replaced by the document month. Without an effective date an empty primitive is
        // returned, which getFirstDepreciationMonth treats as absent.
        if (lastInitialHistory.effectiveDate() != null && lastInitialHistory.effectiveDate().hasValue()) {
            if (lastInitialHistory.effectiveDate().asMonthYear() < lastInitialHistory.date().asMonthYear()) {
                return new DestinyPrimitive(lastInitialHistory.date().asMonthYear());
            }
            else {
                return lastInitialHistory.effectiveDate();
            }
        }
        return DestinyPrimitive.emptyPrimitive;
    }

    /**
     * Returns the live list, so changes by the caller affect saveFixedAssetNewAmort.
     */
    public List<FixedAssetAmort> getFixedAssetOldAmortList() {
        return fixedAssetOldAmortList;
    }

    public void updateFixedAsset() throws DestinyGlobalException {
        boolean isChanged = false;
        if (this.isFullDepreciationDateChanged()) {
            DateTime fullDepreciationDate = this.getNewFullDepreciationDate();
            if (fullDepreciationDate != null) {
                // The new date is computed a second time here; null instead removes the stored
                // full depreciation date.
                fixedAsset.setFullDepreciationDate(new DestinyPrimitive(this.getNewFullDepreciationDate()));
            }
            else {
                fixedAsset.getValues().deleteParam("full_depreciation_date");
            }
            // The _no_refresh flag is present on the values only during this save and is removed
            // right after it.
            fixedAsset.getValues().setParam("_no_refresh", new DestinyPrimitive(true));
            isChanged = true;
        }
        if (isChanged) {
            fixedAsset.save(context);
            fixedAsset.getValues().deleteParam("_no_refresh");
        }
    }

    private boolean isFullDepreciationDateChanged() throws DestinyGlobalException {
        boolean hasValues = false;
        // If no quota in fixQuotaArray has a net value, including when the array is empty, the
        // date is left alone.
        for (int i = 0; i < fixQuotaArray.size(); i++) {
            if (getFixedAssetValue(fixQuotaArray.getPrimitive(i)).getPrimitive("net").hasValue()) {
                hasValues = true;
                break;
            }
        }
        if (hasValues == false) {
            return false;
        }
        DateTime fullDepreciationDate = this.getNewFullDepreciationDate();
        // No change when both dates are absent; a change when the date must be cleared or differs
        // from the stored one.
        if (fullDepreciationDate == null && !fixedAsset.fullDepreciationDate().hasValue())
            return false;
        else if (fullDepreciationDate == null)
            return true;
        else if (!fixedAsset.fullDepreciationDate().asDateTime().isEqual(fullDepreciationDate))
            return true;
        else
            return false;
    }

    public DateTime getNewFullDepreciationDate() throws DestinyGlobalException {
        // A stored date after this month's end is kept. A stored date before it is checked again
        // against its own month, and otherwise the calculation month is checked. Example: a stored
        // date in month 3 with a calculation month of 6 re-tests month 3 against the stored rows.
        DateTime endMonthDate = DateTimeUtils2.getDateAtEndOfMonth(DateTimeUtils2.getMonthStartDate(monthYear.asMonthYear()));
        if (fixedAsset.fullDepreciationDate().hasValue() && fixedAsset.fullDepreciationDate().asDateTime().isAfter(endMonthDate)) {
            return fixedAsset.fullDepreciationDate().asDateTime();
        }
        else if (fixedAsset.fullDepreciationDate().hasValue() && fixedAsset.fullDepreciationDate().asDateTime().isBefore(endMonthDate)) {
            return getFixQuotasDepreciationDate(new DestinyPrimitive(fixedAsset.fullDepreciationDate().asMonthYear()));
        }
        else {
            return getFixQuotasDepreciationDate(getMonthYear());
        }
    }

    private DateTime getFixQuotasDepreciationDate(DestinyPrimitive monthYear) throws DestinyGlobalException {
        // Returns the month's end only if every quota in fixQuotaArray is fully depreciated that
        // month; an empty array also yields the month's end, and any failure gives null.
        DateTime endMonthDate = DateTimeUtils2.getDateAtEndOfMonth(DateTimeUtils2.getMonthStartDate(monthYear.asMonthYear()));
        boolean isDepreciated = true;
        for (int i = 0; i < fixQuotaArray.size(); i++) {
            if (!isFullDepreciationMonth(monthYear, fixQuotaArray.getPrimitive(i))) {
                isDepreciated = false;
                break;
            }
        }
        if (isDepreciated) {
            return endMonthDate;
        }
        else {
            return null;
        }
    }

    /**
     * Whether a month falls in the same settlement period as the calculation month: the same month
     * for monthly, year for yearly, or quarter for quarterly quotas; any other quota gives false.
     */
    public boolean isPartOfPeryod(DestinyPrimitive month, DestinyPrimitive idFixQuta) throws DestinyGlobalException {
        if (isMonthlyAmort(idFixQuta) && month.asMonthYear() == this.monthYear.asMonthYear()) {
            return true;
        }
        else if (isYearlyAmort(idFixQuta) && DateTimeUtils2.isSameYear(month.asDateTime(), this.monthYear.asDateTime())) {
            return true;
        }
        else if (isQuarterlyAmort(idFixQuta) && DateTimeUtils2.isSameQuarter(month, this.monthYear)) {
            return true;
        }
        return false;
    }
}
