/*
 * Sets APP_VERSION at startup along two paths. The connector path reads the version.info connector
 * file, then starts the worker thread and registers platform functions. The server path loads the
 * build.info classpath resource and stores its build.date entry.
 */
package pl.qualanix.lib.platform;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import pl.qualanix.lib.utils.io.ConnectorFiles;
import pl.qualanix.lib.utils.io.IOUtils;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.ruby.Functions;

public class DestinyPlatformInit {
	
	public static void initConnector(){
		initVersionInfo(ConnectorFiles.getFile("version.info"));
		DestinyConnectorInit.initConnectorThreadWorker();
		Functions.registerPlatformFunctions();
	}
	
	public static void initServer(){
		Properties prop = new Properties();
		try {
			prop.load(new FileInputStream(new File(DestinyPlatformInit.class.getResource("/build.info").getFile()) ));
			// A load failure is only logged, which leaves APP_VERSION unset, so
			// prop().appVersion() returns an empty string.
			DestinyPlatformManager.getInstance().prop().setProperty(DestinyPlatformProp.APP_VERSION, prop.getProperty("build.date"));
		} catch (IOException e) {
			DestinyLoggerFactory.getPlatformExceptionsLogger().error("Ladowanie pliku build.info",e);
		}
		
	}
	
	private static void initVersionInfo(File versionInfoFile){
		if(versionInfoFile.exists()){
			DestinyPlatformManager.getInstance().prop().setProperty(DestinyPlatformProp.APP_VERSION, IOUtils.getStringFromFile(versionInfoFile));			
		}else{
			// With "n/a", AppVersion cannot parse the current version and treats it as 0.
			DestinyPlatformManager.getInstance().prop().setProperty(DestinyPlatformProp.APP_VERSION, "n/a");			
		}
	}
	
}
