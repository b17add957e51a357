/*
 * Builds a purchase VAT register entry for an import document. It applies only when the given
 * register is of purchase type and the document's customer place or customer is outside the EU. In
 * that case the first line whose VAT rate id equals a fixed id supplies the registry date and date
 * type, and the document's import VAT summary rows are copied into a new purchase register.
 * Otherwise the method returns null.
 */
package pl.qualanix.business.common.varegisters;

import java.util.List;

import pl.qualanix.business.common.options.VatPurchaseRegister;
import pl.qualanix.business.common.options.VatRegister;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class VatRegisterLogic {

    public static VatRegister getVatRegisterFromDoc(VatRegisterBusinessable _document, List<? extends VatRegisterBusinessable> _lines, VatRegister _vatRegister) throws DestinyGlobalException {
        if (_vatRegister.getVatRegType().equals(VatRegister.VatRegType.PURCHASE) && isImport(_document)) {
            for (VatRegisterBusinessable _line : _lines) {
                // The method returns inside the loop, so only the first line with this rate id is
                // used.
                if (_line.getIdVatRate().asLong() == 8589934598L) {
                    VatRegister vatReg = new VatPurchaseRegister(null, null);
                    vatReg.setregisterDate(new DestinyPrimitive(_line.getVatPurchaseRegistryDate().asString()));
                    vatReg.setIdDateType(new DestinyPrimitive(_line.getVatRegistryDateType()));
                    DestinyArray vatImport = _document.vatImport();
                    for (Object o : vatImport) {
                        // Each import entry is cast to DestinyMap, so a non-map element throws
                        // ClassCastException.
                        vatReg.vatSummary().add((DestinyMap) o);
                    }
                    return vatReg;
                }
            }
        }
        // Reached when the register is not a purchase register, the document is not an import, or
        // no line has the rate id.
        return null;
    }

    private static Boolean isImport(VatRegisterBusinessable _document) throws DestinyGlobalException {
        Boolean result;
        Boolean customerPlaceOutsideEU = _document.getCustomerPlace().hasValues() && _document.getCustomerPlace().isOutsideEU();
        Boolean customerOutsideEU = _document.getCustomer().hasValues() && _document.getCustomer().isOutsideEU();
        // True when either the place or the customer is outside the EU; for example, a place with
        // no values and a customer outside the EU gives true.
        result = customerPlaceOutsideEU || (!customerPlaceOutsideEU && customerOutsideEU);
        return result;
    }
}
