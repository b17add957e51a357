/*
 * Keeps a fixed asset's liquidation date in step with history-link rows whose history document is
 * of one particular type. All work starts in runAlways, and only when the option data names
 * id_fixed_asset_history. documentBusiness loads that history, and for the matching document type
 * documentLtc acts on it. After insert or update it sets the asset's liquidation date to the
 * history's date, and after delete it clears it. runFirst and runLast are empty.
 */
package pl.qualanix.business.common.fixedassets;

import pl.qualanix.business.common.options.FixedAsset;
import pl.qualanix.business.common.options.FixedAssetHistory;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class FixedAssetHistoryLinkBusiness extends DestinyBusinessObject {

  @Override
  protected void runAlways(HandlerRequest r) throws DestinyGlobalException {
    DestinyOptionData od = r.optionData;
    // Requests without id_fixed_asset_history are ignored, so link rows with no history document
    // never change an asset.
    if (od.getOptionData().hasParameter("id_fixed_asset_history")) {
      documentBusiness(r);
    }
  }

  @Override
  protected void runFirst(HandlerRequest request)
      throws DestinyGlobalException {

  }

  @Override
  protected void runLast(HandlerRequest request) throws DestinyGlobalException {

  }

  private void documentBusiness(HandlerRequest r) throws DestinyGlobalException {
    DestinyOptionData od = r.optionData;

    FixedAssetHistory fah = new FixedAssetHistory(null, r.getExecutor());
    // Everything below depends on the document type, so the history is loaded first by the id in
    // the option data.
    fah.get(od.getOptionData().getPrimitive("id_fixed_asset_history"));

    Long idDocumentType = fah.idDocumentType().asLong();

    // Only this document type gets liquidation handling; any other type returns without changes.
    if(idDocumentType.longValue() == 8589934711L) {
     documentLtc(r);
    }
    
  }

  private void documentLtc(HandlerRequest r) throws DestinyGlobalException {
    switch (r.processingState) {
    // Insert and update share one path. Both rewrite the liquidation date from the history, so
    // moving the history's date moves the asset's date too.
    case AFTER_INSERT:
      // przypisz do srodka trwalego odpowiednie dane
      setPartLiquidation(r);
      break;
    case AFTER_UPDATE:
      // przypisz do srodka trwalego odpowiednie dane
      setPartLiquidation(r);
      break;
    // Delete clears the date rather than restoring any earlier value.
    case AFTER_DELETE:
      // wyczysc dane srodka trwalego
      clearPartsLiquidation(r);
      break;
    default:
      break;
    }
  }

  /**
   * Copies the history's idFixedAsset onto the asset named by id_fixed_asset, but only when that
   * asset has none. It returns early if id_fixed_asset is absent or the history row does not
   * exist.
   */
  private void setPartIdFixedAsset(HandlerRequest r)
      throws DestinyGlobalException {
    DestinyUserContext context = r.context;
    DestinyOptionData od = r.optionData;
    DestinyMap optionDataMap = od.getOptionData();
    if (!optionDataMap.hasParameter("id_fixed_asset")) {
      return;
    }

    FixedAssetHistory hist = new FixedAssetHistory(null, r.getExecutor());
    hist.get(optionDataMap.getPrimitive("id_fixed_asset_history"));

    if (!hist.exists()) {
      return;
    }

    FixedAsset fixedAsset = new FixedAsset(null, context.getDataProvider()
        .getExecutor());
    fixedAsset.get(optionDataMap.getPrimitive("id_fixed_asset"));

    if (!fixedAsset.idFixedAsset().hasValue()) {
      fixedAsset.setIdFixedAsset(hist.idFixedAsset());
      fixedAsset.save(context);
    }
  }

  /**
   * If the named asset has an id_fixed_asset value, removes it from the asset's stored values and
   * saves; deleting the parameter is how the field is cleared.
   */
  private void clearParts(HandlerRequest r) throws DestinyGlobalException {
    DestinyUserContext context = r.context;
    DestinyOptionData od = r.optionData;
    DestinyMap optionDataMap = od.getOptionData();
    if (!optionDataMap.hasParameter("id_fixed_asset")) {
      return;
    }

    FixedAsset fixedAsset = new FixedAsset(null, context.getDataProvider()
        .getExecutor());
    fixedAsset.get(optionDataMap.getPrimitive("id_fixed_asset"));

    if (fixedAsset.idFixedAsset().hasValue()) {
      fixedAsset.getValues().deleteParam("id_fixed_asset");
      fixedAsset.save(context);
    }
  }

  private void setPartLiquidation(HandlerRequest r)
      throws DestinyGlobalException {
    DestinyUserContext context = r.context;
    DestinyOptionData od = r.optionData;
    DestinyMap optionDataMap = od.getOptionData();
    // id_fixed_asset names the asset to update; without it there is nothing to set.
    if (!optionDataMap.hasParameter("id_fixed_asset")) {
      return;
    }

    FixedAssetHistory hist = new FixedAssetHistory(null, r.getExecutor());
    hist.get(optionDataMap.getPrimitive("id_fixed_asset_history"));

    // A missing history yields no date, so the asset is left alone.
    if (!hist.exists()) {
      return;
    }

    FixedAsset fixedAsset = new FixedAsset(null, context.getDataProvider()
        .getExecutor());
    fixedAsset.get(optionDataMap.getPrimitive("id_fixed_asset"));

    // Saves only when the date is empty or differs from the history's date compared with isEqual.
    // A stored date already equal to the history's date causes no write.
    if (!fixedAsset.liquidationDate().hasValue()
        || !fixedAsset.liquidationDate().asDateTime()
            .isEqual(hist.date().asDateTime())) {
      fixedAsset.setLiquidationDate(hist.date());
      fixedAsset.save(context);
    }
  }

  private void clearPartsLiquidation(HandlerRequest r)
      throws DestinyGlobalException {
    DestinyUserContext context = r.context;
    DestinyOptionData od = r.optionData;
    DestinyMap optionDataMap = od.getOptionData();
    if (!optionDataMap.hasParameter("id_fixed_asset")) {
      return;
    }

    FixedAsset fixedAsset = new FixedAsset(null, context.getDataProvider()
        .getExecutor());
    fixedAsset.get(optionDataMap.getPrimitive("id_fixed_asset"));

    // Clears the date by deleting the liquidation_date parameter, and saves only if a date was
    // set, so repeated deletes write nothing.
    if (fixedAsset.liquidationDate().hasValue()) {
      fixedAsset.getValues().deleteParam("liquidation_date");
      fixedAsset.save(context);
    }
  }
}
