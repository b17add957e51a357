/*
 * Typed accessors over an option's value map for a monthly summary record. Month, close date,
 * warnings, status and note are read and written by fixed keys, and the status id drives the open,
 * closed and obsolete checks.
 */
package pl.qualanix.business.common.closingengine.summary;

import pl.qualanix.business.common.domains.TableDomainSummaryWarning;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public abstract class BaseCloseableSummaryOption extends DestinyOption{
	public BaseCloseableSummaryOption(DestinyMap data, DestinyExecutor executor){
		super(data, executor);
	}

	public BaseCloseableSummaryOption(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException{
		super(executor, id);
	}

	public DestinyPrimitive monthYear(){
		return values.getPrimitive("month_year");
	}

	public void setMonthYear(DestinyPrimitive value){
		values.setParam("month_year", value);
	}

	public DestinyPrimitive closeDate(){
		return values.getPrimitive("close_date");
	}

	public void setCloseDate(DestinyPrimitive value){
		values.setParam("close_date", value);
	}

	/**
	 * Builds a new table wrapper over the stored array on each call; setWarnings stores a table's
	 * array back under the same key.
	 */
	public TableDomainSummaryWarning warnings(){
		return new TableDomainSummaryWarning(values.getArrayParam("warnings"), executor);
	}

	public void setWarnings(TableDomainSummaryWarning warnings){
		values.setParam("warnings", warnings.getArray());
	}

	public DestinyPrimitive idCompanySummaryStatus(){
		return values.getPrimitive("id_sys_const_list-company_summary_status");
	}

	public void setIdCompanySummaryStatus(DestinyPrimitive value){
		values.setParam("id_sys_const_list-company_summary_status", value);
	}

	public DestinyPrimitive note(){
		return values.getPrimitive("note");
	}

	public void setNote(DestinyPrimitive value){
		values.setParam("note", value);
	}

	// Summary status ids: 8589934842L and 8589934844L count as open, 8589934843L and 8589934888L as closed
	public boolean isObsolete(){
		// True for one open id and one closed id (8589934844L and 8589934888L), which are the ids
		// setObsolete moves to, so a summary can be both obsolete and open, or both obsolete and
		// closed.
		return idCompanySummaryStatus().asLong() == 8589934844L ||
			idCompanySummaryStatus().asLong() == 8589934888L;
	}

	/**
	 * Moves 8589934842L to 8589934844L and 8589934843L to 8589934888L, keeping the open or closed
	 * state. Any other status, including one already obsolete, is left unchanged.
	 */
	public void setObsolete(){
		if (idCompanySummaryStatus().asLong() == 8589934842L){
			setIdCompanySummaryStatus(new DestinyPrimitive(Long.valueOf(8589934844L)));
		}
		else if (idCompanySummaryStatus().asLong() == 8589934843L){
			setIdCompanySummaryStatus(new DestinyPrimitive(Long.valueOf(8589934888L)));
		}
	}

	public boolean isOpen(){
		return idCompanySummaryStatus().asLong() == 8589934842L ||
			idCompanySummaryStatus().asLong() == 8589934844L;
	}

	public boolean isClosed(){
		return idCompanySummaryStatus().asLong() == 8589934888L ||
			idCompanySummaryStatus().asLong() == 8589934843L;
	}
}
