/*
 * Lets an object expose and replace the ChangeInfo that collects its row changes.
 */
package pl.qualanix.lib.option.handlers;

public interface ChangeInfoTracker {

  public ChangeInfo getChangeInfo();

  public void setChangeInfo(ChangeInfo changeInfo);

}
