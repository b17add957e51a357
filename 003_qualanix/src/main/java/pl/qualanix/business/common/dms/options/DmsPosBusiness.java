/*
 * Runs position logic before a position row is inserted or updated. When use_always is set, the
 * flag is cleared, a customer good index entry is stored from the position, and that entry is
 * opened for editing. DmsPosHandler invokes it through run.
 */
package pl.qualanix.business.common.dms.options;

import pl.qualanix.business.common.options.CustomerGoodIndex;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;

public class DmsPosBusiness extends DestinyBusinessObject {

  @Override
  protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
    // BEFORE_UPDATE falls through to BEFORE_INSERT, so both run the same code; other states do
    // nothing because there is no default branch.
    switch(request.processingState) {
      case BEFORE_UPDATE:
      case BEFORE_INSERT:
        DmsPos pos = new DmsPos(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());
        if(pos.useAlways().asBoolean()) {
          // Clears the flag with an empty primitive; prepareStatementData runs only after this
          // change, never before it.
          pos.setUseAlways(new DestinyPrimitive(""));
          request.optionData.prepareStatementData();
          
          CustomerGoodIndex customerGood = CustomerGoodIndex.setCustomerGoodIndex(request.context, pos);
          // An id with no value means no entry came back, and in that case no edit action is
          // added.
          if(customerGood.id().hasValue()) {
            // open the stored customer good index entry in its edit form
            request.getResponse().getViewerActions().addEditAction(
                    new DestinyPrimitive(Long.valueOf(CustomerGoodIndex.ID_OPTION)),
                    customerGood.id(),
                    new DestinyPrimitive(Long.valueOf(CustomerGoodIndex.ID_EDIT_FORM)));
          }
        }
    }
  }

  /**
   * Empty on purpose; all position logic in this class runs in runFirst.
   */
  @Override
  protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
  }

  @Override
  protected void runLast(HandlerRequest request) throws DestinyGlobalException {
  }
}
