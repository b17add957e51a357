/*
 * Validates one economics event position as it is edited. It requires a car when the event
 * definition's root parent has a given id. For definitions marked as a fixed asset or as
 * equipment, it applies value thresholds. At a net value of at least 1500 it computes a unit value
 * by dividing by quantity; a unit value of at least 1500 requires a name or a car, and a unit
 * value at or above the fixed-asset minimum for the document date forces quantity 1 and warns
 * about missing classification. Below 1500, only the put-to-equipment flag triggers the name
 * check.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.business.common.options.FixedAsset;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class ValidateEconomicsEventPos implements RubyFunction {

    public final static String VALUE_INVALID_MSG = "brak wymaganej wartości";

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        validate((EditControl)arguments[0], (DestinyUserContext)arguments[1]);
        return null;
    }

    private void checkCar(EditControl edit, EconomicsEventPos eventPos, DestinyUserContext context) throws DestinyGlobalException {
        EconomicsEventDef eventDef = eventPos.economicsEventDef(context.manager);
        // hasValues is checked first, so a position with no definition skips the car requirement.
        if (eventDef.hasValues() && eventDef.economicsEventDefParentRoot().id().asLong() == 8589934614L) {
            if(!eventPos.idCar().hasValue())
                edit.field("id_car").error(VALUE_INVALID_MSG);
        }
    }

    private void checkItemName(EditControl edit) throws DestinyGlobalException {
        if (edit.value("id_economics_event_def").asLong() == 8589934615L) {
            // for this event definition a car is required instead of an equipment name
            if (!edit.value("id_car").hasValue()) {
                edit.field("id_car").error(VALUE_INVALID_MSG);
            }
        }
        else {
            if (edit.value("equipment_name").asString().trim().isEmpty())
                edit.field("equipment_name").error(VALUE_INVALID_MSG);
        }
    }

    private void checkFixedAssetQuantity(EditControl edit) throws DestinyGlobalException {
        // Any quantity other than 1, including an empty one read as 0, is an error.
        if (edit.value("quantity").asLong() != 1) {
            edit.field("quantity").error("Środki trwałe można wprowadzać jedynie pojedyńczo");
            // After reporting the error, the quantity is also reset to 1.
            edit.field("quantity").value(new DestinyPrimitive(1));
        }
    }

    private void checkFixedAssetClassification(EditControl edit) throws DestinyGlobalException {
        if (!edit.value("id_fix_ass_class").hasValue()) {
            // This check only warns, because the classification may not be known yet.
            edit.field("id_fix_ass_class").warning("Nie wypełniono klasyfikacji środka trwałego. Proszę ją wypełnić jeśli jest znana");
        }
    }

    private void checkFixedAssetAndEquipment(EditControl edit, EconomicsEventPos eventPos, DestinyUserContext context) throws DestinyGlobalException {
        EconomicsEventDef eventDef = eventPos.economicsEventDef(context.manager);
        if (eventDef.idFixedAsset().asLong() == 8589934609L || eventDef.idFixedAsset().asLong() == 8589934610L || eventDef.idEquipment().asLong() == 8589934604L) {
            DestinyPrimitive itemValue = eventPos.nettoValue();
            // For example, a net value of 4500 with quantity 3 gives a unit value of 1500. That
            // triggers the name check, and also the fixed-asset checks if the minimum is at or
            // below 1500.
            if (itemValue.asDD().biggerOrEqual(1500L)) {
                if (eventPos.quantity().hasValue()) {
                    // The 2 passed here is the precision argument of the division.
                    DestinyDecimal unitValue = itemValue.asDD().divide(eventPos.quantity().asDD(), 2);
                    if (unitValue.biggerOrEqual(1500L)) {
                        checkItemName(edit);
                    }
                    // This threshold is checked independently of 1500. FixedAsset supplies it for
                    // the position's document date.
                    if (unitValue.biggerOrEqual(FixedAsset.minFixedAssetValue(eventPos.getDocumentDate(), context.getDataProvider().getExecutor()).asDD())) {
                        checkFixedAssetQuantity(edit);
                        checkFixedAssetClassification(edit);
                    }
                }
                else {
                    // Without a quantity, no unit value can be computed, so the error lands on
                    // quantity.
                    edit.field("quantity").error(VALUE_INVALID_MSG + " - nie można określić wartości jednostkowej");
                }
            }
            else if (eventPos.putToEquipment().asBoolean()) {
                checkItemName(edit);
            }
        }
    }

    /**
     * The checks read the position through EconomicsEventPos, which wraps the edited data.
     */
    private void validate(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        EconomicsEventPos eventPos = new EconomicsEventPos(edit.getData(), context.getDataProvider().getExecutor());
        checkCar(edit, eventPos, context);
        checkFixedAssetAndEquipment(edit, eventPos, context);
    }
}
