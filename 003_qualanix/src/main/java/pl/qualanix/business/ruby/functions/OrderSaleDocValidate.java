/*
 * Validates a sale order: when the SENT sender is left empty and at least one position's good has
 * the needPuesc flag, an error is set on the sender field.
 */
package pl.qualanix.business.ruby.functions;

import java.util.List;

import pl.qualanix.business.common.documents.OrderSaleDoc;
import pl.qualanix.business.common.documents.OrderSalePos;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class OrderSaleDocValidate implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        this.validate((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
        return null;
    }

    private void validate(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        // The positions are loaded only when the sender is missing, so a filled field skips the
        // database read.
        if (!edit.field("id_sys_const_list-puesc_sent_order_sender").value().hasValue()) {
            if (needSent(edit, context)) {
                edit.field("id_sys_const_list-puesc_sent_order_sender").error("Wymagane jest określenie wysyłającego SENT");
            }
        }
    }

    private boolean needSent(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        // Positions are read for the edited row id; the loop stops at the first flagged good, and
        // no positions means no error.
        List<OrderSalePos> positions = OrderSaleDoc.getPositions(context, edit.idSysRow());
        for (OrderSalePos pos : positions) {
            if (pos.good().needPuesc().asBoolean()) {
                return true;
            }
        }
        return false;
    }
}
