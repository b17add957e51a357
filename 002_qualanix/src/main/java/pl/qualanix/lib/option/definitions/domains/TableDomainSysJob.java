/*
 * Wraps one job entry: a nested parameter list, a job type id and a minimum version, all stored in
 * the inherited values map.
 */
package pl.qualanix.lib.option.definitions.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class TableDomainSysJob extends DestinyTableDomain {

	/**
	 * Constructor
	 */
	public TableDomainSysJob(DestinyArray array) {
		super(array);
	}
	
	/**
	 * The parameters wrapper receives only the array, because this class has no executor
	 * constructor to pass one on.
	 */
	public TableDomainParameters params() { return new TableDomainParameters(values.getArrayParam("params")); }
	public void setParams(TableDomainParameters value) { values.setParam("params", value.getArray()); }

	public DestinyPrimitive idSysConstJobsType() { return values.getPrimitive("id_sys_const_list-sys_jobs_type"); }
	/**
	 * The setter name drops Const, yet it writes the same key that idSysConstJobsType reads.
	 */
	public void setSysJobsType(DestinyPrimitive value) { values.setParam("id_sys_const_list-sys_jobs_type", value); }

	public DestinyPrimitive minVersion() { return values.getPrimitive("min_version"); }
}
