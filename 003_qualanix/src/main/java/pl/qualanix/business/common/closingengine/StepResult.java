/*
 * Collects the outcome items that one step produces and keeps the step that made it. Managers read
 * its highest severity to decide whether to stop, and read its messages to build HTML text joined
 * by "<br>".
 */
package pl.qualanix.business.common.closingengine;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.enums.StepResultType;

public  class StepResult { 
	protected SummaryStep sourceStep;
	protected List<StepResultItem> items;

	/**
	 * Each convenience constructor first delegates to the single-argument one, so the item list
	 * exists before its first item is added.
	 */
	public StepResult(SummaryStep sourceStep, String msg, StepResultType resultType){
		this(sourceStep);
		items.add(new StepResultItem(msg, resultType));
	}

	public StepResult(SummaryStep sourceStep, String title, String message, StepResultType resultType){
		this(sourceStep);
		items.add(new StepResultItem(title, message, resultType));
	}

	public StepResult(SummaryStep sourceStep, StepResultType resultType){
		this(sourceStep);
		items.add(new StepResultItem(resultType));
	}

	public StepResult(SummaryStep sourceStep){
		this.sourceStep = sourceStep;
		this.items = new ArrayList<StepResultItem>();
	}

	public StepResult addItem(StepResultItem item){
		items.add(item);
		return this;
	}

	public List<StepResultItem> getItems(){
		return this.items;
	}

	/**
	 * Starts from SUCCESS and replaces it only with a strictly higher severity. An empty result
	 * therefore reports SUCCESS, and among items of equal severity the first item's type is kept.
	 */
	public StepResultType getHighestSeverityResultType(){
		StepResultType highestSeverity = StepResultType.SUCCESS;
		for(StepResultItem resultItem : items){
			if (resultItem.resultType.getSeverity() > highestSeverity.getSeverity()){
				highestSeverity = resultItem.resultType;
			}
		}
		return highestSeverity;
	}

	public boolean isEmpty(){
		return items.isEmpty();
	}

	public String getFullMessage(){
		StringBuilder stringBuilder = new StringBuilder();
		for(StepResultItem item : items){
			stringBuilder.append(item.message).append("<br>");
		}

		return stringBuilder.toString();
	}

	/**
	 * Keeps only items at or above ERROR severity, each followed by "<br>", and returns an empty
	 * string when there are none.
	 */
	public String getErrorMessage(){
		StringBuilder stringBuilder = new StringBuilder();
		for(StepResultItem item : items){
			if (item.resultType.getSeverity() >= StepResultType.ERROR.getSeverity()){
				stringBuilder.append(item.message).append("<br>");
			}
		}

		return stringBuilder.toString();
	}

	public SummaryStep getSourceStep() {
		return sourceStep;
	}
}
