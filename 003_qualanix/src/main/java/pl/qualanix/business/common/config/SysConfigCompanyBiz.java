/*
 * Holds dated company business settings such as accounting type, VAT methods, law form and CIT
 * rate. Static helpers each load the settings valid on a given date and answer one question by
 * comparing a stored list id with a fixed constant id. The settlement helpers combine the payment
 * kind parameter, the currency id and, for extended settlement, a license check. The overloads
 * that take a manager open their own executor for the company id in the manager's properties and
 * close it after loading.
 */
package pl.qualanix.business.common.config;

import org.joda.time.DateTime;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.CompanyLicense;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.sysconfig.SysConfigObject;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.DestinyExecutorFactory;

public class SysConfigCompanyBiz extends SysConfigObject {

    public SysConfigCompanyBiz(DestinyExecutor executor) {
        super(executor);
    }

    @Override
    protected Long getParamId() { return 8589934594L; }

    public DestinyPrimitive changeDate() {
        return paramValues.asMapObject().getPrimitive("change_date");
    }
    public DestinyPrimitive accountingType() {
        return paramValues.asMapObject().getPrimitive("id_sys_const_list-accounting_type");
    }
    public DestinyPrimitive vatMethod() {
        return paramValues.asMapObject().getPrimitive("id_sys_const_list-vat_method");
    }
    public DestinyPrimitive lawForm() {
        return paramValues.asMapObject().getPrimitive("id_sys_const_list-law_form");
    }
    public DestinyPrimitive vatRepresentativeFirstName() {
        return paramValues.asMapObject().getPrimitive("vat_representative_first_name");
    }
    public DestinyPrimitive vatRepresentativeSureName() {
        return paramValues.asMapObject().getPrimitive("vat_representative_sure_name");
    }
    public DestinyPrimitive vatRepresentativePhone() {
        return paramValues.asMapObject().getPrimitive("vat_representative_phone");
    }
    public DestinyPrimitive incomeTaxMethod() {
        return paramValues.asMapObject().getPrimitive("id_sys_const_list-income_tax_method");
    }
    public DestinyPrimitive vatUEMethod() {
        return paramValues.asMapObject().getPrimitive("id_sys_const_list-vat_ue_method");
    }
    public DestinyPrimitive suspended() {
        return paramValues.asMapObject().getPrimitive("suspended");
    }

    /**
     *
     * @param date
     *            - data na ktora sprawdzamy czy jestesmy vatowcem
     * @param executor
     * @return true w przypadku przedsiebiorstwa vatowskiego
     * @throws DestinyGlobalException
     */
    public static Boolean isOnVat(DestinyPrimitive date, DestinyExecutor executor)
            throws DestinyGlobalException {

        // Loads a fresh object for the date, so the answer reflects the settings valid on that
        // date. Each call queries again.
        SysConfigCompanyBiz sysConfigCompanyBiz = new SysConfigCompanyBiz(
                executor);
        sysConfigCompanyBiz.loadForDate(date);
        // Every VAT method except one fixed id counts as being on VAT.
        return sysConfigCompanyBiz.vatMethod().asLong() != 8589934681L;
    }

    public static Boolean isOnVat(DestinyPrimitive date, DestinyManager manager)
    throws DestinyGlobalException {

        DestinyExecutorFactory factory = new DestinyExecutorFactory ();
        // Opens an executor for the manager's company, separate from any executor the caller
        // holds.
        DestinyExecutor ex = factory.getExecutor(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong());
        SysConfigCompanyBiz sysConfigCompanyBiz = new SysConfigCompanyBiz(
                ex);
        sysConfigCompanyBiz.loadForDate(date);
        // The connection is closed right after loading. The vatMethod value read next comes from
        // the values already loaded.
        ex.closeConnection();
        return sysConfigCompanyBiz.vatMethod().asLong() != 8589934681L;
    }

    /**
     * cit_rate
     */


    public DestinyPrimitive citRate() {
        return paramValues.asMapObject().getPrimitive("cit_rate");
    }

    /**
     * getter ktory dzieli przez 100 wartosc parametru cit_rate
     *
     * @returns money typed CIT rate after dividition by 100
     */

    public DestinyDecimal citRateDiv100() {
        // Divides the percentage by 100 to 4 decimal places, so a stored rate of 19 gives 0.1900.
        return paramValues.asMapObject().getPrimitive("cit_rate").asDD().divide(DestinyDecimal.HUNDRED, 4);
    }

    public static DestinyDecimal mixedVatFraction(DestinyPrimitive date, DestinyManager manager)
                    throws DestinyGlobalException 
    {
        DestinyExecutorFactory factory = new DestinyExecutorFactory ();
        DestinyExecutor ex = factory.getExecutor(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong());
        SysConfigVatMixed sysConfigVatMixed = new SysConfigVatMixed(ex);
        sysConfigVatMixed.loadForDate(date);
        ex.closeConnection();
        // Uses the same 4-place division as citRateDiv100, so a stored 75 becomes 0.7500. The
        // connection is already closed, so this reads values loaded earlier.
        return sysConfigVatMixed.value().asDD().divide(100, 4);
    }

