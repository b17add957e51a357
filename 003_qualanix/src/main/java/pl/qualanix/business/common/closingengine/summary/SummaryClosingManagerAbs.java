/*
 * Closes and unlocks a monthly summary. verify runs the verification steps and throws
 * ClosingException with the collected error messages if any result reached ERROR severity.
 * calculate runs verification again, stores the results in the context and executes the business
 * steps. unlock changes a closed summary's status and saves it. The summary must be set before any
 * of these calls, and it is copied into each fresh context.
 */
package pl.qualanix.business.common.closingengine.summary;

import java.util.List;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.StepsManagerAbs;
import pl.qualanix.business.common.closingengine.exceptions.ClosingException;
import pl.qualanix.business.common.closingengine.summary.steps.SummarySetClosedStep;
import pl.qualanix.business.common.closingengine.summary.steps.VerifyClosableMonthStep;
import pl.qualanix.business.common.closingengine.summary.steps.VerifySummaryWarningsStep;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public abstract class SummaryClosingManagerAbs<T extends SummaryContextAbs<S>, S extends BaseCloseableSummaryOption> extends StepsManagerAbs<T>{
	private S summary;

	public SummaryClosingManagerAbs(DestinyUserContext userContext){
		super(userContext);
	}

	public S getSummary(){
		return summary;
	}

	public void setSummary(S summary){
		this.summary = summary;
	}


	/**
	 * An empty list yields false; the first result at ERROR severity or above returns true.
	 */
	protected boolean hasErrors(List<StepResult> stepResults){
		for (StepResult stepResult : stepResults){
			if (stepResult.getHighestSeverityResultType().getSeverity() >= StepResultType.ERROR.getSeverity()){
				return true;
			}
		}
		return false;
	}

	/**
	 * Each result contributes only its error-level messages, which already end in "<br>", after a
	 * fixed heading.
	 */
	protected String formatVerifyResult(List<StepResult> stepResults){
		StringBuilder sb = new StringBuilder();
		sb.append("Zamknięcie miesiąca nie jest możliwe!").append("<br>");
		sb.append("<br>");

		for(StepResult stepResult : stepResults){
			sb.append(stepResult.getErrorMessage());
		}

		return sb.toString();
	}

	/**
	 * Registers the three steps once per manager. getSteps later filters them by their own
	 * category and orders them by priority, so registration order only matters for ties.
	 */
	@Override
	   protected void initSteps(DestinyUserContext userContext) throws DestinyGlobalException{
			addStep(new VerifyClosableMonthStep<>());
			addStep(new VerifySummaryWarningsStep<>());
			addStep(new SummarySetClosedStep<>());
	   }

	public boolean verify() throws ClosingException, DestinyGlobalException{
		if (summary == null){
			throw new IllegalStateException("Nie prawidłowy stan : nie ustalono podsumowania");
		}

		T stepsContext = getStepsContext(userContext);
		stepsContext.setSummary(getSummary());
		List<StepResult> verifyResults = verifyState(stepsContext);
		if (hasErrors(verifyResults)){
			String msg = formatVerifyResult(verifyResults);
			throw new ClosingException(msg);
		}

		return true;
	}

	public boolean calculate() throws DestinyGlobalException{
		if (summary == null){
			throw new IllegalStateException("Nie prawidłowy stan : nie ustalono podsumowania");
		}

		T stepsContext = getStepsContext(userContext);
		stepsContext.setSummary(getSummary());
		List<StepResult> verifyResults = verifyState(stepsContext);
		stepsContext.setVerifyResults(verifyResults);

		runBusinessSteps(stepsContext);
		return true; //nieudane kroki powodują wyjątek
	}

	/**
	 * Accepts only status 8589934843L. 8589934888L is also closed but is rejected, so a summary
	 * that unlock has already moved there cannot be unlocked again.
	 */
	public void tryUnlock() throws ClosingException, DestinyGlobalException{
		if (summary == null){
			throw new IllegalStateException("Nie prawidłowy stan : nie ustalono podsumowania");
		}

		if (summary.idCompanySummaryStatus().asLong() != 8589934843L){
			throw new ClosingException("Odblokować można jedynie zamknięte podsumowanie");
		}
	}

	public void unlock(DestinyUserContext userContext) throws ClosingException, DestinyGlobalException{
		if (summary == null){
			throw new IllegalStateException("Nie prawidłowy stan : nie ustalono podsumowania");
		}

		// Runs the status check before changing anything, so a rejected summary is neither
		// modified nor saved; on success 8589934843L becomes 8589934888L.
		tryUnlock();

		summary.setIdCompanySummaryStatus(new DestinyPrimitive(Long.valueOf(8589934888L)));
		summary.save(userContext);
	}
}
