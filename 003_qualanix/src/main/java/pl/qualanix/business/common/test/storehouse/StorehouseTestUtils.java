/*
 * Test helpers that each create one document with a single position and return both in a
 * ComplexResult under fixed keys. Every helper uses the same order. It fills and inserts the
 * header so that it gets an id, then builds a position that points at that id. It runs
 * PositionCountEdit on an EditControl over the position's values, with net_price as the edited
 * field, and copies the edited values back. Finally it saves the position and then saves the
 * header again. The only thing the helpers share is the user context, whose data provider executor
 * and manager are used to build every object and control.
 */
package pl.qualanix.business.common.test.storehouse;

import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.ruby.functions.PositionCountEdit;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.ruby.EditControl;

/**
 * Holds no state; each static helper works only through the context it is given and the records it
 * writes.
 */
public class StorehouseTestUtils {
    
    /**
     * Utility method that creates a storehouse doc with one position for
     * IncomeDoc
     */
    public static ComplexResult addStorehouseIncomeDoc(final DestinyUserContext adminContext,
                                                       final DestinyPrimitive docDate,
                                                       final DestinyPrimitive idGoodItem,
                                                       final String quantity,
                                                       final String netPrice,
                                                       final DestinyPrimitive idStorehousePlace)
            throws DestinyGlobalException {
        // The header is built with a null first argument, filled, and inserted before any position
        // exists, because insert is what gives it the id the position links to below.
        final StorehouseDoc doc = new StorehouseDoc(null, adminContext.getDataProvider().getExecutor());
        doc.setDocDate(docDate);
        // Type and subtype get the same literal here; each storehouse helper in this class passes
        // its own literal this way, while the sale helper takes its value from DocumentType.
        doc.setIdDocumentType(new DestinyPrimitive(8589934633L));
        doc.setidDocumentTypeSub(new DestinyPrimitive(8589934633L));
        doc.setIdStorehousePlace(idStorehousePlace);
        doc.insert(adminContext);
        
        final StorehousePos pos = new StorehousePos(null, adminContext.getDataProvider().getExecutor());
        pos.setIdGoodItem(idGoodItem);
        // Quantity and price arrive as decimal text, such as "10" and "2.50", and are parsed into
        // DestinyDecimal before being stored as primitives.
        pos.setQuantity(new DestinyDecimal(quantity).toPrimitive());
        pos.setNetPrice(new DestinyDecimal(netPrice).toPrimitive());
        // Links the position to its header; doc.id() is only usable because doc.insert above has
        // already run.
        pos.setIdStorehouseDoc(doc.id());
        pos.setIdStorehousePlace(idStorehousePlace);
        
        final PositionCountEdit edit = new PositionCountEdit();
        // The control wraps the position's own value row and its option definition, naming
        // net_price as the edited field, so the PositionCountEdit handler runs for a change to
        // that field.
        final EditControl ctrl = new EditControl(pos.getValues(),
                pos.getOptionDef(adminContext.manager), "net_price",
                adminContext.manager, adminContext.getDataProvider().getExecutor());
        edit.editChange(ctrl, adminContext);
        // Copies whatever the handler changed in the control back into the position's values;
        // without this step the position would be saved with only the raw fields set above.
        ctrl.writeEditedDataToRow(pos.getValues());
        pos.save(adminContext);
        // The header is saved again only after its position has been saved.
        doc.save(adminContext);
        
        // The result is always flagged as a success with an empty message, and failures surface
        // only as a thrown DestinyGlobalException; callers read the objects back by these keys.
        final ComplexResult result = new ComplexResult(true, "");
        result.setObj("storehouse_doc", doc);
        result.setObj("storehouse_pos", pos);
        
        return result;
    }
    
