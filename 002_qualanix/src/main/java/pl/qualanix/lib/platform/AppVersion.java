/*
 * Compares the running application's version, read from APP_VERSION, with a given version string
 * by turning both into numbers. Underscores and hyphens are removed from both, and newlines from
 * the current one. Both are then right-padded with zeros to 12 digits and compared as longs. The
 * argument is parsed without a catch, so a non-numeric argument throws NumberFormatException.
 */
package pl.qualanix.lib.platform;

public class AppVersion {
	
	private static final int VERSION_NUMBER_LENGTH = 12;

	public static boolean isCurrentVersionNewerThan(String version){		
		version = version.replace("_", "").replace("-", "");
		String currentVersion = DestinyPlatformManager.getInstance().prop().appVersion().replace("_", "").replace("-", "").replace("\n", "");
		
		version = fillZeros(version);
		currentVersion = fillZeros(currentVersion);
		
		Long currentVersionLong=0L;
		// A current version that does not parse counts as 0, so it is never newer than a version.
		try{currentVersionLong = Long.valueOf(currentVersion);}catch(Exception e){}
		
		return currentVersionLong > Long.valueOf(version);
	}

	public static boolean isCurrentVersionOlderThan(String version){		
		version = version.replace("_", "").replace("-", "");
		String currentVersion = DestinyPlatformManager.getInstance().prop().appVersion().replace("_", "").replace("-", "").replace("\n", "");
		
		version = fillZeros(version);
		currentVersion = fillZeros(currentVersion);
		
		Long currentVersionLong=0L;
		try{currentVersionLong = Long.valueOf(currentVersion);}catch(Exception e){}
		
		return currentVersionLong < Long.valueOf(version);
	}
	
	/**
	 * Pads on the right, so "2015-03_10" becomes "20150310" and then "201503100000". Strings of 12
	 * or more characters are left unchanged.
	 */
	private static String fillZeros(String ver){
		StringBuilder sb = new StringBuilder(ver);
		int zerosToAdd = VERSION_NUMBER_LENGTH-ver.length();
		for(int i=0;i<zerosToAdd;i++){sb.append(0);}
		return sb.toString();
	}
	
}
