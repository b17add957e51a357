/*
 * State shared by the steps of one summary run. The manager puts the summary and the verification
 * results here so that business steps can read them. getVerifyResults stays null until calculate
 * sets it, and monthYear combines the subclass's year and month.
 */
package pl.qualanix.business.common.closingengine.summary;

import java.util.List;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.StepsContext;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public abstract class SummaryContextAbs<S extends BaseCloseableSummaryOption> implements StepsContext{
	private List<StepResult> verifyResult;
	private S summary;

	public void setVerifyResults(List<StepResult> verifyResult){
		this.verifyResult = verifyResult;
	}

	public List<StepResult> getVerifyResults(){
		return this.verifyResult;
	}

	public void setSummary(S summary){
		this.summary = summary;
	}

	public S getSummary(){
		return this.summary;
	}

	public DestinyPrimitive monthYear(){
		return new DestinyPrimitive(getYear(), getMonth());
	}
}
