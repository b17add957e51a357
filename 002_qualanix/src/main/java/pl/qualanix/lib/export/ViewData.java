/*
 * Gives read access to the filter entries kept under "filter_data" in a view's value map. Lookups
 * by parameter name are delegated to ReportUtils over that array.
 */
package pl.qualanix.lib.export;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.reports.ReportUtils;

public class ViewData {

  private DestinyMap values;

  public ViewData(DestinyMap values) {
    this.values = values;
  }

  public DestinyArray getFilterData() {
    return this.values.getArrayParam("filter_data");
  }

  public DestinyPrimitive getFilterPrimitive(String param) {
    return ReportUtils.findPrimitive(this.getFilterData(), param);
  }

  public DestinyMap getFilterMap(String param) {
    return ReportUtils.findMap(this.getFilterData(), param);
  }

}
