/*
 * Builds the budget realization view in two steps. First it runs LiveProjectSummary.beforeSelect
 * on a separate response that shares this request. Then it turns each project map in that
 * response's data into three rows, a plan row, a realization row and a percent row. The amount
 * columns of each row come from the COLUMNS table. The response's field list is then built from
 * scratch, so every key set on a row has a matching field.
 */
package pl.qualanix.business.common.live;

import pl.qualanix.business.common.sysconst.SysConstBudgetRealizedRowType;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

/**
 * Live handler that shows the budget realization of each project as three rows: the plan (budget
 * per category), the realization (cost per category) and the realization percent. The project
 * rows, their budgets and costs come from LiveProjectSummary for the same request, so the filters
 * and the cost rules are the same as there.
 */
public class LiveBudgetRealized extends BaseLiveOptionHandler {

	/**
	 * Output column, then the LiveProjectSummary budget column and cost columns it is filled from.
	 * Several cost columns are summed.
	 */
	private static final String[][] COLUMNS = {
		{ "material", "material_budget", "material_cost" },
		{ "service", "service_budget", "service_cost" },
		{ "equipment", "equipment_budget", "equipment_cost" },
		{ "salaries", "salaries_budget", "salaries_cost", "salaries_bonus_cost" },
		{ "total", "budget", "cost" },
	};

	@Override
	public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
		// The project summary runs on its own response, so only its data is taken over and its
		// field definitions are replaced by the ones below.
		HandlerResponse projectResponse = new HandlerResponse();
		projectResponse.request = response.request;
		// Only projectResponse.data is read after this call, so the project summary must have
		// filled its data by the time beforeSelect returns.
		new LiveProjectSummary().beforeSelect(projectResponse);

		response.setData(getRows(projectResponse.data));
		prepareFields(response);
		return false;
	}

	/**
	 * Rows are keyed "<project key>_1" (plan), "_2" (realization) and "_3" (percent), so the three
	 * rows of a project stay together.
	 */
	private static DestinyMap getRows(DestinyMap projects) {
		DestinyMap result = new DestinyMap();
		// Projects are visited in the order getKeysAsList returns them, and each project key is
		// reused as the prefix of its three row keys.
		for (String key : projects.getKeysAsList()) {
			DestinyMap project = projects.getMapParam(key);

			// All three rows start as copies of the same identifying columns and differ only in
			// their row type constant, so they can be filtered or sorted by row type.
			DestinyMap plan = projectRow(project, SysConstBudgetRealizedRowType.PLAN);
			DestinyMap realization = projectRow(project, SysConstBudgetRealizedRowType.WYKONANIE);
			DestinyMap percent = projectRow(project, SysConstBudgetRealizedRowType.PROCENT_REALIZACJI);

			for (String[] column : COLUMNS) {
				DestinyDecimal budget = project.getDecimal(column[1]);
				// Cost starts at zero and adds every source column from index 2 on, so salaries
				// realization is salaries_cost plus salaries_bonus_cost, for example 1200 + 300 =
				// 1500.
				DestinyDecimal cost = DestinyDecimal.ZERO;
				for (int j = 2; j < column.length; j++) {
					cost = cost.add(project.getDecimal(column[j]));
				}
				plan.setParam(column[0], budget.toPrimitive());
				realization.setParam(column[0], cost.toPrimitive());
				// Same rule as the project summary: cost × 100 / budget to 2 places, left empty for
				// a zero budget.
				if (!budget.isEqualZero()) {
					// For a budget of 2000 and a cost of 1500, this gives 1500 × 100 = 150000, and
					// 150000 / 2000 = 75.00. A zero budget leaves the key unset in the percent
					// row, so there is no division by zero.
					percent.setParam(column[0], cost.multiply(DestinyDecimal.HUNDRED).divide(budget, 2).toPrimitive());
				}
			}

			// For project key "17", the rows are stored as "17_1", "17_2" and "17_3".
			result.setParam(key + "_1", plan);
			result.setParam(key + "_2", realization);
			result.setParam(key + "_3", percent);
		}
		return result;
	}

	/**
	 * Copies the project's name, project type and worker into a new row and tags it with the given
	 * row type constant, wrapped as a primitive under the same key the Wiersz field uses.
	 */
	private static DestinyMap projectRow(DestinyMap project, Long rowType) {
		DestinyMap row = new DestinyMap();
		row.setParam("name", project.getPrimitive("name"));
		row.setParam("id_task_project_type", project.getPrimitive("id_task_project_type"));
		row.setParam("id_worker", project.getPrimitive("id_worker"));
		row.setParam("id_sys_const_list-budget_realized_row_type", new DestinyPrimitive(rowType));
		return row;
	}

	/**
	 * The field names match the keys written by projectRow and the first entry of each COLUMNS
	 * line. A column added to COLUMNS needs a field added here, or its value has no field to show
	 * in.
	 */
	private void prepareFields(HandlerResponse response) {
		response.addField(SysField.simpleField("name", "Numer", 1L));
		response.addField(SysField.simpleField("id_task_project_type", "Typ", 3L, new DestinyPrimitive(8589934783L)));
		response.addField(SysField.simpleField("id_worker", "Wykonawca", 3L, new DestinyPrimitive(8589934625L)));
		response.addField(SysField.simpleField("id_sys_const_list-budget_realized_row_type", "Wiersz", 9L));
		response.addField(SysField.simpleField("material", "Materiały", 12L));
		response.addField(SysField.simpleField("service", "Usługi obce", 12L));
		response.addField(SysField.simpleField("equipment", "Użycie sprzętu", 12L));
		response.addField(SysField.simpleField("salaries", "Wynagrodzenia", 12L));
		response.addField(SysField.simpleField("total", "Razem", 12L));
	}
}