    /**
     *
     * @param date
     *            - data na ktora sprawdzamy metode rozliczania vat
     * @param executor
     * @return
     * @throws DestinyGlobalException
     */
    public static Boolean isCashBasisMethod(DestinyPrimitive date,
            DestinyExecutor executor) throws DestinyGlobalException {

        SysConfigCompanyBiz sysConfigCompanyBiz = new SysConfigCompanyBiz(
                executor);
        sysConfigCompanyBiz.loadForDate(date);
        // True when the VAT method is either of two fixed ids.
        return (sysConfigCompanyBiz.vatMethod().asLong() == 8589934685L || sysConfigCompanyBiz
                .vatMethod().asLong() == 8589934684L);
    }


    public static Boolean isVatUePayer(DestinyPrimitive date,
            DestinyExecutor executor) throws DestinyGlobalException {

        SysConfigCompanyBiz sysConfigCompanyBiz = new SysConfigCompanyBiz(
                executor);
        sysConfigCompanyBiz.loadForDate(date);
        // Every EU VAT method other than one fixed id counts as paying.
        return (sysConfigCompanyBiz.vatUEMethod().asLong() != 8589934778L);
    }

    public static Boolean isOnLumpSum(DestinyPrimitive date,
            DestinyExecutor executor) throws DestinyGlobalException {

        SysConfigCompanyBiz sysConfigCompanyBiz = new SysConfigCompanyBiz(
                executor);
        sysConfigCompanyBiz.loadForDate(date);
        // Lump sum is one fixed accounting type id. isFullAccounting checks a different one.
        return (sysConfigCompanyBiz.accountingType().asLong() == 8589934678L);

    }

    public static Boolean isBasicActivityOnCit(DestinyPrimitive date,
           DestinyExecutor executor) throws DestinyGlobalException {

       SysConfigCompanyBiz sysConfigCompanyBiz = new SysConfigCompanyBiz(executor);
       sysConfigCompanyBiz.loadForDate(date);
       // True for every law form except one fixed id.
       return (sysConfigCompanyBiz.lawForm().asLong() != 8589934691L);
    }

    /**
     * tylko podstawowe plateczki
     * @param date
     * @param idCurrency
     * @param executor
     * @return
     * @throws DestinyGlobalException
     */
    public static Boolean isSimpleSettlement(DestinyPrimitive date, DestinyPrimitive idCurrency, DestinyExecutor executor) throws DestinyGlobalException {
        // Reads the payment kind as stored, not for a date. The date matters only when the kind is
        // none of the three fixed ids.
        SysConfigPaymentKind value = new SysConfigPaymentKind(executor);
        value.load();
        // For the first kind only simple settlement applies, so the result is true. The second
        // kind gives false. The third decides by currency alone and gives true only for the one
        // fixed currency id.
        if (value.paymentKind().asLong() == 8589935239L) return true;
        if (value.paymentKind().asLong() == 8589935241L) return false;
        // zalezy co wybral user w opcjonalnosci
        if (value.paymentKind().asLong() == 8589935240L) return (idCurrency.asLong() == 8589934593L);

        // With no date and an unrecognised kind the result is false. Otherwise full accounting
        // rules out simple settlement, and any other accounting allows it only for the fixed
        // currency id.
        if (!date.hasValue()) return false;
        if ( isFullAccounting(date, executor) ) return false;
        return (idCurrency.asLong() == 8589934593L);
    }
    /**
     * rozszerzone platnosci (wymuszone)
     * @param date
     * @param idCurrency
     * @param executor
     * @return
     * @throws DestinyGlobalException
     */
    public static Boolean isExtendedSettlement(DestinyPrimitive date, DestinyPrimitive idCurrency, DestinyExecutor executor) throws DestinyGlobalException {
        // Without the license the result is false and nothing else is checked. The remaining
        // branches mirror isSimpleSettlement with inverted results. For the same stored kind, date
        // and currency, the two helpers therefore never both return true.
        if ( ! CompanyLicense.hasLicense(8589934612L, executor) ) return false;
        SysConfigPaymentKind value = new SysConfigPaymentKind(executor);
        value.load();
        if (value.paymentKind().asLong() == 8589935239L) return false;
        if (value.paymentKind().asLong() == 8589935241L) return true;
        if (value.paymentKind().asLong() == 8589935240L) return (idCurrency.asLong() != 8589934593L);

        if (!date.hasValue()) return false;
        if ( isFullAccounting(date, executor) ) return true;
        return (idCurrency.asLong() != 8589934593L);
    }

    public static Boolean isFullAccounting(DestinyPrimitive date, DestinyExecutor executor) throws DestinyGlobalException {

        SysConfigCompanyBiz sysConfigCompanyBiz = new SysConfigCompanyBiz(executor);
        sysConfigCompanyBiz.loadForDate(date);
        // Full accounting is one fixed accounting type id.
        return (sysConfigCompanyBiz.accountingType().asLong() == 8589934680L);
    }


    /**
     * dni z parametrem suspended=true
     *
     * @return days
     * @throws DestinyGlobalException
     */

    public static int daysSuspended(DateTime dateStart, DateTime dateEnd, DestinyExecutor executor) throws DestinyGlobalException {
        SysConfigCompanyBiz sysConfigCompanyBiz = new SysConfigCompanyBiz(executor);

        // Asks the base class to count the days between the two dates on which suspended equals
        // true.
        return  sysConfigCompanyBiz.getDaysWithParamValue("suspended", new DestinyPrimitive(true), dateStart, dateEnd,true);
    }
}
