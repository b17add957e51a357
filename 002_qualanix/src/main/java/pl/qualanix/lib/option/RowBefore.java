/*
 * Holds a row's "before" values and reconciles them with the current row. setFinalValue and
 * getFinalValue store a numeric field as its difference from the before value and restore it by
 * adding the before value back. prepareRowValues applies each field's adjust behaviour, then
 * stores the remaining before values under "_before" in the row.
 */
package pl.qualanix.lib.option;

import java.util.Collection;

import pl.qualanix.enums.SysFieldConst;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstAdjustBehavior;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDomain;

public class RowBefore
{
	private DestinyMap values;

	public RowBefore(DestinyMap values)
	{
		this.values = values;
	}

	public DestinyMap getValues()
	{
		return this.values;
	}

	/**
	 * Stores the change from the before value. With before 100 and final 130, the row gets 30.
	 * Without a before value, the row gets 130 unchanged.
	 */
	public void setFinalValue(String fieldname, DestinyDecimal value, DestinyMap row)
	{
		if (getValues().hasParameter(fieldname))
		{
			row.setParam(fieldname, value.subtract(getValues().getDecimal(fieldname)).toPrimitive());
		}
		else
		{
			row.setParam(fieldname, value.toPrimitive());
		}
	}

	/**
	 * Reverses setFinalValue: row 30 plus before 100 gives 130. A field without a before value is
	 * returned as stored in the row.
	 */
	public DestinyDecimal getFinalValue(String fieldname, DestinyMap row)
	{
		if (getValues().hasParameter(fieldname))
		{
			return row.getDecimal(fieldname).add(getValues().getDecimal(fieldname));
		}
		return row.getDecimal(fieldname);
	}

	public void setValues(DestinyMap values)
	{
		this.values = values;
	}

	/**
	 * An empty before map removes "_before" from the row. Otherwise each field's behaviour is its
	 * explicit idSysConstAdjustBehavior if set, ADJUST if the field has the currency domain, and
	 * BEFORE_AFTER_VALUE otherwise.
	 */
	public void prepareRowValues(DestinyMap row, SysOption optionDef)
	{
		if (this.values.size() > 0)
		{
			Collection<SysField> fields = optionDef.fields.values();

			for (SysField field : fields)
			{
				long idSysConstAdjBeh = SysConstAdjustBehavior.BEFORE_AFTER_VALUE;

				if (field.idSysConstAdjustBehavior().hasValue())
				{
					idSysConstAdjBeh = field.idSysConstAdjustBehavior().asLong();
				}
				else if (field.hasDomain(SysConstDomain.DOMAIN_CURRENCY, SysFieldConst.DOMAIN_TYPE.DOMAIN))
				{
					idSysConstAdjBeh = SysConstAdjustBehavior.ADJUST;
				}

				String fieldname = field.fieldName().asString();

				// NORMAL_FIELD drops the field from the before values, so it is not carried under
				// "_before".
				if (idSysConstAdjBeh == SysConstAdjustBehavior.NORMAL_FIELD)
				{
					this.values.deleteParam(fieldname);
				}
				else if (idSysConstAdjBeh == SysConstAdjustBehavior.BEFORE_AFTER_VALUE)
				{
					if ((this.values.hasParameter(fieldname)) && (!row.hasParameter(fieldname)))
					{
						row.setParam(fieldname, this.values.getParam(fieldname));
					}
				}
				else if (idSysConstAdjBeh == SysConstAdjustBehavior.SOURCE_READONLY)
				{
					if ((this.values.hasParameter(fieldname)) && (!row.hasParameter(fieldname)))
					{
						row.setParam(fieldname, this.values.getParam(fieldname));
					}

					this.values.deleteParam(fieldname);
				}
				else if (idSysConstAdjBeh == SysConstAdjustBehavior.ADJUST)
				{
					// ADJUST fills a missing before value from the nested "_before" map inside the
					// before values.
					if ((!this.values.hasParameter(fieldname)) && (this.values.getMapParam("_before").hasParameter(fieldname)))
					{
						this.values.setParam(fieldname, this.values.getMapParam("_before").getParam(fieldname));
					}
				}
				else if (!row.hasParameter(fieldname))
				{
					row.setParam(fieldname, this.values.getParam(fieldname));
				}
			}

			// Stores the before map as it stands after the deletions and fills above.
			row.setParam("_before", this.values);
		}
		else
		{
			row.deleteParam("_before");
		}
	}

	/**
	 * Falls back to the row's current value when the field has no before value. getBeforePrimitive
	 * below does the same without converting to a decimal.
	 */
	public DestinyDecimal getBeforeValue(String fieldname, DestinyMap row)
	{
		if (getValues().hasParameter(fieldname))
		{
			return getValues().getDecimal(fieldname);
		}
		return row.getDecimal(fieldname);
	}

	public DestinyPrimitive getBeforePrimitive(String fieldname, DestinyMap row)
	{
		if (getValues().hasParameter(fieldname))
		{
			return getValues().getPrimitive(fieldname);
		}
		return row.getPrimitive(fieldname);
	}
}
