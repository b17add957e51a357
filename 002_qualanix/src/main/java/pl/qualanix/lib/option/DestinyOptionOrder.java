/*
 * Reads the change history of an option from the table named by its getOrderOptionName, newest
 * first by descending id. The result can be capped to a row count and narrowed to one main-table
 * row through id_main_table. Each result row becomes a DestinyOptionOrder carrying the row id, its
 * data and change_info maps, and the SysOption it came from. All four public overloads funnel into
 * one private query, where 0 stands for both no limit and all rows.
 */
package pl.qualanix.lib.option;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBRow;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;

/**
 * One history entry of an option: its id, data and change_info maps, read from the option's
 * order table.
 */
public class DestinyOptionOrder {
	private DestinyPrimitive id;
	private DestinyOption option;
	private DestinyMap data;
	private DestinyMap changeInfo;

	
	public DestinyPrimitive getId() {
		return id;
	}
	public void setId(DestinyPrimitive id) {
		this.id = id;
	}
	public DestinyMap getChangeInfo() {
		return changeInfo;
	}
	public void setChangeInfo(DestinyMap changeInfo) {
		this.changeInfo = changeInfo;
	}
	public DestinyOption getOption() {
		return option;
	}
	public void setOption(DestinyOption option) {
		this.option = option;
	}
	public DestinyMap getData() {
		return data;
	}
	public void setData(DestinyMap data) {
		this.data = data;
	}



	/**
	 * Without a limit or a row filter, this returns the whole order table for the option.
	 */
	public static List<DestinyOptionOrder> getHistoryForOption(DestinyUserContext context, SysOption option) throws DestinyGlobalException {
		return getHistoryForOption(context, option, 0, 0L);
	}
	
	public static List<DestinyOptionOrder> getHistoryForOption(DestinyUserContext context, SysOption option, int limit) throws DestinyGlobalException {
		return getHistoryForOption(context, option, limit, 0L);
	}
	
	/**
	 * Same as getHistoryForOption, but only entries whose id_main_table equals idRow.
	 */
	public static List<DestinyOptionOrder> getHistoryForRow(DestinyUserContext context, SysOption option, int limit, Long idRow) throws DestinyGlobalException {
		return getHistoryForOption(context, option, limit, idRow);
	}
	
	public static List<DestinyOptionOrder> getHistoryForRow(DestinyUserContext context, SysOption option, Long idRow) throws DestinyGlobalException {
		return getHistoryForOption(context, option, 0, idRow);
	}


	private static List<DestinyOptionOrder> getHistoryForOption(DestinyUserContext context, SysOption option, int limit, Long id) throws DestinyGlobalException {
		List<DestinyOptionOrder> resultList = new ArrayList<>();
		// Uses the executor from the user context's data provider and does not close it.
		DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
		statement.selectDataFrom(option.getOrderOptionName());
		statement.setOrderCol("id");
		statement.setOrderType(DestinyExecutorConst.ORDER_TYPE.DESC);
		// A limit of 0 or less leaves the query uncapped.
		if(limit > 0)
			statement.setLimit(limit);
		// An id of 0 skips the id_main_table filter, so the history of every row of the option is
		// returned.
		if(id > 0L)
			statement.addWhere("id_main_table", id);
		DestinyDBStatementResult result = statement.executeSelect();
		for(int i=0; i<result.getRowCount(); i++) {
			DestinyDBRow row = result.getRow(i);
			DestinyOptionOrder optionOrder = new DestinyOptionOrder();
			optionOrder.setId(row.getField("id"));
			optionOrder.setData(row.getMapField("data"));
			optionOrder.setChangeInfo(row.getMapField("change_info"));
			optionOrder.setOption(option);
			resultList.add(optionOrder);
		}
		return resultList;
	}
	
	
	
}
