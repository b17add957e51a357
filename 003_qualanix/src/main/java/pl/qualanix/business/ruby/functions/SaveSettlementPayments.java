/*
 * Turns a saved settlement's to-pay rows into Payment records. run builds a Settlement from the
 * form's data and row id. Unless the configuration allows only simple settlements, it saves one
 * Payment per row that has a nonzero amount, first from the domestic list and then from the
 * foreign list. Each Payment points at the row's own settlement and at this settlement through
 * idSettlementLater.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.config.SysConfigPaymentKind;
import pl.qualanix.business.common.domains.TableDomainSettlementsToPay;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.business.common.settlement.Payment;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class SaveSettlementPayments implements RubyFunction
{

   @Override
   public Object run(Object ... arguments) throws DestinyGlobalException
   {
      // The arguments are cast without a count check, so callers must pass an EditControl first
      // and a DestinyUserContext second.
      saveSettlementPayments((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
      return null;
   }

   private void insertSettlementPayments(Settlement settlement, DestinyUserContext context)
      throws DestinyGlobalException
   {
      TableDomainSettlementsToPay settlementsToPay = settlement.settlementsToPay();

      for (int i = 0; i < settlementsToPay.size(); i++)
      {
         settlementsToPay.wrap(i);

         // Rows with a zero payment are skipped, so only amounts actually paid produce a Payment.
         if (settlementsToPay.payment().asDD().isEqualZero())
         {
            continue;
         }

         Payment payment = new Payment(null, context.getDataProvider().getExecutor());
         payment.setIdSettlement(settlementsToPay.idSettlement());
         payment.setIdSettlementLater(settlement.id());
         // The payment date is set from the context, both settlements and the row's paymentDate
         // together, not copied directly.
         payment.setOpenMonthPaymentDate(context,
            settlement,
            settlementsToPay.getSettlement(context.getDataProvider().getExecutor()),
            settlementsToPay.paymentDate());
         payment.setValue(settlementsToPay.payment());
         payment.setNetOnly(settlementsToPay.netOnly());
         payment.setNote(settlementsToPay.note());
         payment.save(context);

      }
   }

   private void insertForeignSettlementPayments(Settlement settlement, DestinyUserContext context)
      throws DestinyGlobalException
   {
      TableDomainSettlementsToPay settlementsToPay = settlement.settlementsToPayForeign();

      for (int i = 0; i < settlementsToPay.size(); i++)
      {
         settlementsToPay.wrap(i);

         // A foreign row is skipped only when both the payment and the later payment are zero; one
         // nonzero amount is enough to save it.
         if (settlementsToPay.payment().asDD().isEqualZero()
            && settlementsToPay.paymentLater().asDD().isEqualZero())
         {
            continue;
         }

         Payment payment = new Payment(null, context.getDataProvider().getExecutor());
         payment.setIdSettlement(settlementsToPay.idSettlement());
         payment.setIdSettlementLater(settlement.id());
         payment.setOpenMonthPaymentDate(context,
            settlement,
            settlementsToPay.getSettlement(context.getDataProvider().getExecutor()),
            settlementsToPay.paymentDate());
         payment.setValue(settlementsToPay.payment());
         payment.setValueLater(settlementsToPay.paymentLater());
         // Foreign payments carry both amounts and are flagged as multiple-currency.
         payment.setMultipleCurrency(new DestinyPrimitive(Boolean.TRUE));
         payment.setNetOnly(settlementsToPay.netOnly());
         payment.setNote(settlementsToPay.note());
         payment.save(context);

      }
   }

   private void saveSettlementPayments(EditControl edit, DestinyUserContext context)
      throws DestinyGlobalException
   {
      Settlement settlement = new Settlement(edit.getData(), context.getDataProvider().getExecutor());
      // The id comes from the edited row, so each saved Payment links back to the record being
      // saved.
      settlement.setId(edit.idSysRow());

      // When the configuration allows only simple settlements, no Payment is written from either
      // list.
      if (SysConfigPaymentKind.isOnlySimpleSettlement(context.getDataProvider().getExecutor()))
      {
         return;
      }

      insertSettlementPayments(settlement, context);
      insertForeignSettlementPayments(settlement, context);

   }
}
