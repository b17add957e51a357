/*
 * Creates a sale document with one position for use in tests. The header is inserted first so its
 * id can be linked to the position. The position is then passed twice through PositionCountEdit
 * via an EditControl chained to the header's control, and both records are saved. The created
 * objects are returned in a ComplexResult under the keys sale_doc and sale_pos.
 */
package pl.qualanix.business.common.test;

import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.ruby.functions.PositionCountEdit;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.ruby.EditControl;

public class SaleDocTestUtils {
	public static ComplexResult addSaleDoc(DestinyUserContext context, DestinyPrimitive date, DestinyPrimitive idCustomer, DestinyPrimitive idLogisticPlace,
										  String quantity, DestinyPrimitive idGoodItem) throws DestinyGlobalException {
		SaleDoc saleDoc = new SaleDoc(null, context.getDataProvider().getExecutor());
		saleDoc.setdocumentDate(date);
		saleDoc.setStorehouseDate(date);
		saleDoc.setidCustomer(idCustomer);
		saleDoc.setIdLogisticPlace(idLogisticPlace);
		saleDoc.setidDocumentType(new DestinyPrimitive(DocumentType.FAS));
		saleDoc.setidDocumentTypeSub(new DestinyPrimitive(DocumentType.FAS));
		// The insert must come before the position setup, because setidSaleDoc below reads
		// saleDoc.id().
		saleDoc.insert(context);
		
		SalePos salePos = new SalePos(null, context.getDataProvider().getExecutor());
		salePos.setIdGoodItem(idGoodItem);
		// quantity is a decimal string parsed by DestinyDecimal, in the same form as the price
		// "1.23" documented in TestUtils.addSaleDoc.
		salePos.setQuantity(new DestinyDecimal(quantity).toPrimitive());
		salePos.setidSaleDoc(saleDoc.id());
		
		PositionCountEdit positionCountEdit = new PositionCountEdit();
		
		EditControl editControlSaleDoc  = new EditControl(saleDoc.getValues(), saleDoc.getOptionDef(context.manager), "", context.manager, context.getDataProvider().getExecutor());
		EditControl editControl = new EditControl(salePos.getValues(), salePos.getOptionDef(context.manager), "id_good_item", context.manager, context.getDataProvider().getExecutor());
		// Linking the position control to the header control lets the edit logic run with the
		// document as its parent.
		editControl.setParentEditControl(editControlSaleDoc);
		
		// The first pass handles id_good_item, the field named when the control was built, and its
		// results are copied back into the position's values.
		positionCountEdit.editChange(editControl, context);
		editControl.writeEditedDataToRow(salePos.getValues());
		// Marking quantity as changed makes the second pass handle the quantity instead of the
		// good item.
		editControl.setChangedData("quantity");
		positionCountEdit.editChange(editControl, context);
		editControl.writeEditedDataToRow(salePos.getValues());
		salePos.save(context);
		// The header is saved after the position, so it is written once the position exists.
		saleDoc.save(context);
		
		ComplexResult result = new ComplexResult(true,"");
		result.setObj("sale_doc",saleDoc);
		result.setObj("sale_pos",salePos);
		
		return result;
	}
}
