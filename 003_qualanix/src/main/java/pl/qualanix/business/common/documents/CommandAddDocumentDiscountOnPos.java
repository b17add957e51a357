/*
 * Spreads one discount amount across the positions of each selected sale document, in proportion
 * to their net values, and then recomputes the document totals. Printed documents are skipped, and
 * their messages are collected into a single failed response while the remaining documents are
 * still processed. Before the shares are computed, net values from any earlier run are restored
 * from a stored marker. Each position's new net value is recalculated through EditControl and
 * PositionCountEdit, and the marker with the original value is stored again, so a later run starts
 * from the original amounts instead of compounding.
 */
package pl.qualanix.business.common.documents;

import java.util.List;

import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.ruby.functions.DocumentCountEdit;
import pl.qualanix.business.ruby.functions.PositionCountEdit;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.text.StringJoiner;
import pl.qualanix.ruby.EditControl;

public class CommandAddDocumentDiscountOnPos extends AbstractCommandHandler
{
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
    {
        DestinyUserContext context = commandRequest.context;
        // A single instance is reloaded by get for each row id.
        SaleDoc saleDoc = new SaleDoc(null, commandRequest.getExecutor());

        List<Long> rowIds = commandObject.asRowCommand().rowIds;

        HandlerResponse response = new HandlerResponse();
        DestinyDecimal discount = commandObject.commandData.getPrimitive("amount").asDD();

        StringJoiner stringJoiner = new StringJoiner("\n");

        for (Long rowId : rowIds)
        {
            saleDoc.get(rowId);

            // The presence of this parameter marks a printed document, which is skipped with a
            // message.
            if (saleDoc.getValues().hasParameter("id_sys_const_list-print_way"))
            {
                stringJoiner.add("Dokument "+saleDoc.getDocumentNumber().asString()+" jest wydrukowany. Przed operacją odblokuj dokument.");
                continue;
            }

            // Shares are measured against the sum of the positions' net values, restored to their
            // prior values before any position changes.
            DestinyDecimal totalAssignedDiscount = new DestinyDecimal(0);

            List<SalePos> positions = saleDoc.positions(context.manager);

            DestinyDecimal restoredDocValue = new DestinyDecimal(0);
            for (SalePos position : positions)
            {
                // Resetting before summing makes the total reflect the original net values rather
                // than already discounted ones.
                resetPositionPriorValues(position);
                restoredDocValue = restoredDocValue.add(position.nettoValue().asDD());
            }
            DestinyPrimitive totalDocValue = restoredDocValue.toPrimitive();

            int posCounter = 1;

            for (SalePos position : positions)
            {
                resetPositionPriorValues(position);

                DestinyDecimal discountOnPos;

                // A zero discount gives every position a zero share, and setValues then writes no
                // marker.
                if (discount.isEqualZero())
                    discountOnPos = new DestinyDecimal(0);
                else
                {
                    // The share is the position's part of the total; e.g. total 200 and position
                    // 50 give 200/50 = 4.0000, then 100/4 = 25, /100 = 0.2500, so a discount of 30
                    // gives 7.50.
                    DestinyDecimal discountPercentOnPos = new DestinyDecimal(100).divide(totalDocValue.asDD().divide(position.nettoValue().asDD(), 4)).divide(100, 4);

                    // The last position takes the rounding remainder, so the shares add up exactly
                    // to the discount; e.g. 10 over three equal positions gives 3.33, 3.33 and
                    // then 3.33 + (10 − 9.99) = 3.34.
                    if (posCounter == positions.size())
                    {
                        discountOnPos = discount.multiply(discountPercentOnPos, 2);

                        totalAssignedDiscount = totalAssignedDiscount.add(discountOnPos);

                        discountOnPos = discountOnPos.add(discount.subtract(totalAssignedDiscount));
                    }
                    else
                    {
                        discountOnPos = discount.multiply(discountPercentOnPos, 2);
                        totalAssignedDiscount = totalAssignedDiscount.add(discountOnPos);
                    }
                }

                EditControl editControl = new EditControl(position.getValues(), position.getOptionDef(context.manager), "net_value", context.manager, commandRequest.getExecutor());

                DestinyPrimitive netValue = position.nettoValue();

                // The new net value is the restored net value minus the share; a non-zero share
                // also records the original value as the forced value.
                editControl.field("net_value").value(netValue.asDD().subtract(discountOnPos));

                if (!discountOnPos.isEqualZero())
                    editControl.field("net_value").setForcedValue(netValue);

                PositionCountEdit positionCountEdit = new PositionCountEdit();

                positionCountEdit.editChange(editControl, context);

                setValues(position, editControl, netValue, !discount.isEqualZero());

                position.save(context);

                posCounter++;
            }

            DocumentCountEdit documentCountEdit = new DocumentCountEdit();

            DocumentCountEdit.DocumentCountEditResult countEditResult = documentCountEdit.countPositionSum(saleDoc.id(), new DestinyPrimitive("sale_doc"), null, false, false, context, saleDoc.isCorrectionDocument());

            // The payment follows the new total only when it equalled the old total, so a
            // different stored payment is left unchanged; for the one payment way checked, the
            // cash payment is updated as well.
            if (saleDoc.payment().asDD().isEqual(saleDoc.totalValue().asDD()))
            {
                saleDoc.setPayment(countEditResult.totValue);
                if (saleDoc.idPaymentWay().asLong() == 8589934622L)
                {
                    saleDoc.setCashPayment(countEditResult.totValue);
                }
            }

            saleDoc.setTotValueDiscount(discount.toPrimitive());
            saleDoc.setVatValue(countEditResult.vatValue);
            saleDoc.setNetValue(countEditResult.netValue);

            saleDoc.settotalValue(countEditResult.totValue);
            saleDoc.setVatRegister(countEditResult.vatRegister);

            saleDoc.getBusinessParams().setParam("no_pos_update_business", new DestinyPrimitive(1));
            saleDoc.save(context);

            response.getViewerActions().addRefreshRow(saleDoc.getOptionId(context.manager), saleDoc.id());
        }

        // All messages for skipped documents are returned together, after the other documents have
        // been saved.
        if (stringJoiner.length() > 0)
        {
            response.success = false;
            response.errorMessage = new DestinyPrimitive(stringJoiner.toString());
        }

        return response;
    }

