/*
 * Starts the connector process and keeps a single running instance. It sets the system look and
 * feel, may build a tray, then takes an exclusive lock on a lock file in the app directory so that
 * a second launch gives up early, optionally opening the client instead. It writes the process id
 * beside the lock file and registers a shutdown hook that closes channels and sockets, releases
 * the lock and may relaunch with the original arguments. It then starts the platform through run,
 * shows the tray, waits for the port-opened event unless thin, and launches the client unless -ng
 * is given.
 */
package pl.qualanix.connector;


import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import pl.qualanix.base.sockets.managers.ClientSideSocketManager;
import pl.qualanix.connector.starter.ConnectorStarter;
import pl.qualanix.connector.ui.ConnectorTray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.platform.events.DestinyPlatformEventListener;
import pl.qualanix.lib.platform.events.DestinyPlatformEventsCode;
import pl.qualanix.lib.utils.io.ConnectorFiles;
import pl.qualanix.lib.utils.io.IOUtils;

public class ConnectorMain {

	/**
	 * Lock state is static so the shutdown hook can reach it through unlockFile; lock stays null
	 * when -n-lck skips locking, and unlockFile then does nothing.
	 */
	private static File lockFile;
	private static FileChannel channel;
	private static FileLock lock;
	public static TrayIcon trayIcon;

	public static void main(final String[] args) {
		ConnectorMain connectorMain = new ConnectorMain();
		connectorMain.start(args);
	}
	
	@SuppressWarnings("all")
	public void start(String[] args) {

		// Reset before the hook is registered; the hook relaunches only if this flag is true when
		// the JVM shuts down.
		DestinyPlatformManager.RESTART_APP = false;
		// Flags are matched as whole arguments, so "-test" only matches that exact string.
		List<String> argsList = Arrays.asList(args);

		try {
			// Look-and-feel failures are ignored and Swing keeps its default.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (ClassNotFoundException e) {
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		} catch (UnsupportedLookAndFeelException e) {
		}

		// Without a system tray (no tray host on the display) the connector runs as with -n-tray.
		ConnectorTray tray = null;
		if (!argsList.contains("-n-tray") && SystemTray.isSupported()) {
			tray = new ConnectorTray();
			tray.prepareTray();
		}

		
		
		try {
			// Registered before run starts the platform, so a listener is already in place for a
			// port-opened event raised during startup; only an event carrying
			// ClientSideSocketManager's class name is expected.
			final DestinyPlatformEventListener connectorSocketOpenedListener = new DestinyPlatformEventListener(DestinyPlatformEventsCode.PLATFORM_CONNECTOR_PORT_OPENED);
			connectorSocketOpenedListener.setExpectedEventValue(new DestinyPrimitive(ClientSideSocketManager.class.getName()));
			connectorSocketOpenedListener.register();
			
			lockFile = ConnectorFiles.getAppDirectoryFile("~connector.lock");
			IOUtils.getUserAccessFilePermissionHandler().handleFilePermission(lockFile);
			// Mode "rw" creates the lock file if it does not exist yet.
			channel = new RandomAccessFile(lockFile, "rw").getChannel();
			if (!argsList.contains("-n-lck")) {
				// only one running instance may hold the lock
				lock = channel.tryLock();
				// tryLock gives null when another process holds the lock; the channel is closed
				// first so this process keeps no handle on the file.
				if (lock == null) {
					channel.close();
					if (argsList.contains("-do"))
						JOptionPane.showMessageDialog(null,
								"Istnieje już uruchomiona instancja programu");
					System.out.println(argsList);
					if (!argsList.contains("-ng")) {
						if (argsList.contains("-test"))
							ConnectorTray.openDestinyExecRC();
						else
							ConnectorTray.openDestinyExec();
					}
					// This is not an IOException, so the catch below skips it and it leaves start
					// and main.
					throw new RuntimeException(
							"Istnieje już uruchomiona instancja programu");
				}
			}

			long pid = ProcessHandle.current().pid();
			// The pid file sits in the same directory as the lock file.
			IOUtils.writeStringToFile(String.valueOf(pid), new File(lockFile.getParent(), "~connector.pid"));

			Runtime.getRuntime().addShutdownHook(new Thread() {
				@Override
				public void run() {

					DestinyPlatformManager.getInstance();
					DestinyPlatformManager.allServerChannels.close();
					DestinyPlatformManager.allClientChannels.close();
					ConnectorMain.unlockFile();

					DestinyPlatformManager.getInstance().clientSideSocket.close();
					if (DestinyPlatformManager.getInstance().clientSideSocketOld != null)
						DestinyPlatformManager.getInstance().clientSideSocketOld.close();
					
					if (DestinyPlatformManager.RESTART_APP) {
						try {
							// Example: args {"-test"} gives cmd {"Destiny.exe", "-sleep",
							// "-test"}, two slots longer than args.
							String[] cmd = new String[args.length + 2];
							cmd[0] = "Destiny.exe";
							cmd[1] = "-sleep";
							for (int i = 0; i < args.length; i++) {
								String arg = args[i];
								cmd[i + 2] = arg;
							}
							Runtime.getRuntime().exec(cmd);
						} catch (IOException e) {
							System.out.println(e);
						}
					}

				}
			});
			
			
			
			// Protected so a subclass can replace how the platform is started.
			run(args);
			if (tray != null)
				tray.showTray();
			
			
			// A thin connector skips the wait; otherwise start blocks here until the event
			// arrives.
			if (!DestinyPlatformManager.getInstance().prop().isThinConnector())
				connectorSocketOpenedListener.waitForEvent(true);

			if (!argsList.contains("-ng")) {
				if (argsList.contains("-test"))
					ConnectorTray.openDestinyExecRC();
				else
					ConnectorTray.openDestinyExec();
				// After a client launch start waits 10 s, then always 3 s more below.
				try {
					Thread.sleep(10000);
				} catch (InterruptedException e) {
				}
			}
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			// An IOException while opening, locking or closing the lock file ends the JVM with
			// status 0.
			System.exit(0);
		}
	}

	protected void run(String[] args) {
		ConnectorStarter.Start(args);
	}
	
	

	/**
	 * Acts only when a lock was taken: releases it, closes the channel and deletes the lock file;
	 * IO errors are printed and not rethrown.
	 */
	public static void unlockFile() {
		try {
			if (lock != null) {
				lock.release();
				channel.close();
				lockFile.delete();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
