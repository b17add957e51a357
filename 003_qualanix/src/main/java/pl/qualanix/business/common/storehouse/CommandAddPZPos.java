/*
 * Creates purchase positions on the current purchase document from the positions of chosen
 * storehouse documents. Each chosen document that has positions is first linked to the purchase
 * document. The shared preparation then removes quantity already assigned and can group positions.
 * One purchase position is saved per result, and a position relation is recorded to every source
 * position that fed it. The same relation type number is used for the document links, the
 * assigned-quantity lookup and the position links, so a repeated run sees only the leftover
 * quantity.
 */
package pl.qualanix.business.common.storehouse;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.documents.PosRelation;
import pl.qualanix.business.common.documents.PosRelationObj;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Add purchase positions based on the selected storehouse documents
 */
public class CommandAddPZPos extends CommandAddWZPZ {
    @Override
    protected HandlerResponse execute( HandlerRequest commandRequest, AbstractCommandObject commandObject ) throws DestinyGlobalException {
        // Without a work context nothing is read or written and null is returned.
        if ( !commandRequest.hasWorkContext() ) { return null; }
        DestinyExecutor executor = commandRequest.context.getDataProvider().getExecutor();
        DestinyManager manager = commandRequest.context.manager;
        
        
        // The row currently open in the parent option is used as the purchase document id in every
        // relation below.
        DestinyPrimitive idDocument  = new DestinyPrimitive( commandRequest.getWorkContext().getActOption().getParentOption().actRowId());
        
        DestinyArray selectedStoreheouseDocs = null;
        
        // A single id in the command data takes precedence; otherwise every row selected in the
        // storehouse document edit form is used.
        if (commandObject.commandData.hasParameter("id_storehouse_doc")){
        	selectedStoreheouseDocs = new DestinyArray();
        	selectedStoreheouseDocs.add(commandObject.commandData.getPrimitive("id_storehouse_doc"));
        } else {
        	selectedStoreheouseDocs = commandRequest.getWorkContext().getEditFormOption("storehouse_doc").selectedRow();
        }
 
        
        
        // Serves only as a query helper whose get call loads the positions of one storehouse
        // document.
        StorehousePos storehousePos = new StorehousePos( null, executor );
        List<StorehousePos> storehousePositions = new ArrayList<StorehousePos>();
        
        for ( Object selectedStoreheouseDoc : selectedStoreheouseDocs  ) {
            DestinyPrimitive idStorehouseDoc;
            // Form rows arrive as maps holding an id, while the command-data path gives a bare
            // primitive, so both shapes are accepted.
            if (selectedStoreheouseDoc instanceof DestinyMap) {
                idStorehouseDoc = ((DestinyMap)selectedStoreheouseDoc).getPrimitive("id");
            } else {
                idStorehouseDoc = (DestinyPrimitive)selectedStoreheouseDoc;
            }
            List positions = storehousePos.get( "id_storehouse_doc", idStorehouseDoc );
            // A document without positions gets no document relation and adds nothing. With an
            // empty selection the loops do nothing and null is returned.
            if ( positions.size() > 0 ) {
                PosRelation.addDocRelation( idDocument, idStorehouseDoc, 
                    manager.optionsListByName().get( "purchase_doc" ).id(),
                    manager.optionsListByName().get( "storehouse_doc" ).id(), 
                    new DestinyPrimitive( Long.valueOf( 8589935316L ) ), 
                    new DestinyPrimitive( 0 ), commandRequest.context );
                storehousePositions.addAll( positions );
            }
        }
        
        // After this call, quantities are what remains beyond earlier relations of this type, or
        // group sums when grouping is requested.
        List<AddWzPzAssignResult> assignResults = this.prepareStourehousePositions( storehousePositions, commandRequest, commandObject, 8589935316L );  
        
        for ( AddWzPzAssignResult assignResult : assignResults ) {
            StorehousePos storehousePosition = assignResult.positionToAdd;
                
            // Results whose position has a cleared-stock id are skipped, but the document relation
            // for their source document was already added above.
            if ( storehousePosition.qntStoreClearedId().hasValue() ) { continue; }
                
            PurchasePos purchasePos = new PurchasePos( null, executor );
                
            purchasePos.setidPurchaseDoc( idDocument );                    
            purchasePos.setGoodItem( storehousePosition.goodItem() );
            purchasePos.setGood( storehousePosition.good() );
            purchasePos.setIdMeasureUnit( storehousePosition.idMeasureUnit() );
            // Quantity and stored quantity both take the prepared quantity, and the position is
            // marked store-complete.
            purchasePos.setQuantity( storehousePosition.quantity() );
            purchasePos.setQntStore( storehousePosition.quantity() );
            purchasePos.setStoreCompl( new DestinyPrimitive( true ) );
            purchasePos.setNetPrice( storehousePosition.netPrice() );
            purchasePos.setvatRate( storehousePosition.vatRate() );
            purchasePos.setTotPrice( storehousePosition.totPrice() );
            purchasePos.setNetValue( storehousePosition.netValue() );
            purchasePos.setVatValue( storehousePosition.vatValue() );
            purchasePos.setTotValue( storehousePosition.totValue() );
            purchasePos.setVatRatePercent( storehousePosition.vatRatePercent() );
            purchasePos.setIdOrganization( storehousePosition.idOrganization() );
            purchasePos.setIdStorehousePlace( storehousePosition.idStorehousePlace() );
            // The position is saved before the relations are built because they need its new id.
            purchasePos.save( commandRequest.context );                    
                
            List<DestinyMap> relationsToPos = assignResult.posInformation;
            // Each source row gives one relation. For example, a grouped result from storehouse
            // positions of 2, 3 and 5 gives a purchase position of 10 and three relations of 2, 3
            // and 5.
            for ( DestinyMap relationToPos : relationsToPos ) {
                PosRelationObj posRelationObj = new PosRelationObj();
                posRelationObj
                    .setIdDoc1( idDocument )
                    .setIdSysOptionDoc1( manager.optionsListByName().get( "purchase_doc" ).id() )
                    .setIdPos1( purchasePos.id() )
                    .setIdSysOptionPos1( manager.optionsListByName().get( "purchase_pos" ).id() )
                    .setIdDoc2( relationToPos.getPrimitive( "id_storehouse_doc" ) )
                    .setIdSysOptionDoc2( manager.optionsListByName().get( "storehouse_doc" ).id() )
                    .setIdPos2( relationToPos.getPrimitive( "id_storehouse_pos" ) )
                    .setIdSysOptionPos2( manager.optionsListByName().get( "storehouse_pos" ).id() )
                    .setQuantity( relationToPos.getPrimitive( "quantity" ) )
                    .setIdPosRelation( new DestinyPrimitive( Long.valueOf( 8589935316L ) ) );
                PosRelation.addPosRelation( posRelationObj, commandRequest.context );
            }                
        }
       
        return null;
    }
    

}
