/*
 * Runs a lazily built list of steps in two passes over one shared context. Verification steps all
 * run and their results are collected, then business steps run until one reports an error.
 * Subclasses register steps through initSteps, which getSteps calls once, and supply the context
 * through getStepsContext. Both passes sort by ascending priority with one cached comparator.
 */
package pl.qualanix.business.common.closingengine;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public abstract class StepsManagerAbs<T extends StepsContext> implements StepsManager{
	private Comparator<SummaryStep<T>> ascendingSortComparator;
	
	private List<SummaryStep<T>> _steps;
	protected DestinyUserContext userContext;

	protected StepsManagerAbs(DestinyUserContext context){
		this.userContext = context;
	}

	/**
	 * Works only once getSteps has created the list, so calls belong inside initSteps.
	 */
	protected void addStep(SummaryStep<T> step){
		_steps.add(step);
	}

	abstract protected void initSteps(DestinyUserContext userContext) throws DestinyGlobalException;
	abstract protected T getStepsContext(DestinyUserContext userContext) throws DestinyGlobalException;

	/**
	 * Builds the list on the first call only; later calls return the same list, so the user
	 * context passed on a later call is ignored.
	 */
	protected List<SummaryStep<T>> getSteps(DestinyUserContext userContext) throws DestinyGlobalException{
		if (_steps == null){
			_steps = new ArrayList<SummaryStep<T>>();
			initSteps(userContext);
		}
		
		return _steps;
	}

	/**
	 * Orders lower priority first, so priorities 30, 10, 20 run as 10, 20, 30. Collections.sort is
	 * stable, so equal priorities keep their registration order.
	 */
	protected Comparator<SummaryStep<T>> getAscendingSortComparator(){
		if (ascendingSortComparator == null){
			ascendingSortComparator = new Comparator<SummaryStep<T>>(){
				public int compare(SummaryStep o1, SummaryStep o2){
					if(o1.getPriority() < o2.getPriority()){
						return -1;
					}
					if(o1.getPriority() > o2.getPriority()){
						return 1;
					}
					return 0;
				}
			};
		}

		return ascendingSortComparator;
	}

	/**
	 * Every verification step runs regardless of earlier outcomes, and steps of other categories
	 * are skipped.
	 */
	protected List<StepResult> verifyState(final T stepsContext) throws DestinyGlobalException{
		List<StepResult> result = new ArrayList<StepResult>();
		List<SummaryStep<T>> steps = getSteps(userContext);
		List<SummaryStep<T>> verificationSteps = Lists.newArrayList(Iterables.filter(steps, new Predicate<SummaryStep<T>>(){
			@Override
			public boolean apply(SummaryStep<T> closingStep){
				return closingStep.getCategory() == StepCategory.VERIFICATION;
			}
		}));
		
		Collections.sort(verificationSteps, getAscendingSortComparator());

		for(SummaryStep<T> step : verificationSteps){
			StepResult stepResult = step.execute(userContext, stepsContext);
			result.add(stepResult);
		}
		
		return result;
	}

	protected void runBusinessSteps(final T stepsContext) throws DestinyGlobalException{
		List<SummaryStep<T>> steps = getSteps(userContext);
		List<SummaryStep<T>> businessSteps = Lists.newArrayList(Iterables.filter(steps, new Predicate<SummaryStep<T>>(){
			@Override
			public boolean apply(SummaryStep<T> closingStep){
				return closingStep.getCategory() == StepCategory.BUSINESS;
			}
		}));
		
		Collections.sort(businessSteps, getAscendingSortComparator());

		// A step at ERROR severity or above throws with its error messages, so later business
		// steps never run; warnings do not stop the loop.
		for(SummaryStep<T> step : businessSteps){
			StepResult stepResult = step.execute(userContext, stepsContext);
			if (stepResult.getHighestSeverityResultType().getSeverity() >= StepResultType.ERROR.getSeverity()){
				throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(stepResult.getErrorMessage()));
			}
		}
	}
}
