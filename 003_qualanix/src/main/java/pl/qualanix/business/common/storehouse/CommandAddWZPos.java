/*
 * Creates sale positions on the current sale document from the positions of chosen storehouse
 * documents. An empty selection is rejected. Each chosen document that has positions is linked to
 * the sale document, and the shared preparation runs. One sale position is then saved per result,
 * with goods, quantities, prices and values copied over. Storehouse place allocations are added
 * unless only storehouse version 2 is in use. Finally, one position relation is recorded per
 * source position. The same relation type number ties together the document links, the
 * assigned-quantity lookup and the position links.
 */
package pl.qualanix.business.common.storehouse;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.documents.PosRelation;
import pl.qualanix.business.common.documents.PosRelationObj;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CommandAddWZPos extends CommandAddWZPZ {

    @Override
    protected HandlerResponse execute( HandlerRequest commandRequest, AbstractCommandObject commandObject ) throws DestinyGlobalException {
        // Without a work context the command returns null and changes nothing.
        if ( !commandRequest.hasWorkContext() ) { return null; }

        DestinyPrimitive idDocument  = new DestinyPrimitive( commandRequest.getWorkContext().getActOption().getParentOption().actRowId());
        
        DestinyArray selectedStoreheouseDocs;
        
        // An id in the command data wins over the rows selected in the storehouse document edit
        // form.
        if (commandObject.commandData.hasParameter("id_storehouse_doc")){
        	selectedStoreheouseDocs = new DestinyArray();
        	selectedStoreheouseDocs.add(commandObject.commandData.getPrimitive("id_storehouse_doc"));
        } else {
        	selectedStoreheouseDocs = commandRequest.getWorkContext().getEditFormOption("storehouse_doc").selectedRow();
        }
 
        // An empty selection ends the command before any write. It returns a response with a
        // message that at least one position must be marked, while success is still set to true.
        if ( selectedStoreheouseDocs.size() == 0) {
            HandlerResponse response = new HandlerResponse();
            response.success = true;
            response.errorMessage = new DestinyPrimitive( "Operacja zakończona niepowodzeniem. Należy zaznaczyć co najmniej jedną pozycję." );        	
            return response;
        }
        
        DestinyExecutor executor = commandRequest.context.getDataProvider().getExecutor();
        DestinyManager manager = commandRequest.context.manager;
        
        // Used only to load the positions of each storehouse document.
        StorehousePos storehousePos = new StorehousePos( null, executor );
        List<StorehousePos> storehousePositions = new ArrayList<StorehousePos>();
        
        for ( Object selectedStoreheouseDoc : selectedStoreheouseDocs ) {
            DestinyPrimitive idStorehouseDoc;
            // Form rows are maps holding an id; the command-data path gives a bare primitive.
            if (selectedStoreheouseDoc instanceof DestinyMap) {
                idStorehouseDoc = ((DestinyMap)selectedStoreheouseDoc).getPrimitive("id");
            } else {
                idStorehouseDoc = (DestinyPrimitive)selectedStoreheouseDoc;
            }
            List positions = storehousePos.get( "id_storehouse_doc", idStorehouseDoc );
            // Only documents with positions get a document relation, and their positions are
            // pooled for the preparation step.
            if ( positions.size() > 0 ) {
                PosRelation.addDocRelation( idDocument, idStorehouseDoc, 
                    manager.optionsListByName().get( "sale_doc" ).id(),
                    manager.optionsListByName().get( "storehouse_doc" ).id(), 
                    new DestinyPrimitive( Long.valueOf( 8589935315L ) ), 
                    new DestinyPrimitive( 0 ), commandRequest.context );
                storehousePositions.addAll( positions );
            }
        }
        
        // After this call, quantities are the part not yet related under this relation type, or
        // group sums.
        List<AddWzPzAssignResult> assignResults = this.prepareStourehousePositions( storehousePositions, commandRequest, commandObject, 8589935315L );   

        for ( AddWzPzAssignResult assignResult : assignResults ) {
            StorehousePos storehousePosition = assignResult.positionToAdd;
                
            // Results with a cleared-stock id are skipped, and their document relation added above
            // stays in place.
            if ( storehousePosition.qntStoreClearedId().hasValue() ) { continue; }
                
            SalePos salePos = new SalePos( null, executor );
                
            // WZ should be assigned to sale document
            salePos.setidSaleDoc( idDocument );                    
            salePos.setIdGoodItem( storehousePosition.idGoodItem() );
            salePos.setIdGood( storehousePosition.idGood() );
            // Quantity and stored quantity both take the prepared quantity, and the position is
            // flagged store-complete.
            salePos.setQuantity( storehousePosition.quantity() );
            salePos.setIdMeasureUnit( storehousePosition.idMeasureUnit() );
            salePos.setQntStore( storehousePosition.quantity() );
            salePos.setStoreCompl( new DestinyPrimitive( true ) );
            salePos.setNetPrice( storehousePosition.netPrice() );
            salePos.setvatRate( storehousePosition.vatRate() );
            salePos.setTotPrice( storehousePosition.totPrice() );
            salePos.setnettoValue( storehousePosition.netValue() );
            salePos.setvatValue( storehousePosition.vatValue() );
            salePos.settotalValue( storehousePosition.totValue() );
            // The name is read through the sale position's own good, so it relies on the good id
            // set just above.
            salePos.setGoodName( new DestinyPrimitive( salePos.good().name() ) );
            salePos.setVatRatePercent( storehousePosition.vatRatePercent() );
            salePos.setIdOrganization( storehousePosition.idOrganization() );
            salePos.setIdStorehousePlace( storehousePosition.idStorehousePlace() );
            
            // StorehouseGoodAllocation
            List<StorehouseGoodAllocation> storehouseGoodAllocations = storehousePosition.getStorehouseGoodAllocation();
            
            // Allocations are copied only when not running purely on storehouse version 2. Each
            // one adds its storehouse place id with a zero first argument.
            if ( !Storehouse.hasOnlyStorehouseVer2( commandRequest.context ) ) {
                for ( StorehouseGoodAllocation storehouseGoodAllocation : storehouseGoodAllocations ) {
                    salePos.addStorehouseGoodAllocation( new DestinyPrimitive( 0 ), storehouseGoodAllocation.storehousePlace.id() );
                }
            }
            
            // The position is saved first so that the relations below can use the new sale
            // position id.
            salePos.save( commandRequest.context );                    
                
            List<DestinyMap> relationsToPos = assignResult.posInformation;
            // Each source row becomes one relation with its own quantity. For example, a result
            // merged from quantities 4 and 6 gives a sale position of 10 and two relations of 4
            // and 6.
            for ( DestinyMap relationToPos : relationsToPos ) {
                PosRelationObj posRelationObj = new PosRelationObj();
                posRelationObj
                    .setIdDoc1( idDocument )
                    .setIdSysOptionDoc1( manager.optionsListByName().get( "sale_doc" ).id() )
                    .setIdPos1( salePos.id() )
                    .setIdSysOptionPos1( manager.optionsListByName().get( "sale_pos" ).id() )
                    .setIdDoc2( relationToPos.getPrimitive( "id_storehouse_doc" ) )
                    .setIdSysOptionDoc2( manager.optionsListByName().get( "storehouse_doc" ).id() )
                    .setIdPos2( relationToPos.getPrimitive( "id_storehouse_pos" ) )
                    .setIdSysOptionPos2( manager.optionsListByName().get( "storehouse_pos" ).id() )
                    .setQuantity( relationToPos.getPrimitive( "quantity" ) )
                    .setIdPosRelation( new DestinyPrimitive( Long.valueOf( 8589935315L ) ) );
                PosRelation.addPosRelation( posRelationObj, commandRequest.context );
            }                
        }
     
        return null;
    }
}
