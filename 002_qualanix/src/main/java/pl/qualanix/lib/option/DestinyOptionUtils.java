/*
 * Helpers that work on option definitions held by a DestinyManager and on database statements.
 * They load the detail rows of a parent row, build relation entries from a row's foreign-key
 * fields, delete the relation rows kept in "<option>_rel" tables, and copy non-synchronizable
 * fields from old data onto new data. Both relation methods do nothing when the manager property
 * "disable_rel" is true. No state is kept between calls: each method builds its own statement from
 * the executor it is given or from the context.
 */
package pl.qualanix.lib.option;

import java.util.Map;

import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysExternalQuery;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.other.DestinyOptionRelation;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class DestinyOptionUtils
{
	/**
	 * Returns the detail rows whose parent field points at parentId, along one of three paths. A
	 * live option runs its external query filtered by its sql_where_parent. A parent field marked
	 * external is filtered directly by column name and sorted by the option's sort fields. Any
	 * other option uses selectRelatedDetailData, which is given the parent and detail option
	 * names.
	 */
	public DestinyArray getDetailRelations(DestinyUserContext context, SysOption parentOption, SysOption detailOption, SysField parentFieldInDetailOption,
			DestinyPrimitive parentId) throws DestinyGlobalException
	{
		DestinyArray data;

		if (detailOption.isLiveOption())
		{
			detailOption.setExecutor(context.getDataProvider().getExecutor());

			ExternalSourceQuery externalSourceQuery = new ExternalSourceQuery();
			SysExternalQuery sysExternalQuery = detailOption.sysExternalQuery();
			externalSourceQuery.setSysExternalQuery(sysExternalQuery);

			// An empty sql_where_parent would leave the external query without a parent filter, so
			// the method throws DestinyGlobalException instead of returning unrelated rows.
			if (sysExternalQuery.sqlWhereParent().asString().equals(""))
			{
				throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Próba pobrania opcji podrzednych bez ustawionego sql_where_parent"));
			}

			StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
			// Every ":id_parent" is replaced by the id rendered as a LONG SQL literal. For
			// example, "id_order = :id_parent" with parentId 15 becomes "id_order = 15".
			whereBuilder.addWhereString(sysExternalQuery.sqlWhereParent().asString().replace(":id_parent", parentId.asSQLString(SQLDataType.LONG)));

			data = externalSourceQuery.executeExternalQuery(detailOption.idSysExternalQuery(), context.getDataProvider().getExecutor(), null, whereBuilder)
					.getValuesAsArray();
		}
		else
		{
			DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
			if (parentFieldInDetailOption.isExternal())
			{
				statement.selectDataFrom(detailOption.name().asString());
				statement.addWhere(parentFieldInDetailOption.fieldName().asString(), parentId);
				statement.setSortByOptionColumns(detailOption.fieldsToSort());
				data = statement.executeSelect().getResults().getValuesAsArray();
			}
			else

			{
				data = statement.selectRelatedDetailData(context.manager, parentOption.name().asString(), detailOption.name().asString(),
						parentFieldInDetailOption.fieldName().asString(), parentId, "").getResults()
						.getValuesAsArray();
			}
		}
		return data;
	}

	/**
	 * Builds one relation entry for each field of data that the option defines as a foreign key,
	 * whose target option id is known to the manager and whose value is not empty. An empty array
	 * comes back when relations are disabled, the option does not support them, or the manager
	 * lists no fields for the option.
	 */
	public DestinyArray createRelationsArrayFromData(DestinyExecutor executor, DestinyManager manager, String optionName, DestinyMap data) throws DestinyGlobalException
	{
		if (manager.getProperty("disable_rel").asBoolean())
		{
			return new DestinyArray();
		}

		DestinyArray returnRelArray = new DestinyArray();

		SysOption optionDef = manager.optionsListByName().get(optionName);
		if (!optionDef.isRelationSupported())
		{
			return returnRelArray;
		}

		// Keys and values are read as two arrays and paired by index i, so field i's value is
		// taken at the same position in dataValues.
		DestinyArray dataFields = data.getKeysAsArray();
		DestinyArray dataValues = data.getValuesAsArray();

		Map<String, SysField> optionFields = manager.fieldsListByOptionName().get(optionName);

		if (optionFields != null)
			for (int i = 0; i < dataFields.size(); i++)
			{
				String fieldName = dataFields.getPrimitive(i).asString();

				if (optionFields.containsKey(fieldName))
				{
					SysField fieldDef = optionFields.get(fieldName);

					// getFkOptionId is called here for the check and again below for the entry
					// itself.
					if (fieldDef.isForeignKey() && manager.optionListById().containsKey(fieldDef.getFkOptionId(manager, executor).asString())
							&& !dataValues.getPrimitive(i).asString().equals(""))
					{
						returnRelArray.add(DestinyOptionRelation.getRelationArray(fieldDef.id(), fieldDef.getFkOptionId(manager, executor), dataValues.getPrimitive(i)));
					}
				}
			}

		return returnRelArray;
	}

	/**
	 * Removes row rowId's relations in three steps. It reads the parent-side entries
	 * (parent_relation 1, id_local rowId) from "<optionName>_rel" to collect the target options.
	 * For each target it deletes the mirror entries from the target's "_rel" table (id_option this
	 * option's id, parent_relation 0, id_foreign rowId). Finally it deletes the parent-side
	 * entries. The read must come first, because those entries are the only source of the target
	 * table names.
	 */
	public void deleteAllRelationsFromOption(DestinyManager manager, DestinyExecutor executor, String optionName, DestinyPrimitive rowId)
			throws DestinyGlobalException
	{
		if (manager.getProperty("disable_rel").asBoolean())
		{
			return;
		}

		DestinyPrimitive idLocalOption = manager.optionsListByName().get(optionName).id();

		DestinyArray relationOptions = new DestinyArray();
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		statement.clear();
		statement.setTableName(optionName + "_rel");

		DestinyMap relationsMap = statement.addField("id").addField("id_option").addField("id_sys_field").addWhere("parent_relation", Integer.valueOf(1))
				.addWhere("id_local", rowId).executeSelect().getResults();

		DestinyArray relations = relationsMap.getValuesAsArray();
		DestinyArray relationsIds = relationsMap.getKeysAsArray();

		for (int i = 0; i < relationsIds.size(); i++)
		{
			DestinyMap relation = relations.getMap(i);
			SysOption optiondef = manager.optionListById().get(relation.getPrimitive("id_option").asString());
			DestinyPrimitive relOptionName = optiondef.name();

			// Each target option is kept once, and only if it is a simple table option that
			// supports relations, so each mirror table gets a single delete.
			if (!relationOptions.hasValue(relOptionName.asString()) && optiondef.isSimpleTableOption() && optiondef.isRelationSupported())
			{
				relationOptions.add(relOptionName);
			}
		}

		for (int i = 0; i < relationOptions.size(); i++)
		{
			DestinyPrimitive relOptionName = relationOptions.getPrimitive(i);
			statement.clear();
			statement.setTableName(relOptionName.asString() + "_rel");
			statement.addWhere("id_option", idLocalOption).addWhere("parent_relation", Integer.valueOf(0)).addWhere("id_foreign", rowId).executeRawDelete();
		}

		statement.clear();
		statement.setTableName(optionName + "_rel");
		statement.addWhere("parent_relation", Integer.valueOf(1)).addWhere("id_local", rowId).executeRawDelete();
	}

	/**
	 * For every field of the option marked not system-synchronizable, newData takes oldData's
	 * value when oldData has that field. A field missing from oldData keeps its new value. newData
	 * is changed in place and returned.
	 */
	public DestinyMap getDataWithNoSynchronizableFieldsReplaced(DestinyMap oldData, DestinyMap newData, SysOption optionDef)
	{
		Map<String, SysField> fields = optionDef.fields;

		for (String s : fields.keySet())
		{
			SysField field = fields.get(s);

			if (field.isNotSystemSynchronizable())
			{
				String fieldName = field.fieldName().asString();

				if (oldData.hasParameter(fieldName))
				{
					newData.setParam(fieldName, oldData.getParam(fieldName));
				}
			}
		}

		return newData;
	}
}
