/*
 * Calculates yearly car costs up to the closing month and updates the internal documents built
 * from them. It is skipped for full-accounting years before 2013, and when either the car expenses
 * or the vehicle mileage option list is absent. Skipped runs and completed runs both return
 * SUCCESS.
 */
package pl.qualanix.business.common.monthclosing.steps.calculate;

import java.util.Map;

import pl.qualanix.business.common.closingengine.StepResult;
import pl.qualanix.business.common.closingengine.SummaryStep;
import pl.qualanix.business.common.monthclosing.SummaryContext;
import pl.qualanix.business.common.monthclosing.vehiclemileage.CarTotalCosts;
import pl.qualanix.business.common.monthclosing.vehiclemileage.VehicleMileageRecordsManager;
import pl.qualanix.business.common.options.Car;
import pl.qualanix.enums.StepCategory;
import pl.qualanix.enums.StepResultType;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class CalcVehicleMileageStep implements SummaryStep<SummaryContext> {

	@Override
	public long getPriority() {
		return 1000000;
	}

	@Override
	public StepCategory getCategory() {
		return StepCategory.BUSINESS;
	}

	@Override
	public StepResult execute(DestinyUserContext userContext, SummaryContext summaryContext) throws DestinyGlobalException {
		// pelna ksiegowosc przed 2013 - nic do wyliczenia
		if (summaryContext.getYear() < 2013 && summaryContext.isFullAccounting()) {
			return new StepResult(this, StepResultType.SUCCESS);
		}

		// sprawdza czy w systemie wprowadzona jest lista samochodow
		if (userContext.manager.optionsListByName().containsKey("car_expenses")
				&& userContext.manager.optionsListByName().containsKey("vehicle_mileage")) {
			VehicleMileageRecordsManager manager = new VehicleMileageRecordsManager();
			// This map, keyed by Car, is the only input to the document update that follows, so
			// the two calls must stay in this order.
			Map<Car, CarTotalCosts> costsMap = manager.calculateCarTotalYearlyCosts(userContext, summaryContext.getCloseMonthYear());
			manager.updateInternalDocs(userContext, summaryContext.getCloseMonthYear(), costsMap);
			return new StepResult(this, StepResultType.SUCCESS);
		} else {
			return new StepResult(this, StepResultType.SUCCESS);
		}
	}
}
