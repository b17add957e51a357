/*
 * Runs the business rules for a storehouse document position when it is inserted, updated or
 * deleted. runFirst keeps the fixed-asset register in step with the position and, before a write,
 * gives a position without any storehouse place a default one. runAlways snapshots the old values
 * before an update, and after a successful write it records the goods movement as an income or an
 * outgoing delivery through DeliveryManager. The old snapshot taken in BEFORE_UPDATE is what
 * oldCloneEx later turns into the previous position. That previous position is used to undo
 * earlier movements and, on delete, is itself the movement that gets reversed.
 */
package pl.qualanix.business.common.documents;

import pl.qualanix.business.common.delivery.DeliveryManager;
import pl.qualanix.business.common.delivery.DeliveryObject;
import pl.qualanix.business.common.options.FixedAsset;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.Storehouse;
import pl.qualanix.business.common.registers.FixedAssetRegister;
import pl.qualanix.business.common.storehouse.StorehouseGoodAllocation;
import pl.qualanix.business.common.storehouse.StorehouseManager;
import pl.qualanix.business.common.sysconst.SysConstFixedAsset;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class StorehousePosBusiness extends DestinyBusinessObject {

  @Override
  protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
    // Data and context come from the request held by the response, so these are the values the
    // write actually used.
    DestinyOptionData optionData = request.getResponse().request.optionData;
    DestinyUserContext context = request.getResponse().request.context;

    switch (request.processingState) {
      case BEFORE_UPDATE:
        // Keeps the pre-update values, which the AFTER_UPDATE branch later rebuilds into the
        // previous position.
        optionData.old(context.getDataProvider().getExecutor());
        break;
      case AFTER_UPDATE:
        if (request.getResponse().success) {
          // Passing false makes handleDelivery build the current position from optionData and
          // compare it with this rebuilt previous one.
          final StorehousePos oldPosition = new StorehousePos(optionData.oldCloneEx(context.getDataProvider().getExecutor()), context.getDataProvider().getExecutor());
          handleDelivery(request.getResponse().request, context, optionData, oldPosition, false);
        }
        break;
      case AFTER_INSERT:
        if (request.getResponse().success) {
          final StorehousePos oldPosition = new StorehousePos(optionData.oldCloneEx(context.getDataProvider().getExecutor()), context.getDataProvider().getExecutor());
          handleDelivery(request.getResponse().request, context, optionData, oldPosition, false);
        }
        break;
      case AFTER_DELETE:
        if (request.getResponse().success) {
          final StorehousePos oldPosition = new StorehousePos(optionData.oldCloneEx(context.getDataProvider().getExecutor()), context.getDataProvider().getExecutor());
          // With delete set to true, the previous position itself is the movement that is
          // reversed, because the current row no longer exists.
          handleDelivery(request.getResponse().request, context, optionData, oldPosition, true);
          // Relations of the deleted position are removed only after its delivery has been
          // reversed.
          PosRelation.deleteAllRelationsToPos(request.optionData.id, request.optionData.def.id(), context);
        }
        break;
    }
  }

  @Override
  protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
    handleFixedAssetRegistry(request);

    switch (request.processingState) {
      case BEFORE_UPDATE:
      case BEFORE_INSERT:
        // Applies only when a "delivery" option exists and no "delivery_in_out" option exists.
        if (request.context.manager.optionsListByName().containsKey("delivery")
            && !request.context.manager.optionsListByName().containsKey("delivery_in_out")) {
          final DestinyOptionData optionData = request.optionData;
          final StorehousePos storehousePos = new StorehousePos(optionData.getOptionData(), request.getExecutor());
          // If neither a storehouse_places parameter nor a place id is given, the whole quantity
          // goes to one fixed place, and prepareStatementData makes that change part of the
          // pending write.
          if (!storehousePos.getValues().hasParameter("storehouse_places") && !storehousePos.idStorehousePlace().hasValue()) {
            storehousePos.addStorehousePlace(storehousePos.quantity(), new DestinyPrimitive(8589934593L));
            optionData.prepareStatementData();
          }
        }
        break;
    }

  }

  private void handleFixedAssetRegistry(HandlerRequest request) throws DestinyGlobalException {
    switch (request.processingState) {
      case AFTER_UPDATE:
      case AFTER_INSERT:
        StorehousePos storehousePos = new StorehousePos(request.optionData.getOptionData(), request.getExecutor());
        // Reloads the stored row so the fixed-asset type reflects what was actually written.
        storehousePos.reload();

        // For example, a type equal to SRODKI_TRWALE or SRODKI_TRWALE_NISKOCENNE sets
        // isFixedAsset, while WYPOSAZENIE sets isEquipment and selects the second register id.
        final boolean isFixedAsset = storehousePos.idFixedAssetDefType().asLong() == SysConstFixedAsset.SRODKI_TRWALE
                || storehousePos.idFixedAssetDefType().asLong() == SysConstFixedAsset.SRODKI_TRWALE_NISKOCENNE;
        final boolean isEquipment = (storehousePos.idFixedAssetDefType().asLong() == SysConstFixedAsset.WYPOSAZENIE);
        if (SysConstFixedAsset.hasFixedAssetClassification(storehousePos.idFixedAssetDefType().asLong())
                && (isFixedAsset || isEquipment)) {
          if (isFixedAsset) {
            new FixedAssetRegister().addToFixedAsset(request.context, storehousePos, new DestinyPrimitive(8589934609L));
          } else {
            new FixedAssetRegister().addToFixedAsset(request.context, storehousePos, new DestinyPrimitive(8589935614L));
          }
        } else {
          // A register entry is removed only on update, for a position that is no longer a
          // classified asset or equipment.
          if (request.processingState.equals(HandlerRequestConst.ProcessingState.AFTER_UPDATE)) {
            FixedAsset fixedAsset = new FixedAsset(null, request.getExecutor());
            fixedAsset.deleteRegister(request.context,
                    storehousePos.getOptionDef(request.context.manager).id(),
                    storehousePos.id());
          }
        }
        break;
      case AFTER_DELETE:
        // On delete the register entry is always removed, keyed by the request's definition id and
        // record id.
        FixedAsset fixedAsset = new FixedAsset(null, request.getExecutor());
        fixedAsset.deleteRegister(request.context,
                request.optionData.def.id(),
                request.id);

        break;
    }

  }

  @Override
  protected void runLast(HandlerRequest request) throws DestinyGlobalException {

  }

  /**
   * Records or reverses the goods movement of a position; income or outgoing is chosen from the
   * document type's store direction.
   */
  private void handleDelivery(HandlerRequest request,
                              DestinyUserContext context,
                              DestinyOptionData optionData,
                              StorehousePos oldPosition,
                              Boolean delete) throws DestinyGlobalException {
    // Does nothing when the storehouse is not supported or only storehouse version 2 is in use.
    if (!StorehouseManager.storehouseSupported(context.getDataProvider().getExecutor())) return;
    if (Storehouse.hasOnlyStorehouseVer2(context)) return;
    optionData.oldCloneEx(context.getDataProvider().getExecutor());

    StorehousePos position;

    if (delete)
      position = oldPosition;
    else {
      position = new StorehousePos(optionData.getOptionData(), context.getDataProvider().getExecutor());
    }

    // Any direction other than this one id is treated as outgoing.
    Boolean income = position.document().documentType(context.manager).idStoreDir().asLong() == 8589935108L;
    DeliveryManager deliveryManager = new DeliveryManager();

    Good actGood = position.good();
    Good prevGood = oldPosition.good();

    if (delete) {
      if (income)
        deliveryManager.deleteIn(request, position.getDeliveryObject(oldPosition), optionData.id, optionData.def.id());
      else deliveryManager.deleteOut(request, position.getDeliveryObject(oldPosition), optionData.id, optionData.def.id());

    } else {

      // The earlier movement is reversed first only if the good changed or the allocations
      // changed. For example, changing the good from id 5 to id 7 reverses the movement for id 5
      // before id 7 is recorded.
      if (goodsDifferent(actGood, prevGood) || storehouseAllocationsDifferent(position, oldPosition))
          if (income)
        deliveryManager.deleteIn(request, oldPosition.getDeliveryObject(oldPosition), optionData.id, optionData.def.id());
          else deliveryManager.deleteOut(request, oldPosition.getDeliveryObject(oldPosition), optionData.id, optionData.def.id());

      DeliveryObject deliveryObject = position.getDeliveryObject(oldPosition);
      // If any allocated storehouse is closed on the operation date or lies outside the system,
      // the method returns without recording the new movement, but a reversal done above stays in
      // effect.
      for (StorehouseGoodAllocation storehouseGoodAllocation : deliveryObject.getStorehouseGoodAllocation())
        if (!storehouseGoodAllocation.storehousePlace.storehouse().isOpenedAtDate(deliveryObject.getStorehouseOperationDate()) ||
            storehouseGoodAllocation.storehousePlace.storehouse().outsideSystem().asBoolean()) return;

      if (income)
        deliveryManager.in(request, deliveryObject, optionData.id, optionData.def.id());
      else deliveryManager.out(request, deliveryObject, optionData.id, optionData.def.id());


    }

  }

  /**
   * Returns false when the old position has no allocations, for example on a first insert, so
   * there is nothing to undo.
   */
  private boolean storehouseAllocationsDifferent(StorehousePos position, StorehousePos oldPosition) throws DestinyGlobalException {

    return (oldPosition.getStorehouseGoodAllocation().size() > 0) && StorehouseGoodAllocation.storehouseGoodAllocationsDifferent(position.getStorehouseGoodAllocation(), oldPosition.getStorehouseGoodAllocation());
  }

  private boolean goodsDifferent(Good actGood, Good prevGood) {
    // A previous good id of 0 or less means no previous good, so the goods are not treated as
    // different.
    return (prevGood.id().asLong() > 0) && actGood.id().asLong() != prevGood.id().asLong();
  }
}
