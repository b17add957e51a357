package pl.qualanix.lib.option.definitions.sysconst;

/**
 * These values equal 93, 97 and 311 in SysConstWindowComponentType, so change both together.
 */
public class SysConstWindowComponent {

	/* pole z wiersza */
	public final static long FIELD = 93L;
	/* obszar poziomy */
	public final static long HORIZONTAL_AREA = 97L;
    /* label */
    public final static long LABEL = 311L;
}
