/*
 * Runs the purchase-document delivery logic, choosing what to do from the request's processing
 * state. Before update, it sets the document's not-store-accept flag from its positions. On
 * commit, it generates an income storehouse document when any position's storehouse has the
 * matching default setting. After update, it saves each position. runAlways and runLast do
 * nothing, so all the work happens in runFirst.
 */
package pl.qualanix.business.common.storehouse_new.options;

import java.util.List;

import pl.qualanix.business.common.options.PurchaseDoc;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.business.common.storehouse.CommandGenComplementationDoc;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOption;
import pl.qualanix.business.common.storehouse_new.delivery.storehouse_option.StorehouseOptionFactory;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;

public class PurchaseDocDeliveryBusiness extends DestinyBusinessObject
{
    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException
    {
    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException
    {
        switch (request.processingState)
        {
            case BEFORE_UPDATE:
            {
                PurchaseDoc purchaseDoc = new PurchaseDoc(request.optionData.getOptionData(), 
                        request.getExecutor());
                List<PurchasePos> positions = purchaseDoc.positions(request.context.manager);
                
                // The flag is reset to false first, so it ends up true only if at least one
                // position still carries it; a document whose positions lost the flag gets cleared
                // here.
                purchaseDoc.setNotStoreAccept(new DestinyPrimitive(false));
                for(PurchasePos purchasePos: positions)
                {
                    if(purchasePos.notStoreAccept().asBoolean())
                    {
                        purchaseDoc.setNotStoreAccept(new DestinyPrimitive(true));
                        // Statement data is prepared only in this branch, after the flag has been
                        // set to true; when the flag stays false this call is not made.
                        request.optionData.prepareStatementData();
                        break;
                    }
                }
                break;
            }
            
            case COMMIT:
            {
                PurchaseDoc purchaseDoc = new PurchaseDoc(request.optionData.getOptionData(), 
                        request.getExecutor());
                List<PurchasePos> positions = purchaseDoc.positions(request.context.manager);
                
                // The first matching position ends the loop, so at most one income document is
                // generated per commit, however many positions match.
                boolean autoPZ = false;
                
                for (PurchasePos position : positions)
                {
                    StorehouseOption storehouseOption = StorehouseOptionFactory.
                            getStorehouseOption(position, 
                                    request.getExecutor(), request.context.manager);
                    
                    // storehouse set to generate the income document automatically
                    if (storehouseOption.getStorehousePlace().storehouse().idDefaultStoreComplPurch().asLong() == 
                            8589935601L)
                    {
                        autoPZ = true;
                        break;
                    }
                }
                
                if (autoPZ)
                {
                    // The whole positions list is passed, not only the matching position, together
                    // with the document id and its option id.
                    CommandGenComplementationDoc.generateIncomeStorehouseDoc(request.context, request.getResponse(),
                        purchaseDoc, positions, 
                            new DestinyPrimitive(Long.valueOf(8589935316L)),
                            purchaseDoc.id(), 
                            purchaseDoc.getOptionId(request.context.manager));
                }
                break;
            }
            
            case AFTER_UPDATE:
            {
                PurchaseDoc purchaseDoc = new PurchaseDoc(request.optionData.getOptionData(), 
                        request.getExecutor());
                List<PurchasePos> positions = purchaseDoc.positions(request.context.manager);
                
                // Every position is updated through the request context after the document itself
                // has been updated.
                for(PurchasePos purchasePos: positions)
                {
                    purchasePos.update(request.context);
                }
                break;
            }
            
            // Any other processing state falls through here with no action.
            default:
                break;
        }
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException
    {
    }

}
