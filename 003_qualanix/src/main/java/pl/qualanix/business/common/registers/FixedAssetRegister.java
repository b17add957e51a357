/*
 * Creates or refreshes fixed-asset register entries from either an economic-event position or a
 * storehouse position, and deletes entries made from economic-event positions. Both add methods
 * load the first entry keyed by the source's option definition id and row id, and set an
 * edit-state id only when no entry was found. They then resolve the asset type through a system
 * constant, copy document and value fields, and save. The event version takes its book value and
 * name from the event's strategy. The storehouse version reads its purchase value, name and
 * document data from the position, its document and its goods item.
 */
package pl.qualanix.business.common.registers;

import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.economicsevents.EconomicsEventStrategyProvider;
import pl.qualanix.business.common.economicsevents.strategies.EconomicsEventStrategy;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.business.common.options.FixedAsset;
import pl.qualanix.business.common.sysconst.SysConstFixedAsset;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class FixedAssetRegister
{

	/**
	 * idFixedAssetType is the key of a system constant. The constant's value, not the key itself,
	 * is what becomes the asset type.
	 */
	public void addToFixedAsset(DestinyUserContext context, EconomicsEventPos economicsEventPos, DestinyPrimitive idFixedAssetType) throws DestinyGlobalException
	{

		DestinyExecutor executor = context.getDataProvider().getExecutor();
		DestinyManager manager = context.manager;

		DestinyPrimitive idOptionFirst = economicsEventPos.getOptionDef(manager).id();
		DestinyPrimitive idRowFirst = economicsEventPos.id();

		FixedAsset fixedAsset = new FixedAsset(null, executor);
		fixedAsset.getFirstByIdOptionIdRow(manager, idOptionFirst, idRowFirst);

		// The strategy receives the position before getBookValue and getEquipmentName are read
		// from it below.
		EconomicsEventStrategy economicsEventStrategy = EconomicsEventStrategyProvider.getInstance().getStrategy(economicsEventPos.economicsEventDef(manager), context);
		economicsEventStrategy.setEconomicEvent(economicsEventPos, executor);

		// The edit state is set only for an entry that did not exist, so a refreshed entry keeps
		// its current state.
		if (!fixedAsset.exists())
		{
			fixedAsset.setIdEditState(new DestinyPrimitive(Long.valueOf(8589935304L)));
		}

		SysConstFixedAsset fixedAssetType = new SysConstFixedAsset(null, executor);
		fixedAssetType.get(idFixedAssetType);
		fixedAsset.setIdFixedAssetType(fixedAssetType.value());

		// The book value is requested with a null argument here, unlike the fixed id passed by the
		// equipment register.
		fixedAsset.setPurchaseValue(economicsEventStrategy.getBookValue(null, manager).value);
		// The document date fills both the adoption date and the document date.
		fixedAsset.setAdoptionDate(economicsEventPos.getDocumentDate());
		fixedAsset.setIdOption(idOptionFirst);
		fixedAsset.setIdRow(idRowFirst);

		fixedAsset.setQuantity(economicsEventPos.quantity());
		fixedAsset.setDocNo(economicsEventPos.getDocumentNumber());

		fixedAsset.setName(economicsEventStrategy.getEquipmentName());

		fixedAsset.setDocDate(economicsEventPos.getDocumentDate());
		fixedAsset.setIdFixAssClass(economicsEventPos.idFixAssClass());
		fixedAsset.setOrganization(economicsEventPos.getOrganization());

		fixedAsset.save(context);

	}

	/**
	 * Unlike the event version, this one sets no quantity or asset class and stores the
	 * organization as an id taken from the document.
	 */
	public void addToFixedAsset(DestinyUserContext context, StorehousePos storehousePos, DestinyPrimitive idFixedAssetType) throws DestinyGlobalException
	{

		DestinyExecutor executor = context.getDataProvider().getExecutor();
		DestinyManager manager = context.manager;

		DestinyPrimitive idOptionFirst = storehousePos.getOptionDef(manager).id();
		DestinyPrimitive idRowFirst = storehousePos.id();

		FixedAsset fixedAsset = new FixedAsset(null, executor);
		fixedAsset.getFirstByIdOptionIdRow(manager, idOptionFirst, idRowFirst);

		if (!fixedAsset.exists())
		{
			fixedAsset.setIdEditState(new DestinyPrimitive(Long.valueOf(8589935304L)));
		}

		SysConstFixedAsset fixedAssetType = new SysConstFixedAsset(null, executor);
		fixedAssetType.get(idFixedAssetType);
		fixedAsset.setIdFixedAssetType(fixedAssetType.value());

		fixedAsset.setPurchaseValue(storehousePos.purchaseValue());
		fixedAsset.setAdoptionDate(storehousePos.document().getDocumentDate());
		fixedAsset.setIdOption(idOptionFirst);
		fixedAsset.setIdRow(idRowFirst);

		fixedAsset.setDocNo(storehousePos.document().getDocumentNumber());

		fixedAsset.setName(storehousePos.goodItem().name());

		fixedAsset.setDocDate(storehousePos.document().getDocumentDate());
		fixedAsset.setIdOrganization(storehousePos.document().idOrganization());

		fixedAsset.save(context);

	}

	/**
	 * Deletes by the economic-event position's option and row pair only; no matching delete is
	 * defined here for storehouse positions.
	 */
	public void deleteFromFixedAsset(DestinyUserContext context, EconomicsEventPos economicsEventPos) throws DestinyGlobalException
	{
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		DestinyManager manager = context.manager;

		FixedAsset fixedAsset = new FixedAsset(null, executor);
		fixedAsset.deleteRegister(context, economicsEventPos.getOptionDef(manager).id(), economicsEventPos.id());
	}
}
