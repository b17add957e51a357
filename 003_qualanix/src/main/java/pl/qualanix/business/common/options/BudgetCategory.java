/*
 * Wraps one budget_category record, reading and writing code, name and the parent
 * id_budget_category by key in the inherited values map. The parent record is loaded on demand and
 * cached, while setBudgetCategory writes only the parent's id. The static
 * getBudgetCategoryCodeSorted queries the rows not marked inactive for the user's context and
 * returns them ordered by code.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class BudgetCategory extends DestinyOption {
	
	public static final long ID_OPTION = 8589934769L;
	
	public BudgetCategory(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}
	
	@Override
	public String getOptionName() {
		return "budget_category";
	}

	public DestinyPrimitive code()
	{
		return values.getPrimitive("code");
	}

	public void setCode(DestinyPrimitive code)
	{
		values.setParam("code", code);

	}

	public DestinyPrimitive idBudgetCategory()
	{
		return values.getPrimitive("id_budget_category");
	}

	public void setIdBudgetCategory(DestinyPrimitive id_budget_category)
	{
		values.setParam("id_budget_category", id_budget_category);

	}

	private BudgetCategory budgetCategory = null;
	/**
	 * Builds a BudgetCategory with this object's executor and fills it by id_budget_category on
	 * the first call. Later calls return that same object.
	 */
	public BudgetCategory budgetCategory() throws DestinyGlobalException {
		if(budgetCategory == null){
			BudgetCategory value = new BudgetCategory(null,executor);
			value.getById(idBudgetCategory());
			budgetCategory = value;			
		}

		return budgetCategory;
	}
	public void setBudgetCategory(BudgetCategory budgetCategory) {
		// Stores only budgetCategory.id() under id_budget_category and does not assign the cached
		// field.
		values.setParam("id_budget_category", budgetCategory.id());
	}

	public DestinyPrimitive name()
	{
		return values.getPrimitive("name");
	}

	public void setName(DestinyPrimitive name)
	{
		values.setParam("name", name);

	}

	/**
	 * Selects budget_category rows through the context's statement, keeping those whose inactive
	 * column is zero or null. The query is ordered by id, and the result map is then sorted by
	 * code before it is returned.
	 */
	public static DestinyMap getBudgetCategoryCodeSorted(DestinyUserContext context) throws DestinyGlobalException {
		DestinyDBExtStatement statement = context.getDataProvider().getStatement();
		statement.setOption(context.manager.optionsListByName().get("budget_category"));
		statement.setOrderCol(new DestinyPrimitive("id").setRawSql(true).asString());
		StatementWhereBuilder wb = new StatementWhereBuilder();
		wb.and().addCondition("inactive", DestinyPrimitive.ZERO, StatementConst.WhereOperator.EQUAL).or().isNull("inactive");
		statement.setWhere(wb);
		DestinyDBStatementResult select = statement.executeSelect();
		return select.getResults().sort(new String[]{"code"});
	}

}
