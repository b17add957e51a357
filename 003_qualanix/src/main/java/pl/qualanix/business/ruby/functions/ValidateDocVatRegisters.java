/*
 * Checks the VAT summary table of a document whose customer lies outside the EU. Every rate must
 * be one of two fixed rate ids, and otherwise `vat_register` gets an error. When a row uses the
 * second of those ids, the `vat_import` table must be filled, and otherwise it gets a warning.
 * Documents without a customer, or with a customer inside the EU, are not checked.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.domains.TableDomainVatPurchaseRegister;
import pl.qualanix.business.common.domains.TableDomainVatSummary;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class ValidateDocVatRegisters implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        // Expects the edit control at index 0 and the context at index 1; findings are reported
        // only as field messages.
        this.validate((EditControl) arguments[0],
                (DestinyUserContext) arguments[1]);
        return null;
    }

    public void validate(EditControl edit, DestinyUserContext context) throws DestinyGlobalException{
        TableDomainVatSummary vatSummary = new TableDomainVatSummary(edit.field("vat_register").valueArray());
        DestinyPrimitive idCustomer = edit.value("id_customer");
        // With no customer selected, the location of the customer cannot be known, so nothing is
        // checked.
        if (idCustomer.hasValue()){
            boolean customerOutsideUE = (((Customer) new DestinyOptionFactory(Customer.class)
                    .getById(idCustomer, context.getDataProvider().getExecutor())).isOutsideEU());
            if (customerOutsideUE) {
                boolean haveInvalidVatRates = false;
                // `wrap(i)` repositions the table view on row i before each read, and the loop
                // stops at the first rate outside the two allowed ids; an empty table raises no
                // error.
                for (int i = 0; i < vatSummary.size(); i++) {
                    vatSummary.wrap(i);
                    if (vatSummary.idVatRate().asLong() != 8589934600L &&
                            vatSummary.idVatRate().asLong() != 8589934598L) {
                        haveInvalidVatRates = true;
                        break;
                    }
                }
                if (haveInvalidVatRates){
                    edit.field("vat_register").error("Dla zakupu spoza UE nie mogą wystąpić inne stawki niz 'np' oraz '0%'");
                }
                boolean haveZeroVatRate = false;
                // This scan runs even after an invalid-rate error, so one document can receive
                // both the error and the import warning.
                for (int i = 0; i < vatSummary.size(); i++){
                    vatSummary.wrap(i);
                    if (vatSummary.idVatRate().asLong() == 8589934598L) {
                        haveZeroVatRate = true;
                        break;
                    }
                }
                if (haveZeroVatRate){
                    TableDomainVatPurchaseRegister vatImport = new TableDomainVatPurchaseRegister(edit.field("vat_import").valueArray());
                    // The import table only has to have some value; its rows are not compared with
                    // the zero-rate rows.
                    if (!vatImport.hasValue()){
                        edit.field("vat_import").warning("Nie wypełniono tabeli VAT import mimo że istnieje stawka '0%'");
                        return;
                    }
                }
            }
        }
    }

}
