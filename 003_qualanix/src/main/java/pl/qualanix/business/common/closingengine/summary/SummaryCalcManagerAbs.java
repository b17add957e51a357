/*
 * Drives the monthly summary calculation. verify runs the verification steps and shows a yes/no
 * dialog listing warnings and errors, asking the user whether to go on. calculate runs
 * verification again, stores its results in the context and then runs the business steps. Year and
 * month must both be set to non-zero values first.
 */
package pl.qualanix.business.common.closingengine.summary;

import java.util.List;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.StepResultItem;
import pl.qualanix.business.common.closingengine.StepsManagerAbs;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.components.dialog.DialogYesNo;
import pl.qualanix.lib.user.DestinyUserContext;

public abstract class SummaryCalcManagerAbs<T extends SummaryContextAbs> extends StepsManagerAbs<T>{
	private int year;
	private int month;

	public SummaryCalcManagerAbs(DestinyUserContext userContext){
		super(userContext);
	}

	public int getYear(){
		return this.year;
	}

	public void setYear(int year){
		this.year = year;
	}

	public int getMonth(){
		return this.month;
	}

	public void setMonth(int month){
		this.month = month;
	}

	/**
	 * Only WARNING, ERROR and CRITICAL_ERROR items are listed, each with a bold label and its
	 * title; other types such as SUCCESS add nothing.
	 */
	protected void formatStepResults(StringBuilder sb, List<StepResult> verifyResults){
		for(StepResult stepResult : verifyResults){
			for (StepResultItem item : stepResult.getItems()){
				if (item.resultType == StepResultType.WARNING){
					sb.append("<b>Ostrzeżenie</b> - ");
					sb.append(item.title).append("<br>");
				}
				else if (item.resultType == StepResultType.ERROR){
					sb.append("<b>Błąd</b> - ");
					sb.append(item.title).append("<br>");
				}
				else if (item.resultType == StepResultType.CRITICAL_ERROR){
					sb.append("<b>Błąd krytyczny</b> - ");
					sb.append(item.title).append("<br>");
				}
			}
		}
	}

	protected String formatVerifyResult(List<StepResult> verifyResults){
		StringBuilder sb = new StringBuilder();
		sb.append("<html>");
		sb.append("Czy na pewno chcesz wyliczyć podsumowanie miesiąca?").append("<br>");
		sb.append("<br>");
		formatStepResults(sb, verifyResults);
		sb.append("</html>");
		return sb.toString();
	}

	/**
	 * Blocks until the dialog is answered and returns that answer; error items do not prevent the
	 * user from answering yes.
	 */
	protected boolean checkCanContinue(List<StepResult> verifyResults){
		String msg = formatVerifyResult(verifyResults);
		DialogYesNo dialog = new DialogYesNo(msg, true);
		return dialog.showDialogAndWait();
	}

	public boolean verify() throws DestinyGlobalException{
		// Both fields start at 0, so this rejects a manager whose year or month was never set.
		if (this.year == 0 || this.month == 0){
			throw new IllegalStateException("Nie prawidłowy stan : nie ustalono roku ani miesiąca");
		}

		T stepsContext = getStepsContext(userContext);
		List<StepResult> verifyResults = verifyState(stepsContext);
		return checkCanContinue(verifyResults);
	}

	public boolean calculate() throws DestinyGlobalException{
		if (this.year == 0 || this.month == 0){
			throw new IllegalStateException("Nie prawidłowy stan : nie ustalono roku ani miesiąca");
		}

		T stepsContext = getStepsContext(userContext);
		// Verification errors do not stop the calculation here. They are only handed to the
		// business steps through the context, and only a failing business step aborts, by
		// exception.
		List<StepResult> verifyResults = verifyState(stepsContext);
		stepsContext.setVerifyResults(verifyResults);

		runBusinessSteps(stepsContext);
		return true; //w przypadku błędów wyrzucony zostanie wyjątek 
	}
}
