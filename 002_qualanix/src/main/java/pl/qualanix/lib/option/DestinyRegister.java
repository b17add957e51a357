/*
 * Base for option records that point back to a source row of another option, stored in values
 * under "_sys_id_option" and "_sys_id_row". The setters write both the private fields and the
 * values map, while the getters read only from values. The private fields are what
 * prepareOptionData passes on, so newRow and wrap keep them in step and fall back to 0 when no id
 * is known. Lookups by source option and row consider only records with status 1.
 */
package pl.qualanix.lib.option;

import java.util.List;

import pl.qualanix.enums.SQLDataType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.sql.SQLUtils;

public abstract class DestinyRegister extends DestinyOption
{
	/**
	 * Copies of the source option id and source row id that are handed to prepareOptionData. They
	 * are 0 after newRow, or after a wrap whose map lacks the key.
	 */
	private DestinyPrimitive idOption;
	private DestinyPrimitive idRow;

	public DestinyRegister(DestinyMap data, DestinyExecutor executor)
	{
		super(data, executor);
	}

	public DestinyRegister(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException
	{
		super(executor, id);
	}

	@Deprecated
	public void setIdOption(DestinyPrimitive value)
	{
		idOption = value;
		values.setParam("_sys_id_option", value);
	}

	@Deprecated
	public void setIdRow(DestinyPrimitive value)
	{
		idRow = value;
		values.setParam("_sys_id_row", value);
	}

	/**
	 * Reads from the values map, not from the idOption field.
	 */
	@Deprecated
	public DestinyPrimitive idOption()
	{
		return values.getPrimitive("_sys_id_option");
	}

	@Deprecated
	public DestinyPrimitive idRow()
	{
		return values.getPrimitive("_sys_id_row");
	}

	public DestinyPrimitive idRegisterPosType()
	{
		return values.getPrimitive("id_sys_const_list-register_pos_type");
	}

	public void setIdRegisterPosType(DestinyPrimitive value)
	{
		values.setParam("id_sys_const_list-register_pos_type", value);
	}

	public void newRow()
	{
		this.idOption = new DestinyPrimitive(Long.valueOf(0L));
		this.idRow = new DestinyPrimitive(Long.valueOf(0L));
		super.newRow();
	}

	/**
	 * After the base wrap, each source id present in the map goes through its setter, which
	 * updates the field and writes the value back into values. An absent id sets only the field to
	 * 0 and adds no key to values.
	 */
	public void wrap(DestinyMap values)
	{
		super.wrap(values);

		if (this.values.hasParameter("_sys_id_option"))
		{
			setIdOption(this.values.getPrimitive("_sys_id_option"));
		}
		else
		{
			this.idOption = new DestinyPrimitive(Long.valueOf(0L));
		}

		if (this.values.hasParameter("_sys_id_row"))
		{
			setIdRow(this.values.getPrimitive("_sys_id_row"));
		}
		else
		{
			this.idRow = new DestinyPrimitive(Long.valueOf(0L));
		}
	}

	/**
	 * Looks up the source option's name by idOption through the manager, then loads row idRow of
	 * that option through a DestinyAbstractOption. The result is cast to DestinyOption.
	 */
	public DestinyOption getSourceDocument(DestinyUserContext context) throws DestinyGlobalException
	{
		DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, context.getDataProvider().getExecutor());
		abstractOption.setOptionName(context.manager.optionListById().get(idOption().asString()).name().asString());

		return (DestinyOption) abstractOption.get(idRow());
	}

	protected DestinyOptionData prepareOptionData(DestinyUserContext context)
	{
		DestinyOptionData optionData = super.prepareOptionData(context);
		optionData.register_option = this.idOption;
		optionData.register_row = this.idRow;
		return optionData;
	}

