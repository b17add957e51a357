/*
 * Uploads the current company's H2 database to an FTP server and mails a notice naming the
 * company. The handler first tries sendZip, which zips the .h2.db file as it is; if that throws
 * IOException it falls back to sendPackaged, which has H2 Recover write an SQL script of the
 * database and zips that instead. Both paths show a progress pane during upload and end with
 * cleanup, which deletes the temporary script and archive files from the database directory.
 */
package pl.qualanix.connector.connectorhandlers.command;

import java.io.File;
import java.io.IOException;

import org.h2.tools.Recover;
import org.joda.time.DateTime;

import pl.qualanix.base.connector.ConnectorConfiguration;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.components.ProgressPane;
import pl.qualanix.lib.gui.notifier.DesktopNotifier;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ftp.FtpUtils;
import pl.qualanix.lib.utils.io.ConnectorFiles;
import pl.qualanix.lib.utils.zip.ZipUtils;
import pl.qualanix.lib.webservice.clients.SimpleMailForwardClient;

public class CommandServiceSendDb extends AbstractCommandHandler {
    /**
     * Read from the platform configuration at the start of execute; sendZip and cleanup read dbDir
     * from it, so it must be set before either runs.
     */
    ConnectorConfiguration configuration;

    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        configuration = (ConnectorConfiguration)DestinyPlatformManager.getInstance().configuration;
        try {
            sendZip(commandRequest.context, true);
        } catch (IOException e) {
            // By the time this runs, sendZip's finally has already called cleanup, so any partial
            // .h2.db.zip left by the failed attempt is gone.
            sendPackaged(commandRequest);
        }
        return null;
    }

    private void sendPackaged(HandlerRequest commandRequest) throws DestinyGlobalException{
        ProgressPane progressPane = null;
        try {
            configuration = (ConnectorConfiguration)DestinyPlatformManager.getInstance().configuration;
            String companyId = commandRequest.context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString();
            // Recover writes the script as companyId.h2.sql in the database directory, which is
            // the file the next line points at.
            Recover.execute(ConnectorFiles.getPath(configuration.getParam("dbDir").asString()),companyId);
            File backupDbFile = new File(ConnectorFiles.getPath(configuration.getParam("dbDir").asString()) + File.separator + companyId + ".h2.sql");

            String zipFileName = companyId+".backup";
            // The archive sits next to the script as companyId.backup, a suffix that cleanup
            // deletes afterwards.
            File zipFile = new File(backupDbFile.getParent() + File.separator + zipFileName);
            ZipUtils.compress(zipFile.getAbsolutePath(), backupDbFile.getAbsolutePath(), zipFileName);

            progressPane = new ProgressPane(ProgressPane.ProgressType.SIMPLE);
            progressPane.setOperationLabel("Przesyłanie bazy danych");
            DesktopNotifier.getInstance().show(progressPane, 0);

            // The remote name follows username_companyId-yyyy-MM-dd_HH:mm:ss.backup.zip, so
            // uploads for the same user and company differ only by timestamp.
            String uploadFileName = commandRequest.context.user.getUsername()+"_"+companyId+"-"+ DateTime.now().toString("yyyy-MM-dd_HH:mm:ss")+".backup.zip";

            FtpUtils.upload(uploadFileName, zipFile, progressPane);
            SimpleMailForwardClient mailForwardClient = new SimpleMailForwardClient();
            mailForwardClient.forwardMail("helpdesk@vendor.example",
                    String.format("Wysłano bazę na ftp - %s %s",
                            commandRequest.context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString(),
                            commandRequest.context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_NAME).asString()),"","");
        } catch (Exception e) {
            // Any failure of the fallback, IOException included, is wrapped, so there is no
            // further fallback after this path.
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        }
        finally {
            if (progressPane!=null) {
                progressPane.close();
            }
            cleanup();
        }
    }

    /**
     * Zips companyId.h2.db into companyId.h2.db.zip in the same directory and uploads it; the
     * progress pane appears only after compression succeeds, so a failure while zipping shows no
     * pane.
     */
    public void sendZip(DestinyUserContext context, Boolean showProgress) throws IOException, DestinyGlobalException {
        ProgressPane progressPane = null;
        try{
            String companyId = context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString();
            String srcFileName = companyId + ".h2.db";
            String srcFilePath = ConnectorFiles.getPath(configuration.getParam("dbDir").asString()) + File.separator + srcFileName;
            String dstFileName = srcFileName+".zip";
            String dstFilePath = ConnectorFiles.getPath(configuration.getParam("dbDir").asString()) + File.separator + dstFileName;
            ZipUtils.compress(dstFilePath, srcFilePath, dstFileName);

            progressPane = new ProgressPane(ProgressPane.ProgressType.SIMPLE);
            progressPane.setOperationLabel("Przesyłanie bazy danych");
            DesktopNotifier.getInstance().show(progressPane, 0);

            String uploadFileName = context.user.getUsername()+"_"+companyId+"-"+ DateTime.now().toString("yyyy-MM-dd_HH:mm:ss")+".backup.zip";

            FtpUtils.upload(uploadFileName, new File(dstFilePath), progressPane);
            SimpleMailForwardClient mailForwardClient = new SimpleMailForwardClient();
            // The mail subject carries company id, company name and username; the remaining two
            // arguments are empty strings.
            mailForwardClient.forwardMail("helpdesk@vendor.example",
                    String.format("Wysłano bazę na ftp. Firma %s %s, użytkownik %s",
                            context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString(),
                            context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_NAME).asString(),
                            context.user.getUsername()),"","");
        } catch (Exception e) {
            // IOException leaves as is, so callers can fall back; every other exception leaves
            // here as DestinyGlobalException.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        }
        finally {
            // The pane is closed and temporary files are removed whether the upload succeeded or
            // threw.
            if (progressPane!=null) {
                progressPane.close();
            }
            cleanup();
        }
    }

    /**
     * Deletes regular files ending in .sql, .backup or .h2.db.zip from the database directory,
     * leaving the .h2.db database itself; listFiles returns null when the path is not a readable
     * directory, and then nothing is deleted.
     */
    private void cleanup() {
        File f = ConnectorFiles.getFile(configuration.getParam("dbDir").asString());
        File[] files = f.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if(file.isFile() && (file.getAbsolutePath().endsWith(".sql") || file.getAbsolutePath().endsWith(".backup") || file.getAbsolutePath().endsWith(".h2.db.zip"))) {
                file.delete();
            }
        }
    }
}
