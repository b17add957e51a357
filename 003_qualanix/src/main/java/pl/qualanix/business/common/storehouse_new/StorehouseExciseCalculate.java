/*
 * Computes excise and fuel charge amounts for storehouse positions and turns the stored amounts
 * into aggregate settlements. calculateExcise writes both amounts onto one position from
 * date-dependent rates held on its good. makeExciseSettlement then sums excise over the active
 * positions dated on a document's date and creates, updates or deletes that day's settlement.
 * makeFuelFeeSettlement does the same for fuel charge over a whole calendar month. The settlement
 * methods read the saved position amounts through SQL, so positions must be calculated and
 * persisted before totals are rebuilt. All methods are static and share no fields.
 */
package pl.qualanix.business.common.storehouse_new;

import org.joda.time.DateTime;

import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.options.Country;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.ExtBankAccount;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOption;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOptionFactory;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.dataobjects.HistoricalDataObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateUtils;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

/**
 * Static-only helper that holds no state, so calls need no instance and can run in any order apart
 * from the calculate-then-settle dependency.
 */
public class StorehouseExciseCalculate {

    /**
     * Calculates excise and fuel charge of a storehouse position
     * @param storehousePos
     * @param request
     * @throws DestinyGlobalException
     */
    public static void calculateExcise(
        pl.qualanix.business.common.documents.StorehousePos storehousePos,
        HandlerRequest request)
        throws DestinyGlobalException {

        // Both amounts start at zero and are written to the position on every path. A position
        // that fails any check below therefore has any earlier excise or fuel charge cleared
        // rather than kept.
        DestinyDecimal excise = DestinyDecimal.ZERO;

        DestinyDecimal fuelCharge = DestinyDecimal.ZERO;

        // The storehouse option resolved for this position supplies the operation direction
        // checked below. Only positions whose direction equals the fixed identifier get amounts.
        StorehouseOption storehousePosStOption =
            StorehouseOptionFactory.getStorehouseOption(
                storehousePos,
                request.getExecutor(),
                request.context.manager);

        //if quantity is set, document is not an internal move and operation direction matches
        if (
            (
                storehousePos.quantity().hasValue()) &&
                (!storehousePos.storehouseDoc().getDocumentSubTypeOrType(request.context.manager).
                    internalMove().asBoolean()) &&
            (storehousePosStOption.getStorehouseOperationDirection().longValue() == 8589935109L)) {

            //get excise rate
            DestinyArray exciseRate =
                storehousePos.good().getValues().getArrayParam("excise_rate");

            // Rate lists are read from the good's array parameters. An empty list means the good
            // has no such charge, and the matching amount stays zero.
            DestinyArray fuelChargeRate =
                storehousePos.good().getValues().getArrayParam("fuel_charge_rate");

            //if excise rate exist and st have excise
            if (
                exciseRate.size() > 0 &&
                storehousePos.storehousePlace().storehouse().countExcise().asBoolean()) {

                //get current excise rate for doc date
                HistoricalDataObject hist = new HistoricalDataObject("Stawka akzycy");
                // loadForDate picks from the rate history the row that applies on the document
                // date, and its value is multiplied by the position quantity. Example: a rate
                // value of 0.50 and a quantity of 40 give an excise of 20.
                DestinyMap row =
                    hist.loadForDate(
                        storehousePos.storehouseDoc().docDate(),
                        exciseRate);
                //multiply by quantity and set
                excise =
                    row.getDecimal("value")
                        .multiply(storehousePos.quantity().asDD(), 2);
            }

            //if fuel charge rate exist and st have fuel charge
            if (
                fuelChargeRate.size() > 0 &&
                storehousePos.storehousePlace().storehouse().countFuelCharge().asBoolean()) {

                //get current fuel charge rate for doc date
                HistoricalDataObject hist = new HistoricalDataObject("Stawka opłaty paliwowej");
                // Same date lookup as for excise, but against the fuel charge history and gated by
                // the storehouse's own fuel charge flag. A storehouse may therefore count one
                // charge without the other.
                DestinyMap row =
                    hist.loadForDate(
                        storehousePos.storehouseDoc().docDate(),
                        fuelChargeRate);
                //multiply by quantity and set
                fuelCharge =
                    row.getDecimal("value")
                        .multiply(storehousePos.quantity().asDD(), 2);
            }
        }

        // Setting the values after the branch overwrites results from any earlier calculation, for
        // example when the quantity is cleared or the document becomes an internal move.
        storehousePos.setExcise(excise.toPrimitive());

        storehousePos.setFuelCharge(fuelCharge.toPrimitive());

        // Called on every path, after both amounts are set on the position.
        request.optionData.prepareStatementData();
    }

