/*
 * Fixed codes for the SQL query sections from, where, group by, having and select; SELECT's 474
 * sits apart from the 430 to 433 run.
 */
package pl.qualanix.lib.option.definitions.sysconst;

public class SysConstSqlSection {

	/* from */
	public final static long FROM = 430l;
	/* where */
	public final static long WHERE = 431l;
	/* group by */
	public final static long GROUP_BY = 432l;
	/* having */
	public final static long HAVING = 433l;
    /* select */
    public final static long SELECT = 474l;

}
