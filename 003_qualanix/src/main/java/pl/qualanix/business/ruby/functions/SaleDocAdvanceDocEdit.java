/*
 * Edit-form logic for one advance row. It links the row to an earlier sale, purchase or
 * economics-event document and works out how much of that document's advance to apply. Each call
 * first locks any source link that is already filled and copies the customer from the parent form.
 * It then sends the call to a single handler, chosen by the field that changed. Choosing a
 * document copies its header into locked fields, sums what other documents have already repaid
 * against it, and proposes an amount capped by both the unrepaid advance and the parent's
 * tot_value. Typing an amount caps it at the unrepaid advance.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.documents.TableDomainDocAdvances;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

/**
 * Callable form function: its entry point is run, and its results are the field changes it makes,
 * since every path returns null.
 */
public class SaleDocAdvanceDocEdit implements RubyFunction
{
   @Override
   public Object run(Object ... arguments) throws DestinyGlobalException
   {
      // Expects exactly two arguments, an EditControl and then a DestinyUserContext; any other
      // count returns null and leaves the form untouched.
      if (arguments.length == 2)
      {
         return _run((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
      }

      return null;
   }

   private HandlerResponse _run(EditControl editControl, DestinyUserContext context) throws DestinyGlobalException
   {

      // Once a source link holds a value it becomes read-only, so a row that points at an advance
      // cannot be moved to another one. These three checks run on every call, before the dispatch
      // below.
      if (editControl.field("id_sale_doc").value().hasValue())
      {
         editControl.field("id_sale_doc").readonly(true);
      }
      if (editControl.field("id_purchase_doc").value().hasValue())
      {
         editControl.field("id_purchase_doc").readonly(true);
      }
      if (editControl.field("id_economics_event_doc").value().hasValue())
      {
         editControl.field("id_economics_event_doc").readonly(true);
      }

      // Inside a parent form the row's customer always follows the parent's id_customer. Without a
      // parent the field keeps its own value.
      if (editControl.hasParentEditControl())
      {
         editControl.field("id_customer").value(
            Long.valueOf(editControl.getParentEditControl().field("id_customer").value().asLong()));
      }

      // At most one handler runs per call, chosen by the changed field's name compared
      // case-insensitively; a change to any other field returns null after the locking above.
      if (editControl.changedData().equalsIgnoreCase("id_sale_doc"))
      {
         return changedIdSaleDoc(editControl, context);
      }

      if (editControl.changedData().equalsIgnoreCase("id_purchase_doc"))
      {
         return changedIdPurchaseDoc(editControl, context);
      }

      if (editControl.changedData().equalsIgnoreCase("id_economics_event_doc"))
      {
         return changedIdEconomicsEventDoc(editControl, context);
      }

      if (editControl.changedData().equalsIgnoreCase("value")
         || editControl.changedData().equalsIgnoreCase("value_curr"))
      {
         return changedValue(editControl, context);
      }

      return null;
   }

   /**
    * Fills the row from the chosen economics-event advance, then proposes the amount to apply and
    * what will be left of the advance.
    */
   private HandlerResponse changedIdEconomicsEventDoc(EditControl editControl, DestinyUserContext context)
      throws DestinyGlobalException
   {
      DestinyExecutor executor = context.getDataProvider().getExecutor();
      EconomicsEventDoc advance = new EconomicsEventDoc(null, executor);
      advance.get(editControl.value("id_economics_event_doc"));

      // If the id loads no record, the handler returns and the form keeps its current contents.
      if (!advance.exists())
      {
         return null;
      }

      // The currency picks the editable amount field: with the fixed id tested here, value is
      // edited directly; with any other currency, value_curr is edited and value is derived from
      // it.
      boolean isPln = advance.idCurrency().asLong() == 8589934593L;

      // Date, number, currency and rate are copied from the advance and locked, so the row always
      // matches its source document; the exch_rate set here is also the one read back further
      // down.
      editControl.field("date_doc").value(advance.documentDate());
      editControl.field("date_doc").readonly(true);
      editControl.field("doc_no").value(advance.documentNumber());
      editControl.field("doc_no").readonly(true);
      editControl.field("id_currency").value(advance.idCurrency());
      editControl.field("id_currency").readonly(true);
      editControl.field("exch_rate").value(advance.exchangeRate());
      editControl.field("exch_rate").readonly(true);

      // Loads the documents linked to this advance through pos_relation. For each one, its number
      // is added to the list and its advance lines that point at this advance are summed, both in
      // base value and in currency.
      DestinyMap economicsEventDocs = getAdvanceRepaidEconomicsEventDocs(context, advance.id());
      String advanceEconomicsDocs = "";
      DestinyDecimal sumRepaid = new DestinyDecimal(DestinyDecimal.ZERO);
      DestinyDecimal sumRepaidCurr = new DestinyDecimal(DestinyDecimal.ZERO);
      for (int i = 0; i < economicsEventDocs.size(); i++)
      {
         EconomicsEventDoc economicsEventDoc = new EconomicsEventDoc(economicsEventDocs.getValue(i).asMapObject(),
            executor);
         advanceEconomicsDocs += economicsEventDoc.documentNumber();
         DestinyDecimal onePurchaseDocSum = new DestinyDecimal(DestinyDecimal.ZERO);

         TableDomainDocAdvances docAdvances = economicsEventDoc.docAdvances();
         for (int j = 0; j < docAdvances.size(); j++)
         {
            docAdvances.wrap(j);
            // A repaying document can carry lines for several advances; only lines whose id
            // matches this advance count toward the amount already used.
            if (docAdvances.idEconomicsEventDoc().asLong() == advance.id().asLong())
            {
               sumRepaid = sumRepaid.add(docAdvances.value().asDD());
               sumRepaidCurr = sumRepaidCurr.add(docAdvances.valueCurr().asDD());
               onePurchaseDocSum = onePurchaseDocSum.add(docAdvances.value().asDD());
            }
         }

         // The separator goes between entries only, so documents A, B and C give "A\nB\nC", and no
         // documents leave the list empty.
         if (i < economicsEventDocs.size() - 1)
         {
            advanceEconomicsDocs += "\n";
         }
      }

      // The parent document's tot_value caps the proposal: the row gets the smaller of tot_value
      // and the unrepaid advance.
      DestinyDecimal docTotValue = editControl.getParentEditControl().field("tot_value").value().asDD();
      DestinyDecimal advanceLeft = new DestinyDecimal(DestinyDecimal.ZERO);
      if (isPln)
      {
         // Worked example: an advance of 1000 with 300 already repaid leaves advanceLeft at 700. A
         // tot_value of 500 gives value 500 and left_value 200. A tot_value of 900 is not less
         // than 700, so value becomes 700 and left_value 0.
         advanceLeft = advance.advance().asDD().subtract(sumRepaid);
         editControl.field("value").readonly(false);
         editControl.field("value_curr").readonly(true);
         if (docTotValue.lessThan(advanceLeft))
         {
            editControl.field("value").value(docTotValue);
            editControl.field("left_value").value(advanceLeft.subtract(docTotValue));
         }
         else
         {
            editControl.field("value").value(advanceLeft);
            editControl.field("left_value").value(DestinyDecimal.ZERO);
         }
      }
      else
      {
         // In this branch the remainder uses the currency sums, the capped amount goes into
         // value_curr, and value_curr becomes the editable field.
         advanceLeft = advance.advance().asDD().subtract(sumRepaidCurr);
         editControl.field("value").readonly(true);
         editControl.field("value_curr").readonly(false);
         if (docTotValue.lessThan(advanceLeft))
         {
            editControl.field("value_curr").value(docTotValue);
            editControl.field("left_value").value(advanceLeft.subtract(docTotValue));
         }
         else
         {
            editControl.field("value_curr").value(advanceLeft);
            editControl.field("left_value").value(DestinyDecimal.ZERO);
         }

         // value is computed from value_curr times exch_rate, with 2 passed to multiply, so in
         // this branch value always follows the currency amount.
         editControl.field("value").value(
            editControl.field("value_curr")
                       .value()
                       .asDD()
                       .multiply(editControl.field("exch_rate").value().asDD(), 2));
      }

      // doc_list shows the numbers of the documents that already use this advance, one per line,
      // and cannot be edited.
      editControl.field("doc_list").value(advanceEconomicsDocs);
      editControl.field("doc_list").readonly(true);

      return null;
   }

   /**
    * Checks an amount the user typed. It finds the first filled source link, in the order sale,
    * purchase, economics event. It then recomputes how much of that advance is already used and
    * caps the typed amount at the remainder.
    */
   private HandlerResponse changedValue(EditControl editControl, DestinyUserContext context)
      throws DestinyGlobalException
   {
      DestinyExecutor executor = context.getDataProvider().getExecutor();
      DestinyDecimal sumRepaid = new DestinyDecimal(DestinyDecimal.ZERO);
      DestinyDecimal sumRepaidCurr = new DestinyDecimal(DestinyDecimal.ZERO);
      // Unlike the selection handlers, the currency is read from the row's own id_currency, which
      // those handlers filled from the source document and locked.
      boolean isPln = editControl.field("id_currency").value().asLong() == 8589934593L;
      DestinyPrimitive advance = null;

      // The links are tested in this order and only the first filled one is used. If none is
      // filled, or the linked record does not load, nothing changes.
      if (editControl.value("id_sale_doc").hasValue())
      {
         SaleDoc saleAdvance = new SaleDoc(null, executor);
         saleAdvance.get(editControl.value("id_sale_doc"));
         if (!saleAdvance.exists())
         {
            return null;
         }

         DestinyMap saleDocs = getAdvanceRepaidSaleDocs(context, saleAdvance.id());
         for (int i = 0; i < saleDocs.size(); i++)
         {
            SaleDoc saleDoc = new SaleDoc(saleDocs.getValue(i).asMapObject(), executor);
            TableDomainDocAdvances docAdvances = saleDoc.docAdvances();
            for (int j = 0; j < docAdvances.size(); j++)
            {
               docAdvances.wrap(j);
               // Only advance lines that point back at this sale advance add to the used amount.
               if (docAdvances.idSaleDoc().asLong() == saleAdvance.id().asLong())
               {
                  sumRepaid = sumRepaid.add(docAdvances.value().asDD());
                  sumRepaidCurr = sumRepaidCurr.add(docAdvances.valueCurr().asDD());
               }
            }
         }

         // advance keeps the advance amount of whichever document was loaded, for the remainder
         // computed below.
         advance = saleAdvance.advance();
      }
      else if (editControl.value("id_purchase_doc").hasValue())
      {
         PurchaseDoc purchaseAdvance = new PurchaseDoc(null, executor);
         purchaseAdvance.get(editControl.value("id_purchase_doc"));
         if (!purchaseAdvance.exists())
         {
            return null;
         }

         DestinyMap purchaseDocs = getAdvanceRepaidPurchaseDocs(context, purchaseAdvance.id());
         for (int i = 0; i < purchaseDocs.size(); i++)
         {
            PurchaseDoc purchaseDoc = new PurchaseDoc(purchaseDocs.getValue(i).asMapObject(), executor);

            TableDomainDocAdvances docAdvances = purchaseDoc.docAdvances();

            for (int j = 0; j < docAdvances.size(); j++)
            {
               docAdvances.wrap(j);
               // Only advance lines that point back at this purchase advance add to the used
               // amount.
               if (docAdvances.idPurchaseDoc().asLong() == purchaseAdvance.id().asLong())
               {
                  sumRepaid = sumRepaid.add(docAdvances.value().asDD());
                  sumRepaidCurr = sumRepaidCurr.add(docAdvances.valueCurr().asDD());
               }
            }

         }

         advance = purchaseAdvance.advance();
      }
      else if (editControl.value("id_economics_event_doc").hasValue())
      {
         EconomicsEventDoc economicsEventAdvance = new EconomicsEventDoc(null, executor);
         economicsEventAdvance.get(editControl.value("id_economics_event_doc"));
         if (!economicsEventAdvance.exists())
         {
            return null;
         }

         DestinyMap economicsEventDocs = getAdvanceRepaidEconomicsEventDocs(context, economicsEventAdvance.id());
         for (int i = 0; i < economicsEventDocs.size(); i++)
         {
            EconomicsEventDoc economicsEventDoc = new EconomicsEventDoc(
               economicsEventDocs.getValue(i).asMapObject(), executor);

            TableDomainDocAdvances docAdvances = economicsEventDoc.docAdvances();
            for (int j = 0; j < docAdvances.size(); j++)
            {
               docAdvances.wrap(j);
               // Only advance lines that point back at this economics-event advance add to the
               // used amount.
               if (docAdvances.idEconomicsEventDoc().asLong() == economicsEventAdvance.id().asLong())
               {
                  sumRepaid = sumRepaid.add(docAdvances.value().asDD());
                  sumRepaidCurr = sumRepaidCurr.add(docAdvances.valueCurr().asDD());
               }
            }
         }

         advance = economicsEventAdvance.advance();
      }
      else
      {
         return null;
      }

      DestinyDecimal advanceLeft = new DestinyDecimal(DestinyDecimal.ZERO);
      if (isPln)
      {
         advanceLeft = advance.asDD().subtract(sumRepaid);
         // A typed amount above the remainder is cut down to it, and left_value becomes the
         // remainder minus the final amount. For example, with a remainder of 700, typing 900
         // gives value 700 and left_value 0, while typing 250 gives left_value 450.
         if (editControl.field("value").value().asDD().biggerThan(advanceLeft))
         {
            editControl.field("value").value(advanceLeft);
         }
         editControl.field("left_value").value(
            advanceLeft.subtract(editControl.field("value").value().asDD()));
      }
      else
      {
         advanceLeft = advance.asDD().subtract(sumRepaidCurr);
         // Same capping rule, applied to value_curr against the remainder computed from the
         // currency sums.
         if (editControl.field("value_curr").value().asDD().biggerThan(advanceLeft))
         {
            editControl.field("value_curr").value(advanceLeft);
         }
         editControl.field("left_value").value(
            advanceLeft.subtract(editControl.field("value_curr").value().asDD()));
         // value is recomputed from value_curr and exch_rate whenever either amount field changes,
         // so in this currency value stays tied to value_curr.
         editControl.field("value").value(
            editControl.field("value_curr")
                       .value()
                       .asDD()
                       .multiply(editControl.field("exch_rate").value().asDD(), 2));
      }

      return null;
   }

   /**
    * Same flow as the economics-event handler, but for a sale-document advance; the number shown
    * comes from the document's formatted numeration rather than documentNumber.
    */
   private HandlerResponse changedIdSaleDoc(EditControl editControl, DestinyUserContext context)
      throws DestinyGlobalException
   {
      DestinyExecutor executor = context.getDataProvider().getExecutor();
      SaleDoc advance = new SaleDoc(null, executor);
      advance.get(editControl.value("id_sale_doc"));

      if (!advance.exists())
      {
         return null;
      }

      // The same fixed currency id decides whether value or value_curr is the editable amount.
      boolean isPln = advance.idCurrency().asLong() == 8589934593L;

      editControl.field("date_doc").value(advance.documentDate());
      editControl.field("date_doc").readonly(true);
      editControl.field("doc_no").value(advance.getNumeration().getFormattedNo());
      editControl.field("doc_no").readonly(true);
      editControl.field("id_currency").value(advance.idCurrency());
      editControl.field("id_currency").readonly(true);
      editControl.field("exch_rate").value(advance.exchangeRate());
      editControl.field("exch_rate").readonly(true);

      DestinyMap saleDocs = getAdvanceRepaidSaleDocs(context, advance.id());
      String advanceSaleDocs = "";
      DestinyDecimal sumRepaid = new DestinyDecimal(DestinyDecimal.ZERO);
      DestinyDecimal sumRepaidCurr = new DestinyDecimal(DestinyDecimal.ZERO);
      for (int i = 0; i < saleDocs.size(); i++)
      {
         SaleDoc saleDoc = new SaleDoc(saleDocs.getValue(i).asMapObject(), executor);
         // Repaying sale documents are also listed by their formatted numeration, converted to a
         // string before it is appended.
         advanceSaleDocs += saleDoc.getNumeration().getFormattedNo().asString();
         DestinyDecimal oneSaleDocSum = new DestinyDecimal(DestinyDecimal.ZERO);

         TableDomainDocAdvances docAdvances = saleDoc.docAdvances();
         for (int j = 0; j < docAdvances.size(); j++)
         {
            docAdvances.wrap(j);
            // Only this sale advance's lines count toward what has been repaid.
            if (docAdvances.idSaleDoc().asLong() == advance.id().asLong())
            {
               sumRepaid = sumRepaid.add(docAdvances.value().asDD());
               sumRepaidCurr = sumRepaidCurr.add(docAdvances.valueCurr().asDD());
               oneSaleDocSum = oneSaleDocSum.add(docAdvances.value().asDD());
            }
         }

         if (i < saleDocs.size() - 1)
         {
            advanceSaleDocs += "\n";
         }
      }

      // The proposal is the smaller of the parent's tot_value and the advance left after earlier
      // repayments; when tot_value is the smaller, left_value holds the difference.
      DestinyDecimal docTotValue = editControl.getParentEditControl().field("tot_value").value().asDD();
      DestinyDecimal advanceLeft = new DestinyDecimal(DestinyDecimal.ZERO);
      if (isPln)
      {
         advanceLeft = advance.advance().asDD().subtract(sumRepaid);
         editControl.field("value").readonly(false);
         editControl.field("value_curr").readonly(true);
         if (docTotValue.lessThan(advanceLeft))
         {
            editControl.field("value").value(docTotValue);
            editControl.field("left_value").value(advanceLeft.subtract(docTotValue));
         }
         else
         {
            editControl.field("value").value(advanceLeft);
            editControl.field("left_value").value(DestinyDecimal.ZERO);
         }
      }
      else
      {
         advanceLeft = advance.advance().asDD().subtract(sumRepaidCurr);
         editControl.field("value").readonly(true);
         editControl.field("value_curr").readonly(false);
         if (docTotValue.lessThan(advanceLeft))
         {
            editControl.field("value_curr").value(docTotValue);
            editControl.field("left_value").value(advanceLeft.subtract(docTotValue));
         }
         else
         {
            editControl.field("value_curr").value(advanceLeft);
            editControl.field("left_value").value(DestinyDecimal.ZERO);
         }

         // value is derived from value_curr and the locked exch_rate, exactly as in the other
         // selection handlers.
         editControl.field("value").value(
            editControl.field("value_curr")
                       .value()
                       .asDD()
                       .multiply(editControl.field("exch_rate").value().asDD(), 2));
      }

      editControl.field("doc_list").value(advanceSaleDocs);
      editControl.field("doc_list").readonly(true);

      return null;
   }

   /**
    * Selects the sale_doc rows whose id is the id_doc2 side of a pos_relation row with the fixed
    * relation type and a status other than 2, where id_doc1 is the advance. The id is formatted by
    * asSQLString as a non-null long.
    */
   private DestinyMap getAdvanceRepaidSaleDocs(DestinyUserContext context, DestinyPrimitive advanceId)
      throws DestinyGlobalException
   {
      String where = "id in(select pr.id_doc2 from pos_relation pr "
         + "where pr.status <> 2 and pr.pos_relation =8589935471"
         + " and pr.id_doc1="
         + advanceId.asSQLString(SQLDataType.LONG_NOT_NULL) + ")";
      return SQLUtils.getTableRowWhere(context, "sale_doc", where);
   }

   /**
    * Same flow as the sale handler, for a purchase-document advance, showing documentNumber values
    * in doc_list.
    */
   private HandlerResponse changedIdPurchaseDoc(EditControl editControl, DestinyUserContext context)
      throws DestinyGlobalException
   {
      DestinyExecutor executor = context.getDataProvider().getExecutor();
      PurchaseDoc advance = new PurchaseDoc(null, executor);
      advance.get(editControl.value("id_purchase_doc"));

      if (!advance.exists())
      {
         return null;
      }

      boolean isPln = advance.idCurrency().asLong() == 8589934593L;

      editControl.field("date_doc").value(advance.documentDate());
      editControl.field("date_doc").readonly(true);
      editControl.field("doc_no").value(advance.documentNumber());
      editControl.field("doc_no").readonly(true);
      editControl.field("id_currency").value(advance.idCurrency());
      editControl.field("id_currency").readonly(true);
      editControl.field("exch_rate").value(advance.exchangeRate());
      editControl.field("exch_rate").readonly(true);

      DestinyMap purchaseDocs = getAdvanceRepaidPurchaseDocs(context, advance.id());
      String advancePurchaseDocs = "";
      DestinyDecimal sumRepaid = new DestinyDecimal(DestinyDecimal.ZERO);
      DestinyDecimal sumRepaidCurr = new DestinyDecimal(DestinyDecimal.ZERO);
      for (int i = 0; i < purchaseDocs.size(); i++)
      {
         PurchaseDoc purchaseDoc = new PurchaseDoc(purchaseDocs.getValue(i).asMapObject(), executor);
         advancePurchaseDocs += purchaseDoc.documentNumber();
         DestinyDecimal onePurchaseDocSum = new DestinyDecimal(DestinyDecimal.ZERO);

         TableDomainDocAdvances docAdvances = purchaseDoc.docAdvances();
         for (int j = 0; j < docAdvances.size(); j++)
         {
            docAdvances.wrap(j);
            // Lines are matched on idPurchaseDoc, so only repayments of this purchase advance are
            // summed.
            if (docAdvances.idPurchaseDoc().asLong() == advance.id().asLong())
            {
               sumRepaid = sumRepaid.add(docAdvances.value().asDD());
               sumRepaidCurr = sumRepaidCurr.add(docAdvances.valueCurr().asDD());
               onePurchaseDocSum = onePurchaseDocSum.add(docAdvances.value().asDD());
            }
         }

         if (i < purchaseDocs.size() - 1)
         {
            advancePurchaseDocs += "\n";
         }
      }

      // The same capping as in the other selection handlers: the proposal never exceeds either the
      // parent's tot_value or the unrepaid advance.
      DestinyDecimal docTotValue = editControl.getParentEditControl().field("tot_value").value().asDD();
      DestinyDecimal advanceLeft = new DestinyDecimal(DestinyDecimal.ZERO);
      if (isPln)
      {
         advanceLeft = advance.advance().asDD().subtract(sumRepaid);
         editControl.field("value").readonly(false);
         editControl.field("value_curr").readonly(true);
         if (docTotValue.lessThan(advanceLeft))
         {
            editControl.field("value").value(docTotValue);
            editControl.field("left_value").value(advanceLeft.subtract(docTotValue));
         }
         else
         {
            editControl.field("value").value(advanceLeft);
            editControl.field("left_value").value(DestinyDecimal.ZERO);
         }
      }
      else
      {
         advanceLeft = advance.advance().asDD().subtract(sumRepaidCurr);
         editControl.field("value").readonly(true);
         editControl.field("value_curr").readonly(false);
         if (docTotValue.lessThan(advanceLeft))
         {
            editControl.field("value_curr").value(docTotValue);
            editControl.field("left_value").value(advanceLeft.subtract(docTotValue));
         }
         else
         {
            editControl.field("value_curr").value(advanceLeft);
            editControl.field("left_value").value(DestinyDecimal.ZERO);
         }

         editControl.field("value").value(
            editControl.field("value_curr")
                       .value()
                       .asDD()
                       .multiply(editControl.field("exch_rate").value().asDD(), 2));
      }

      editControl.field("doc_list").value(advancePurchaseDocs);
      editControl.field("doc_list").readonly(true);

      return null;
   }

   /**
    * Same relation filter as for sale documents, applied to the purchase_doc table.
    */
   private DestinyMap getAdvanceRepaidPurchaseDocs(DestinyUserContext context, DestinyPrimitive advanceId)
      throws DestinyGlobalException
   {
      String where = "id in(select pr.id_doc2 from pos_relation pr "
         + "where pr.status <> 2 and pr.pos_relation =8589935471"
         + " and pr.id_doc1="
         + advanceId.asSQLString(SQLDataType.LONG_NOT_NULL) + ")";
      return SQLUtils.getTableRowWhere(context, "purchase_doc", where);
   }

   /**
    * Same relation filter again, applied to the economics_event_doc table; the economics-event
    * handlers get both the repaying documents and the doc_list entries from here.
    */
   private DestinyMap getAdvanceRepaidEconomicsEventDocs(DestinyUserContext context, DestinyPrimitive advanceId)
      throws DestinyGlobalException
   {
      String where = "id in(select pr.id_doc2 from pos_relation pr "
         + "where pr.status <> 2 and pr.pos_relation =8589935471"
         + " and pr.id_doc1="
         + advanceId.asSQLString(SQLDataType.LONG_NOT_NULL) + ")";
      return SQLUtils.getTableRowWhere(context, "economics_event_doc", where);
   }
}
