/*
 * Records a user's login session as a SysUserSession row for one context. startSession fills the
 * record from the context's DestinyUser and manager, endSession stamps its end date, and
 * getSessionId exposes its id. Both writes are skipped when sessions are unsupported, but the
 * record is still kept in memory, so the calls remain valid either way.
 */
package pl.qualanix.lib.user;

import org.joda.time.DateTime;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.locks.SystemLocks;
import pl.qualanix.lib.option.definitions.domains.SysUserSession;

public class SessionManager {

	private DestinyUserContext context;
	private SysUserSession session;
	private boolean sessionSupported = true;
	//flaga sprawdza czy jest obsł. w orderze
	private boolean sessionOrderSupported = true;

	public SessionManager(DestinyUserContext context) throws DestinyGlobalException {
		sessionOrderSupported = checkSessionOrderSupported(context);
		// Sessions are stored only when the sys_user_session option exists and no
		// new-database-creation company lock is present.
		sessionSupported = context.manager.optionsListByName().containsKey("sys_user_session") &&
				!SystemLocks.isCompanyLockPresent(context.manager, SystemLocks.NEW_DATABASE_CREATE_LOCK);
		this.context = context;
	}
	
	private boolean checkSessionOrderSupported(DestinyUserContext context) throws DestinyGlobalException {		
		DestinyArray fields = context.getDataProvider().getExecutor().getExecutorUtils().getAvaibleFields("sys_option_order");
		// True when the sys_option_order table has an id_session column.
		return fields.hasValue("id_session");		
	}
	
	public boolean isSessionOrderSupported() {
		return sessionOrderSupported;
	}

	public DestinyPrimitive getSessionId() {
		if (session != null) {
			return session.id();
		}
		
		// Zero stands for no started session.
		return new DestinyPrimitive(Integer.valueOf(0));
	}

	public SysUserSession endSession() throws DestinyGlobalException {
		if (sessionSupported && (session != null) ) {
			session.setEndDate(new DestinyPrimitive(DateTime.now()));
			session.save(context);
		}
		// Returns the current record, or null when startSession was never called.
		return session;
	}

	public SysUserSession startSession() throws DestinyGlobalException {
		SysUserSession session = new SysUserSession(null, context.getDataProvider().getExecutor());
		session.setStartDate(new DestinyPrimitive(DateTime.now()));
		session.setHostname(new DestinyPrimitive(context.user.getHostname()));
		session.setIp(new DestinyPrimitive(context.user.getUserIp()));
		session.setAppVersion(new DestinyPrimitive(context.user.getAppVersion()));
		if (context.user.getSysUser() != null) {
			session.setIdSysUser(context.user.getSysUser().id());
		}
			
		session.setDbId(context.manager.getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID));
		
		session.setUsername(new DestinyPrimitive(context.user.getUsername()));
		if (sessionSupported) {
			session.save(context);
		}
		// Replaces any earlier session without ending it.
		this.session = session;
		return session;
	}
}
