package pl.qualanix.lib.option.definitions.sysconst;

/**
 * Recipient choice: every user (476) or a single user (477).
 */
public class SysConstUserMessageType {

	/* do wszystkich uzytkownikow */
	public final static long ALL_USERS = 476L;
	
	/* do uzytkownika */
	public final static long USER = 477L;

}