    /**
     * Utility method to create storehouse outcome doc with one position
     */
    public static ComplexResult addStorehouseOutcomeDoc(final DestinyUserContext adminContext,
                                                         final DestinyPrimitive docDate,
                                                         final DestinyPrimitive idGoodItem,
                                                         final String quantity,
                                                         final DestinyPrimitive idStorehousePlace)
            throws DestinyGlobalException {
        
        final StorehouseDoc doc = new StorehouseDoc(null, adminContext.getDataProvider().getExecutor());
        doc.setDocDate(docDate);
        doc.setIdDocumentType(new DestinyPrimitive(8589934632L));
        doc.setidDocumentTypeSub(new DestinyPrimitive(8589934632L));
        doc.setIdStorehousePlace(idStorehousePlace);
        doc.insert(adminContext);
        
        final StorehousePos pos = new StorehousePos(null, adminContext.getDataProvider().getExecutor());
        // Unlike the income helper, the place is read back from the inserted header rather than
        // taken from the argument.
        pos.setIdStorehousePlace(doc.idStorehousePlace());
        pos.setIdGoodItem(idGoodItem);
        pos.setQuantity(new DestinyDecimal(quantity).toPrimitive());
        // Net price is forced to zero instead of coming from the caller, yet the handler still
        // runs with net_price as the edited field.
        pos.setNetPrice(DestinyDecimal.ZERO.toPrimitive());
        pos.setIdStorehouseDoc(doc.id());
        
        final PositionCountEdit edit = new PositionCountEdit();
        final EditControl ctrl = new EditControl(pos.getValues(),
                pos.getOptionDef(adminContext.manager), "net_price",
                adminContext.manager, adminContext.getDataProvider().getExecutor());
        edit.editChange(ctrl, adminContext);
        
        // Writes the handler's edits back into the row before the position is saved, as in the
        // income helper.
        ctrl.writeEditedDataToRow(pos.getValues());
        
        pos.save(adminContext);
        doc.save(adminContext);
        
        // Same success result as the income helper, under the same storehouse keys.
        final ComplexResult result = new ComplexResult(true, "");
        result.setObj("storehouse_doc", doc);
        result.setObj("storehouse_pos", pos);
        
        return result;
    }

    
    /**
     * Utility method to create purchase doc for testing storehouse stuff
     */
    public static ComplexResult addPurchaseDocToStorehouse(final DestinyUserContext adminContext,
                                                            final DestinyPrimitive docDate,
                                                            final String quantity,
                                                            final String netPrice,
                                                            final DestinyPrimitive idGoodItem, 
                                                            final DestinyPrimitive idStorehousePlace)
            throws DestinyGlobalException {
        // Both the document date and the storehouse date are set to docDate, and the header gets
        // no storehouse place; the place is given on the position instead.
        final PurchaseDoc doc = new PurchaseDoc(null, adminContext.getDataProvider().getExecutor());
        doc.setDocumentDate(docDate);
        doc.setStorehouseDate(docDate);
        doc.setidDocumentType(new DestinyPrimitive(8589934596L));
        doc.setidDocumentTypeSub(new DestinyPrimitive(8589934596L));
        doc.insert(adminContext);
        
        final PurchasePos pos = new PurchasePos(null, adminContext.getDataProvider().getExecutor());
        pos.setIdGoodItem(idGoodItem);
        pos.setQuantity(new DestinyDecimal(quantity).toPrimitive());
        pos.setNetPrice(new DestinyDecimal(netPrice).toPrimitive());
        pos.setIdStorehousePlace(idStorehousePlace);
        // Links the position through setidPurchaseDoc, which works because the header was inserted
        // above.
        pos.setidPurchaseDoc(doc.id());

        final PositionCountEdit edit = new PositionCountEdit();
        final EditControl ctrl = new EditControl(pos.getValues(),
                pos.getOptionDef(adminContext.manager), "net_price",
                adminContext.manager, adminContext.getDataProvider().getExecutor());
        edit.editChange(ctrl, adminContext);
        ctrl.writeEditedDataToRow(pos.getValues());

        pos.save(adminContext);
        doc.save(adminContext);

        final ComplexResult result = new ComplexResult(true, "");
        // Purchase results use their own keys, purchase_doc and purchase_pos, not the storehouse
        // ones.
        result.setObj("purchase_doc", doc);
        result.setObj("purchase_pos", pos);
        
        return result;
    }
    