    /**
     * Undoes a previous run: with original 100 and discount 10 the net value is 90 and the marker
     * holds 100; a new run with 5 resets it to 100 and then gives 95.
     */
    private void resetPositionPriorValues(SalePos pos)
    {
        if (pos.getValues().hasParameter("_f_net_value"))
        {
            DestinyPrimitive priorValue = pos.getValues().getMapParam("_f_net_value").getPrimitive("prior_value");

            pos.getValues().deleteParam("_f_net_value");

            pos.getValues().setParam("net_value", priorValue);
        }
    }

    private DestinyPrimitive getPreviousNetValue(EditControl editControl, SalePos position) throws DestinyGlobalException
    {
        if (position.getValues().hasParameter("_f_net_value"))
            return position.getValues().getMapParam("_f_net_value").getPrimitive("prior_value");

        return editControl.field("net_value").value();
    }

    /**
     * Copies the recomputed prices and values from EditControl onto the position; the marker with
     * is_forced and prior_value is written only when the discount is non-zero.
     */
    private void setValues(SalePos position, EditControl editControl, DestinyPrimitive netValue, boolean addPriorValue) throws DestinyGlobalException
    {

        if (addPriorValue)
        {
            DestinyMap forcedValues = new DestinyMap();

            forcedValues.setParam("is_forced", new DestinyPrimitive(1));
            forcedValues.setParam("prior_value", netValue);
            position.getValues().setParam("_f_net_value", forcedValues);
        }

        position.setNetPrice(editControl.getFinalValue("net_price").toPrimitive());
        position.setPriceAfterDiscount(editControl.getFinalValue("price_after_discount").toPrimitive());
        position.setTotPriceAfterDiscount(editControl.getFinalValue("tot_price_after_discount").toPrimitive());
        position.setnettoValue(editControl.getFinalValue("net_value").toPrimitive());
        position.setTotPrice(editControl.getFinalValue("tot_price").toPrimitive());
        position.settotalValue(editControl.getFinalValue("tot_value").toPrimitive());
    }
}
