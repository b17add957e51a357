/*
 * Live option handler whose insert, update and delete before-hooks all return false, and whose
 * after-select hook can reshape selected data for BI report views.
 */
package pl.qualanix.lib.option.handlers;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysView;
import pl.qualanix.lib.reportbi.WorkContextToBI;

public class BaseLiveOptionHandler extends BaseOptionHandler {

  @Override
  public Boolean beforeInsert(HandlerResponse response) {
    return false;
  }

  @Override
  public Boolean beforeUpdate(HandlerResponse response) {
    return false;
  }

  @Override
  public Boolean beforeDelete(HandlerResponse response) {
    return false;
  }

  @Override
  public HandlerResponse afterSelect(HandlerResponse response) throws DestinyGlobalException {
    HandlerRequest request = response.request;
    // The view is loaded only when the work context's active option names one; a BI report view
    // gets WorkContextToBI's modified data, and any other view leaves the response unchanged.
    if(request.hasWorkContext() && request.getWorkContext().getActOption().idSysView().hasValue()) {
      SysView sysView = null;
      sysView = new SysView(null, request.context.getDataProvider().getExecutor());
      sysView.get(request.getWorkContext().getActOption().idSysView());
      if(sysView != null && sysView.isBIReport()) {
        WorkContextToBI workContextToBI = new WorkContextToBI();
        DestinyMap modifiedResultData = workContextToBI.modify(request, response.data, sysView);
        response.setData(modifiedResultData);
      }
    }
    return response;
  }

}
