/*
 * Option object for live_sys_operation_history that collects one history record per operation.
 * Each record holds the changed data serialized to a string, the option name, the operation type,
 * a row identifier and who made the change and from where. The two setOrderHistory methods fill a
 * new row from an order map with change_info, data and order sections. The synch variant then
 * overwrites the date with the user date carried in the data's connector section.
 */
package pl.qualanix.base.systemhandlers.option.live;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class LiveSysOperationHistory extends DestinyOption 
{

	public LiveSysOperationHistory(DestinyMap inData,
			DestinyExecutor oExecutor) 
	{
		super(inData, oExecutor);
	}

	@Override
	public String getOptionName() 
	{
		return "live_sys_operation_history";
	}

	/**
	 * Keys under which each value is stored in the option's values map.
	 */
	private String FIELD_DATA_CHANGED = "data_changed";
	private String FIELD_OPTION_NAME = "option_name";
	private String FIELD_OPERATION_TYPE = "operation_type";
	private String FIELD_DATE = "date";
	private String FIELD_HOSTNAME = "hostname";
	private String FIELD_USER_IP = "user_ip";
	private String FIELD_CONNECTOR_ID= "connector_id";
	private String FIELD_USER_NAME= "user_name";
	private String ROW_IDENT = "row_ident";
	
	public void setDataChangedParam(DestinyMap inValue)
	{		
		// When the change data wraps its columns in a row map, only that inner map is serialized,
		// so both input shapes store the same column set.
		if (inValue.hasParameter("row"))
		{
			inValue = inValue.getMapParam("row");
		}
		String valueAsString = DestinyMessageSerializer.getSerializer().serialize(inValue);
		this.values.setStringParam(FIELD_DATA_CHANGED, valueAsString);
	}
	
	public void setOptionName(DestinyPrimitive inValue)
	{
		this.values.setParam(FIELD_OPTION_NAME, inValue);
	}
	
	public void setOperationType(DestinyPrimitive inValue)
	{
		this.values.setParam(FIELD_OPERATION_TYPE, inValue);
	}

	
	public void setRowIdent(DestinyPrimitive inValue)
	{
		this.values.setParam(ROW_IDENT, inValue);
	}	
	
	/**
	 * Copies the change metadata from change_info; note that change_date is stored under the date
	 * key.
	 */
	public void setChangeInfo(DestinyMap m)
	{
		this.values.setParam(FIELD_DATE, m.getPrimitive("change_date"));
		this.values.setParam(FIELD_USER_NAME, m.getPrimitive("user_name"));
		this.values.setParam(FIELD_CONNECTOR_ID, m.getPrimitive("connector_id"));
		this.values.setParam(FIELD_HOSTNAME, m.getPrimitive("hostname"));
		this.values.setParam(FIELD_USER_IP, m.getPrimitive("user_ip"));	
	}
	
	public void setOrderHistory(DestinyMap inData)
	{
		this.newRow();
		this.setChangeInfo(inData.getMapParam("change_info"));
		this.setDataChangedParam(inData.getMapParam("data"));
		// Operation type comes from order.action and the option name from order.data.name, so both
		// sections must be present in the order map.
		this.setOperationType(inData.getMapParam("order").getPrimitive("action"));
		this.setOptionName(	inData.getMapParam("order").getMapParam("data").getPrimitive("name"));
	}
	
	public void setOrderHistorySynch(DestinyMap inData)
	{
		this.newRow();
		this.setChangeInfo(inData.getMapParam("change_info"));
		this.setDataChangedParam(inData.getMapParam("data"));
		this.setOperationType(inData.getMapParam("order").getPrimitive("action"));
		this.setOptionName(	inData.getMapParam("order").getMapParam("data").getPrimitive("name"));
		// This runs after setChangeInfo, so the connector user date replaces change_date; moving
		// it earlier would let change_date win.
		this.values.setParam(FIELD_DATE, inData.getMapParam("data").getMapParam("connectordata").getMapParam("user").getPrimitive("date"));
	}
}
