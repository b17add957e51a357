/*
 * Gives access to a table of web-service parameters through rows of type
 * TableDomainWebserviceParametersPos. The three getters forward to the row held in wrapped, and
 * getByType walks every row through size and getPos.
 */
package pl.qualanix.lib.option.definitions.domains;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainWebserviceParameters extends DestinyPositionedTableDomain<TableDomainWebserviceParametersPos> {
	public TableDomainWebserviceParameters(DestinyArray values, DestinyExecutor executor)
	{
		super(values, executor);
	}
	public DestinyPrimitive idWebserviceParamType()
	{
		return wrapped.idWebserviceParamType();
	}
	public DestinyPrimitive name()
	{
		return wrapped.name();
	}
	
	public DestinyPrimitive defaultValue()
	{
		return wrapped.defaultValue();
	}
	

	
	/**
	 * Scans positions 0 to size()-1 in order and keeps each row whose type id, compared with
	 * asLong, equals the argument. For example, types 3,5,3 with argument 3 return rows 0 and 2.
	 * The result is a new list, empty when nothing matches.
	 */
	public List<TableDomainWebserviceParametersPos> getByType(DestinyPrimitive idWebserviceParamType)
	{
		List<TableDomainWebserviceParametersPos> result = new ArrayList<TableDomainWebserviceParametersPos>();
		for(int i=0;i<size();i++)
		{
			TableDomainWebserviceParametersPos pos=getPos(i);
			if(pos.idWebserviceParamType().asLong()==idWebserviceParamType.asLong())
			{
				result.add(pos);
			}
		}
		return result;
	}
}