	/**
	 * Deletes every active register that points to the given source row, one by one, then resets
	 * this instance with newRow.
	 */
	public void deleteRegister(DestinyUserContext context, DestinyPrimitive idOption, DestinyPrimitive idRow) throws DestinyGlobalException
	{
		List<? extends DestinyRegister> registers = getByIdOptionIdRow(context.manager, idOption, idRow);

		for (DestinyRegister register : registers)
		{
			register.delete(context);
		}

		newRow();
	}

	/**
	 * Loads the first active register for the source row into this instance. The requested ids are
	 * then written into both the fields and values, whatever getFirstByFields loaded.
	 */
	public void getFirstByIdOptionIdRow(DestinyManager manager, DestinyPrimitive idOption, DestinyPrimitive idRow) throws DestinyGlobalException
	{
		StatementWhereBuilder where = new StatementWhereBuilder();
		where.addCondition("_sys_id_option", idOption, StatementConst.WhereOperator.EQUAL).and()
				.addCondition("_sys_id_row", idRow, StatementConst.WhereOperator.EQUAL).and()
				.addCondition("status", new DestinyPrimitive(Integer.valueOf(1)), StatementConst.WhereOperator.EQUAL);

		getFirstByFields(where);

		setIdOption(idOption);
		setIdRow(idRow);
	}

	/**
	 * Returns all active registers for the source row. The cast to List<T> is unchecked, so the
	 * caller's T is not verified against the wrapped objects.
	 */
	public <T extends DestinyRegister> List<T> getByIdOptionIdRow(DestinyManager manager, DestinyPrimitive idOption, DestinyPrimitive idRow)
		throws DestinyGlobalException
	{
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.addCondition("_sys_id_option", idOption, StatementConst.WhereOperator.EQUAL).and()
				.addCondition("_sys_id_row", idRow, StatementConst.WhereOperator.EQUAL).and()
				.addCondition("status", new DestinyPrimitive(Integer.valueOf(1)), StatementConst.WhereOperator.EQUAL);

		DestinyArray values = getByFields(whereBuilder);

		List<? extends DestinyOption> registers = wrapArrayAsList(values);

		return (List<T>) registers;
	}

	/**
	 * An empty id wraps an empty map, which gives a blank record with zero source ids. Any other
	 * id selects that row from this option's table with all rows visible, adds the source-id and
	 * status columns, and wraps the first result.
	 */
	public void getById(DestinyPrimitive idValue) throws DestinyGlobalException
	{
		if (idValue.asString().equals(""))
		{
			wrap(new DestinyMap());
		}
		else
		{
			DestinyDBExtStatement statement = new DestinyDBExtStatement(this.executor);
			statement.setRowsVisibility(StatementConst.RowsVisibility.ALL);
			statement.clear();

			String optionName = getOptionName();

			DestinyMap results = statement.selectDataFrom(optionName).addField("_sys_id_option").addField("_sys_id_row")
					.addField("status").addWhere("id", idValue).executeSelect().getValuesAsMap(0);

			wrap(results);
		}
	}

	/**
	 * Returns an empty map when either source id has no value. Otherwise it reads the source
	 * option's table with "id=<row id as LONG literal>" and returns the first row as a map.
	 */
	public DestinyMap getRegisterSourceRow(DestinyUserContext context) throws DestinyGlobalException
	{
		if (!sysIdOptionRegister().hasValue())
		{
			return new DestinyMap();
		}

		if (!sysIdRowRegister().hasValue())
		{
			return new DestinyMap();
		}

		SysOption option = context.manager.optionListById().get(sysIdOptionRegister().asString());

		return SQLUtils.getTableRowWhere(context, option.name().asString(), "id=" + sysIdRowRegister().asSQLString(SQLDataType.LONG)).getValue(0).asMapObject();
	}

	public DestinyPrimitive sysIdOptionRegister()
	{
		return idOption();
	}

	public DestinyPrimitive sysIdRowRegister()
	{
		return idRow();
	}

	public void setSysIdOptionRegister(DestinyPrimitive value)
	{
		setIdOption(value);
	}

	public void setSysIdRowRegister(DestinyPrimitive value)
	{
		setIdRow(value);
	}
}
