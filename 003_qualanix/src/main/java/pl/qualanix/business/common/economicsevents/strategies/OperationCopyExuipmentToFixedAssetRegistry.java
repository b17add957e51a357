/*
 * Copies every Equipment record into the FixedAsset registry. For each equipment row it looks up a
 * fixed asset by the same idOption and idRow pair, copies the equipment's organization, value,
 * dates, quantity, document and inventory numbers, name and description onto it, and saves it.
 */
package pl.qualanix.business.common.economicsevents.strategies;

import java.util.List;

import pl.qualanix.base.operations.Operation;
import pl.qualanix.business.common.options.Equipment;
import pl.qualanix.business.common.options.FixedAsset;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class OperationCopyExuipmentToFixedAssetRegistry extends Operation {

	public DestinyMap run(DestinyMap data, DestinyUserContext context) throws DestinyGlobalException {
		
		Equipment equipment = new Equipment(null,context.getDataProvider().getExecutor());
		
		List<Equipment> lst = equipment.getAll();
		
		for(Equipment current : lst)
		{
			FixedAsset fixedAsset = new FixedAsset(null,context.getDataProvider().getExecutor());
			
			fixedAsset.getFirstByIdOptionIdRow(context.manager, current.idOption(), current.idRow());
			
			// Only a record the lookup did not find gets the edit-state constant 8589935304; a
			// found record keeps its edit state.
			if(!fixedAsset.exists())
				fixedAsset.setIdEditState(new DestinyPrimitive(Long.valueOf(8589935304L)));
			
			fixedAsset.setIdOrganization(current.idOrganization());
			// Every copied asset gets fixed asset type 8589935614, whatever type it had before.
			fixedAsset.setIdFixedAssetType(new DestinyPrimitive(Long.valueOf(8589935614L)));
			fixedAsset.setPurchaseValue(current.value());
			fixedAsset.setAdoptionDate(current.adoptionDate());
			fixedAsset.setQuantity(current.quantity());
			fixedAsset.setDocNo(current.docNo());
			fixedAsset.setDescription(current.description());
			fixedAsset.setInvNo(current.invNo());
			fixedAsset.setName(current.name());
			fixedAsset.setDocDate(current.docDate());
			
			// The pair written back here is the same key the lookup uses, so a later run looks up
			// this record again.
			fixedAsset.setIdOption(current.idOption());
			fixedAsset.setIdRow(current.idRow());

			fixedAsset.save(context);
		}

		

		// Returns null; the effect lies in the saved fixed assets.
		return null;
	}

}