    /**
     * Make automatic excise settlement
     * @param storehouseDoc
     * @param request
     * @throws DestinyGlobalException
     */
    public static void makeExciseSettlement(
        StorehouseDoc storehouseDoc,
        HandlerRequest request)
        throws DestinyGlobalException {

        // Stays zero for internal moves, and for those the method leaves any existing day
        // settlement untouched.
        DestinyDecimal excise = DestinyDecimal.ZERO;

        if (
            !storehouseDoc.getDocumentSubTypeOrType(request.context.manager).
                internalMove().asBoolean()) {

            //gets count excise of all storehouse doc posesse for doc date
            String sql =
                "select " +
                "sum(sp.excise) as excise " +
                "from storehouse_pos sp " +
                "join storehouse_doc sd on sp.id_storehouse_doc = sd.id and sp.status = 1 and sd.status=1 " +
                "join storehouse st on st.id = sd.id_storehouse " +
                "and st.count_excise = 1 and st.status = 1 " +
                "where sd.doc_date = " +
                storehouseDoc.docDate().asSQLString(SQLDataType.DATE) + " " +
                "and sp.excise is not null ";

            DestinyDBExtStatement statement = new DestinyDBExtStatement(request.context.getDataProvider().getExecutor());

            // The query sums excise across every active position of every active document dated on
            // this document's date, in storehouses that count excise. It is not limited to this
            // document, so the settlement reflects the whole day and each call rebuilds the full
            // daily total.
            DestinyArray result =
                statement.executeSelectSQLArray(sql);

            // A sum without grouping normally yields one row. The size check only guards the read,
            // and excise keeps zero when no row comes back.
            if (result.size() > 0) {
                excise = result.getMap(0).getDecimal("excise");
            }

            // One excise settlement is looked up per date, and the result decides below whether to
            // delete, update or create.
            Settlement settlementExcise =
                Settlement.getExciseForDay(
                    storehouseDoc.docDate(),
                    request.context.getDataProvider().getExecutor());

            // A zero total, for example after every position of the day is recalculated to zero,
            // removes the day's settlement instead of keeping an empty one.
            if (excise.isEqualZero()) {
                //if settlement of excise exist, delete it
                if (settlementExcise != null) {
                    settlementExcise.delete(request.context);
                }
            } else {
                //if settlement of excise does not exist, create
                if (settlementExcise == null) {
                    // A new settlement is built only when none exists for the date. Otherwise the
                    // fields below overwrite the existing one.
                    settlementExcise =
                        new Settlement(null, request.context.getDataProvider().getExecutor());
                }

                //doc type
                settlementExcise.setIdDocumentType(
                    new DestinyPrimitive(
                        8589934738L));

                //doc subtype
                settlementExcise.setIdDocumentTypeSub(
                    new DestinyPrimitive(
                        8589934807L));

                //account definition taken from the document subtype
                DocumentType documentType =
                    new DocumentType(
                        null,
                        request.context.getDataProvider().getExecutor());
                // The subtype id must be set before this lookup, because the account definition is
                // read from the subtype loaded here.
                documentType.getById(settlementExcise.idDocumentTypeSub());
                settlementExcise.setIdAccountDef(documentType.idAccountDefSett());

                settlementExcise.setIdTaxKind(
                    new DestinyPrimitive(
                        8589935278L));

                // Document and booking dates both follow the storehouse document date, so the
                // settlement lands on the same day whose positions were summed and is found again
                // by the next lookup.
                settlementExcise.setDocDate(storehouseDoc.docDate());

                settlementExcise.setBookDate(storehouseDoc.docDate());

                settlementExcise.setNumber(
                    new DestinyPrimitive("Akcyza dzienna za " +
                        storehouseDoc.docDate().asString()));

                settlementExcise.setIdPaymentWay(
                    new DestinyPrimitive(8589934623L));

                settlementExcise.setIdCurrency(
                    new DestinyPrimitive(8589934593L));

                // The due date is the document date plus 25 calendar days, with no working-day
                // adjustment, unlike the fuel charge settlement.
                DateTime dueDate = storehouseDoc.docDate().asDateTime().plusDays(25);
                settlementExcise.setDueDate(
                    new DestinyPrimitive(dueDate));

                settlementExcise.setIdSysOption(
                    new DestinyPrimitive(8589934680L));

                settlementExcise.setIdCustRow(
                    new DestinyPrimitive(8589934795L));

                // The bank account id is resolved from a fixed account number together with the
                // same option and customer row ids set above.
                settlementExcise.setIdExtBankAccount(
                    ExtBankAccount.getAccountIdFromNumber(
                        new DestinyPrimitive("84101012700008242224000000"),
                        new DestinyPrimitive(8589934680L),
                        new DestinyPrimitive(8589934795L),
                        new DestinyPrimitive(Country.POLAND),
                        request.context));

                // The daily total is scaled to zero decimal places before it is stored as the
                // settlement value.
                excise = excise.setScale(0);

                settlementExcise.setValueCt(excise.toPrimitive());

                settlementExcise.save(request.context);
            }
        }
    }