    /**
     * Utility method to create sale doc for testing storehouse stuff
     */
    public static ComplexResult addSaleDocToStorehouse(final DestinyUserContext adminContext,
                                                       final DestinyPrimitive docDate,
                                                       final String quantity,
                                                       final String netPrice,
                                                       final DestinyPrimitive idGoodItem, 
                                                       final DestinyPrimitive idStorehousePlace)
            throws DestinyGlobalException {
        // Mirrors the purchase helper, but takes type and subtype from the DocumentType.FAS
        // constant instead of a literal.
        final SaleDoc doc = new SaleDoc(null, adminContext.getDataProvider().getExecutor());
        doc.setdocumentDate(docDate);
        doc.setStorehouseDate(docDate);
        doc.setidDocumentType(new DestinyPrimitive(DocumentType.FAS));
        doc.setidDocumentTypeSub(new DestinyPrimitive(DocumentType.FAS));
        doc.insert(adminContext);
        
        final SalePos pos = new SalePos(null, adminContext.getDataProvider().getExecutor());
        pos.setIdGoodItem(idGoodItem);
        pos.setQuantity(new DestinyDecimal(quantity).toPrimitive());
        pos.setNetPrice(new DestinyDecimal(netPrice).toPrimitive());
        pos.setIdStorehousePlace(idStorehousePlace);
        // The link to the header again relies on the insert above having assigned doc.id().
        pos.setidSaleDoc(doc.id());

        final PositionCountEdit edit = new PositionCountEdit();
        final EditControl ctrl = new EditControl(pos.getValues(),
                pos.getOptionDef(adminContext.manager), "net_price",
                adminContext.manager, adminContext.getDataProvider().getExecutor());
        edit.editChange(ctrl, adminContext);
        ctrl.writeEditedDataToRow(pos.getValues());

        pos.save(adminContext);
        doc.save(adminContext);

        final ComplexResult result = new ComplexResult(true, "");
        // Sale results are stored under sale_doc and sale_pos.
        result.setObj("sale_doc", doc);
        result.setObj("sale_pos", pos);
        
        return result;
    }
    
    /**
     * Utility method to move good between two different storehouses
     */
    public static ComplexResult addStorehouseMoveGood(final DestinyUserContext adminContext,
                                                          final DestinyPrimitive docDate,
                                                          final DestinyPrimitive idGoodItem,
                                                          final String quantity,
                                                          final DestinyPrimitive idStorehousePlaceFrom,
                                                          final DestinyPrimitive idStorehousePlaceTo)
            throws DestinyGlobalException {
        
        final StorehouseDoc doc = new StorehouseDoc(null, adminContext.getDataProvider().getExecutor());
        doc.setDocDate(docDate);
        doc.setIdDocumentType(new DestinyPrimitive(8589934636L));
        doc.setidDocumentTypeSub(new DestinyPrimitive(8589934636L));
        // The header's own place and its from place are both the source; the destination is held
        // only in the to field.
        doc.setIdStorehousePlace(idStorehousePlaceFrom);
        doc.setIdStorehouseFrom(idStorehousePlaceFrom);
        doc.setIdStorehouseTo(idStorehousePlaceTo);
        doc.insert(adminContext);
        
        final StorehousePos pos = new StorehousePos(null, adminContext.getDataProvider().getExecutor());
        pos.setIdGoodItem(idGoodItem);
        // The position takes its place from the header, so it is booked against the source place.
        pos.setIdStorehousePlace(doc.idStorehousePlace());
        pos.setQuantity(new DestinyDecimal(quantity).toPrimitive());
        // No net price is set here, so the handler sees whatever net price a new StorehousePos
        // holds.
        pos.setIdStorehouseDoc(doc.id());
        
        final PositionCountEdit edit = new PositionCountEdit();
        final EditControl ctrl = new EditControl(pos.getValues(),
                pos.getOptionDef(adminContext.manager), "net_price",
                adminContext.manager, adminContext.getDataProvider().getExecutor());
        edit.editChange(ctrl, adminContext);
        
        ctrl.writeEditedDataToRow(pos.getValues());
        
        pos.save(adminContext);
        doc.save(adminContext);
        
        // Same keys as the other storehouse helpers, so callers read a move result in the same
        // way.
        final ComplexResult result = new ComplexResult(true, "");
        result.setObj("storehouse_doc", doc);
        result.setObj("storehouse_pos", pos);
        
        return result;
    }

    
}
