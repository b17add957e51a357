package pl.qualanix.lib.utils.db;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.DataSourceModel;
import pl.qualanix.lib.externalsource.DataSourceModelFactory;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.executor.DestinyDBExecutor;

/**
 * fabryka do tworzenia / uzyskiwania dostepu
 * do egzekutora
 * 
 *
 */
public class DestinyExecutorFactory {

	/**
	 * When set, the getExecutor methods hand the call to this factory before any platform check
	 * (getExecutor(long) through getCompanyExecutor).
	 */
	public static DestinyExecutorFactory customFactory = null;
	
	/**
	 * zwroc instancje egzekutora
	 * w zaleznosci od typu platformy
	 * na ktorej uruchomione jest aktualnie
	 * srodowisko
	 * ( patrz : lib.platform.DestinyPlatformManager )
	 * @throws DestinyGlobalException
	 */
	@Deprecated
	public DestinyExecutor getExecutor(DestinyManager manager) throws DestinyGlobalException {
				
		if (customFactory != null) {			
			return customFactory.getExecutor(manager);
		}		
		
		if (DestinyPlatformManager.currentPlatformType.equals(DestinyPlatformManagerConst.PlatformType.PC)) {
			DestinyExecutor val = new DestinyDBExecutor(manager);
			val.setExecutorType(DestinyExecutorConst.EXECUTOR_TYPE.DESTINY_PLATFORM);
			return val;
		}		
		// On any platform other than PC no executor is created, and callers receive null.
		return null;
	}
	public DestinyExecutor getExecutor(DestinyUserContext context) throws DestinyGlobalException {

		if (customFactory != null) {
			return customFactory.getExecutor(context);
		}

		DataSourceModelFactory factory = new DataSourceModelFactory();
		// The provider model is found by the driver class name of the context's current executor.
		DataSourceModel model = factory.getProviderByClassname(context.getDataProvider().getExecutor().getDriverClassName());
		// One-connection databases get back the context's own executor, not a new one, so commits
		// and closes made through it act on that shared executor.
		if(model.isOneConnectionDatabase()){
			return context.getDataProvider().getExecutor();
		}

		if (DestinyPlatformManager.currentPlatformType.equals(DestinyPlatformManagerConst.PlatformType.PC)) {
			DestinyExecutor val = new DestinyDBExecutor(context.manager);
			val.setExecutorType(DestinyExecutorConst.EXECUTOR_TYPE.DESTINY_PLATFORM);
			return val;
		}
		return null;
	}

	public static DestinyExecutor getExecutor(long companyId) throws DestinyGlobalException {
		if (customFactory != null) {			
			return DestinyExecutorFactory.customFactory.getCompanyExecutor(companyId) ;
		}		
		
		if (DestinyPlatformManager.currentPlatformType.equals(DestinyPlatformManagerConst.PlatformType.PC)) {
			DestinyExecutor executor = new DestinyDBExecutor(companyId);
			executor.setExecutorType(DestinyExecutorConst.EXECUTOR_TYPE.DESTINY_PLATFORM);
			return executor;
		}
		// Null again on any platform other than PC.
		return null;
	}

	/**
	 * getExecutor(long) hands the call to this method of the custom factory, which a custom factory
	 * overrides; this one builds the executor as getExecutor(long) does without one.
	 */
	public DestinyExecutor getCompanyExecutor(long companyId) throws DestinyGlobalException {
		if (DestinyPlatformManager.currentPlatformType.equals(DestinyPlatformManagerConst.PlatformType.PC)) {
			DestinyExecutor executor = new DestinyDBExecutor(companyId);
			executor.setExecutorType(DestinyExecutorConst.EXECUTOR_TYPE.DESTINY_PLATFORM);
			return executor;
		}
		return null;
	}
}