    /**
     * Make automatic fuel fee settlement
     * @param yearMonth
     * @param context
     * @throws DestinyGlobalException
     */
    public static void makeFuelFeeSettlement(
        DestinyPrimitive yearMonth,
        DestinyUserContext context)
        throws DestinyGlobalException {

        // Accumulates the per-good sums below. It starts at zero, so a month without matching
        // positions yields zero and removes the settlement.
        DestinyDecimal fuelCharge = DestinyDecimal.ZERO;

        //start of the period
        DateTime dateFrom = yearMonth.asDateTime();

        //end of month
        DateTime dateTo = dateFrom.dayOfMonth().withMaximumValue();

        //gets sum of fuel charge per good for storehouses counting fuel charge
        String sql =
            "select " +
            "sum(sp.fuel_charge) as fuel_charge, " +
            "sp.id_good_item, " +
            "sp.id_good " +
            "from storehouse_pos sp " +
            "join storehouse_doc sd on sp.id_storehouse_doc = sd.id and sp.status = 1 and sd.status=1 " +
            "join storehouse st on st.id = sd.id_storehouse " +
            "and st.count_fuel_charge = 1 and st.status = 1 " +
            "where sd.doc_date between " +
            new DestinyPrimitive(dateFrom).asSQLString(SQLDataType.DATE) + " " +
            "and " +
            new DestinyPrimitive(dateTo).asSQLString(SQLDataType.DATE) + " " +
            "and sp.fuel_charge is not null " +
            "group by sp.id_good_item, sp.id_good";

        // The query covers the first day given by yearMonth through the last day of that same
        // month, inclusive because of between. It groups by good item and good, so each row is one
        // good's monthly fuel charge.
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());

        DestinyArray result =
            statement.executeSelectSQLArray(sql);


        // Each good's monthly sum is scaled to zero decimal places before it is added. The total
        // is therefore a sum of per-good whole amounts and can differ from scaling the grand total
        // once.
        for (int i = 0; i < result.size(); i++) {
            fuelCharge =
                fuelCharge.add(result.getMap(i).getDecimal("fuel_charge").setScale(0));
        }

        //settlement for the end of month
        Settlement settlementFuelCharge =
            Settlement.getFuelChargeForDay(
                new DestinyPrimitive(dateTo),
                context.getDataProvider().getExecutor());

        //if fuelCharge is 0
        if (fuelCharge.isEqualZero()) {
            //delete settlement
            if (settlementFuelCharge != null) {
                // The month's settlement is removed only if one already exists.
                settlementFuelCharge.delete(context);
            }
        } else {
            //create or edit settlement
            if (settlementFuelCharge == null) {
                // A new settlement is built only when none exists for the month end. Otherwise the
                // existing one is updated in place.
                settlementFuelCharge =
                    new Settlement(null, context.getDataProvider().getExecutor());
            }

            //doc type
            settlementFuelCharge.setIdDocumentType(
                new DestinyPrimitive(
                    8589934738L));

            //doc sub-type
            settlementFuelCharge.setIdDocumentTypeSub(
                new DestinyPrimitive(
                    8589934752L));

            //account definition taken from the document subtype
                DocumentType documentType =
                    new DocumentType(
                        null,
                        context.getDataProvider().getExecutor());
                // As with excise, the subtype id must be set before the account definition is read
                // from it.
                documentType.getById(settlementFuelCharge.idDocumentTypeSub());
                settlementFuelCharge.setIdAccountDef(documentType.idAccountDefSett());

            settlementFuelCharge.setIdTaxKind(
                new DestinyPrimitive(
                    8589935815L));

            // Both dates are the month's last day, the same date used to look up the existing
            // settlement, so the next run finds and updates this one.
            settlementFuelCharge.setDocDate(
                new DestinyPrimitive(dateTo));

            settlementFuelCharge.setBookDate(
                new DestinyPrimitive(dateTo));

            // The number is built from the month number, unpadded, and the year of the month end.
            settlementFuelCharge.setNumber(
                new DestinyPrimitive("Opłata paliwowa za " +
                    dateTo.getMonthOfYear() + "/" +
                    dateTo.getYear()));

            DateTime dueDate = dateTo.plusDays(25);

            // The due date starts 25 days after month end and moves to the next working day when
            // it falls on a holiday.
            dueDate = DateUtils.getNextWorkingDayIfHoliday(dueDate);

            settlementFuelCharge.setIdCurrency(
                new DestinyPrimitive(8589934593L));

            settlementFuelCharge.setIdPaymentWay(
                new DestinyPrimitive(
                    8589934623L));

            settlementFuelCharge.setDueDate(
                new DestinyPrimitive(dueDate));

            settlementFuelCharge.setIdSysOption(
                new DestinyPrimitive(8589934680L));

            settlementFuelCharge.setIdCustRow(
                new DestinyPrimitive(8589934795L));

            settlementFuelCharge.setIdExtBankAccount(
                ExtBankAccount.getAccountIdFromNumber(
                    new DestinyPrimitive("09101012700008241391300000"),
                    new DestinyPrimitive(8589934680L),
                    new DestinyPrimitive(8589934795L),
                    new DestinyPrimitive(Country.POLAND),
                    context));

            // The value is already whole per good from the loop, so no further scaling is applied
            // here.
            settlementFuelCharge.setValueCt(fuelCharge.toPrimitive());

            settlementFuelCharge.save(context);
        }
    }
}
