/*
 * Brings the sale positions of one sale document into line with a list of contract positions. Each
 * contract position is paired with an existing linked sale position or a new one, given its goods,
 * quantity and prices, passed through PositionCountEdit and saved. Linked positions left unpaired
 * are deleted.
 */
package pl.qualanix.business.common.customer.customercontract;

import java.util.Iterator;
import java.util.List;

import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.ruby.functions.PositionCountEdit;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.ruby.EditControl;

public class CommandCountContractInvoice extends AbstractCommandHandler {
	
    /**
     * Every path returns an empty string, which CommandGenerateContractInvoice stores as the auto
     * note. The status set at the end is only placed on the object, so the caller must save
     * saleDoc afterwards.
     */
    public static String countPositions(DestinyUserContext context,SaleDoc saleDoc,List<CustomerContractPos> positionList) throws DestinyGlobalException {
    	
        // status dokumentu na czas przeliczania pozycji
        saleDoc.setIdRowStatus(new DestinyPrimitive(Long.valueOf(448L)));
        // The document is written first so that a new one gets an id. Both the position query
        // below and the id_sale_doc of every new position need that id.
        if (!saleDoc.id().hasValue()) {
            saleDoc.insert(context);

        } else {
        	saleDoc.update(context);
        }    
        
        SalePos posTemp = new SalePos(null,context.getDataProvider().getExecutor());
        StatementWhereBuilder where = new StatementWhereBuilder();
        where.addCondition("id_sale_doc", saleDoc.id());
        where.and().isNotNull("id_customer_contract_pos");
    	// Only positions linked to a contract position are loaded, so positions without that link
    	// are neither reused nor deleted here.
    	List<SalePos> salePosList = posTemp.get(where);
    	
        for(CustomerContractPos contractPos:positionList) {
            SalePos  salePos = getSalePosFromList(context,contractPos,salePosList,saleDoc);
            salePos.setIdGoodItem(contractPos.idGoodItem());
            salePos.setGoodDataFromIdGoodItem();
            if (contractPos.goodName().hasValue()) {
            	salePos.setGoodName(contractPos.goodName());
            }
            salePos.setQuantity(contractPos.quantity());
            salePos.setNetPrice(contractPos.netPrice());
            salePos.setTotPrice(contractPos.totPrice());
	           
	        // PositionCountEdit runs on an EditControl built over the row's values, with quantity
	        // as the edited field. Its results are written back into the row before the save.
	        EditControl editControl = new EditControl(salePos.getValues(), salePos.getOptionDef(context.manager), "quantity", context.manager, context.getDataProvider().getExecutor());
	        PositionCountEdit posCount = new PositionCountEdit();
	        posCount.run(editControl, context,0L);
	        editControl.writeEditedDataToRow(salePos.getValues());
	            
	        salePos.save(context);
	
        }
        // pozostale pozycje nie maja juz odpowiednika w umowie
        for(SalePos salePos:salePosList) {
            salePos.delete(context);        	
        }
        // status dokumentu po przeliczeniu pozycji
        saleDoc.setIdRowStatus(new DestinyPrimitive(Long.valueOf(447L)));
        return "";
    }
    
	
	/**
	 * Returns the loaded position whose id_customer_contract_pos equals the contract position's id
	 * and removes it from the list, so whatever remains is deleted by countPositions. If two
	 * positions share a link, the first is reused and the second is deleted. With no match it
	 * returns an unsaved position linked to the document and the contract position.
	 */
	private static SalePos getSalePosFromList(DestinyUserContext context, CustomerContractPos contractPos,
			List<SalePos> salePosList,SaleDoc saleDoc) {
		Iterator<SalePos> iterator = salePosList.iterator();
		while (iterator.hasNext()) {
			SalePos salePos = iterator.next();
			if (salePos.idCustomerContractPos().asLong() == contractPos.id().asLong()) {
				iterator.remove();
				return salePos;
			}
		}
		SalePos salePos = new SalePos(null,context.getDataProvider().getExecutor());
        salePos.setidSaleDoc(saleDoc.id());
        salePos.setIdCustomerContractPos(contractPos.id());
		return salePos;
	}



	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException {
		return null;
	}

}
