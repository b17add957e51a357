/*
 * After a fixed asset is committed, fills in its inventory number from the formatted number of its
 * first fixed_no entry when the asset has none yet, then saves it. Other processing states,
 * runAlways and runFirst do nothing.
 */
package pl.qualanix.business.common.fixedassets;

import pl.qualanix.business.common.options.FixedAsset;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class FixedAssetBusiness extends DestinyBusinessObject {

  @Override
  protected void runAlways(HandlerRequest request) throws DestinyGlobalException {

  }

  @Override
  protected void runFirst(HandlerRequest request) throws DestinyGlobalException {

  }

  @Override
  protected void runLast(HandlerRequest request) throws DestinyGlobalException {
    DestinyUserContext context = request.context;
    switch (request.processingState) {
    case COMMIT:
      FixedAsset fa = new FixedAsset(null, context.getDataProvider()
          .getExecutor());
      fa.getById(request.optionData.id);
      // All three checks must hold: fixed_no has at least one entry, its first entry carries a
      // formated_no value, and invNo is still empty. An existing inventory number is never
      // overwritten, and entries after the first are ignored.
      if (fa.getValues().getArrayParam("fixed_no").size() > 0
          && fa.getValues().getArrayParam("fixed_no")
              .getMap(0).getPrimitive("formated_no").hasValue()
          && !fa.invNo().hasValue()) {
        fa.setInvNo(fa.getValues().getArrayParam("fixed_no")
            .getMap(0).getPrimitive("formated_no"));
        // The save runs only inside this branch, so a commit with nothing to fill writes nothing
        // more.
        fa.save(context);
      }
      break;
    default:
      break;
    }
  }

}
