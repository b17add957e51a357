/*
 * Ships the company's H2 database to FTP as a zip and forwards a notification mail. run builds the
 * zip in the dbDir directory, or reuses one already there. It then fills a Sender thread with the
 * upload name and company details and starts it, returning at once. cleanup deletes .sql, .backup
 * and .h2.db.zip files in dbDir. It runs when preparation fails and always after the Sender
 * finishes, so the zip is rebuilt on the next call. The configuration field is set by run and read
 * by cleanup, including from the Sender thread, so run must assign it first.
 */
package pl.qualanix.base.operations;

import java.io.File;
import java.io.IOException;

import org.joda.time.DateTime;

import pl.qualanix.base.connector.ConnectorConfiguration;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ftp.FtpUtils;
import pl.qualanix.lib.utils.io.ConnectorFiles;
import pl.qualanix.lib.utils.zip.ZipUtils;
import pl.qualanix.lib.webservice.clients.SimpleMailForwardClient;

public class OperationSendDb extends Operation {

    /**
     * Assigned on each run and read later by cleanup, possibly on the Sender thread.
     */
    ConnectorConfiguration configuration;

    @Override
    public DestinyMap run(DestinyMap data, DestinyUserContext context)
            throws DestinyGlobalException {
        configuration = (ConnectorConfiguration) DestinyPlatformManager
                .getInstance().configuration;
        try {
            String companyId = context.manager
                    .getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID)
                    .asString();
            // For company id 42 the source is dbDir/42.h2.db and the archive is
            // dbDir/42.h2.db.zip.
            String srcFileName = companyId + ".h2.db";
            String srcFilePath = ConnectorFiles.getPath(configuration
                    .getParam("dbDir").asString()) + File.separator + srcFileName;
            String dstFileName = srcFileName + ".zip";
            String dstFilePath = ConnectorFiles.getPath(configuration
                    .getParam("dbDir").asString())
                    + File.separator + dstFileName;

            // A zip left from an earlier call is reused as is; cleanup normally removes it once an
            // upload ends.
            if (!new File(dstFilePath).exists()) {
                ZipUtils.compress(dstFilePath,
                        srcFilePath,
                        dstFileName);
            }
            // The remote name follows username_companyId-yyyy-MM-dd_HH:mm:ss.backup.zip, so each
            // upload gets a name distinct to the second.
            String uploadFileName = context.user.getUsername() + "_"
                    + companyId + "-"
                    + DateTime.now().toString("yyyy-MM-dd_HH:mm:ss")
                    + ".backup.zip";
            Sender sender = new Sender();
            sender.companyId = context.manager
                    .getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID)
                    .asString();
            sender.connectorId = context.manager
                    .getProperty(DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID)
                    .asString();
            sender.companyName = context.manager.getConfiguration()
                    .getParam(2l).value().asString();
            sender.dstFilePath = dstFilePath;
            sender.uploadFileName = uploadFileName;
            // start, not run, so the upload happens in the background; its failures never reach
            // this method's caller or its catch block.
            sender.start();
            System.out.println("OUT");
        } catch (Exception e) {
            // Failures while preparing the upload remove leftover archive and dump files before
            // being rethrown as a DestinyGlobalException.
            cleanup();
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        }
        return null;
    }

    private void cleanup() {
        File dbDirectory = ConnectorFiles.getFile(configuration
                .getParam("dbDir").asString());
        File[] files = dbDirectory.listFiles();
        // Only plain files whose path ends with one of the three suffixes are deleted;
        // subdirectories and other files stay.
        for (File file : files) {
            if (file.isFile()) {
                if (file.getAbsolutePath().endsWith(".sql") ||
                        file.getAbsolutePath().endsWith(".backup") ||
                        file.getAbsolutePath().endsWith(".h2.db.zip")) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Inner, non-static thread, so it can call the enclosing cleanup and read the configuration
     * field set by run. Its fields must be filled before start.
     */
    class Sender extends Thread {

        public String companyId;
        public String companyName;
        public String connectorId;
        public String uploadFileName;
        public String dstFilePath;

        @Override
        public void run() {
            try {
                // The zip at dstFilePath is uploaded under uploadFileName; the mail is sent only
                // if the upload does not throw.
                FtpUtils.upload(uploadFileName, new File(dstFilePath), null);
                SimpleMailForwardClient mailForwardClient = new SimpleMailForwardClient();
                mailForwardClient.forwardMail("support@vendor.example",
                        String.format("Wysłano bazę na ftp. " +
                                "Firma %s %s, Id Connectora %s, użytkownik",
                                companyId, companyName, connectorId),
                                "", "");
                System.out.println("KONIEC WYSYLANIA");
            } catch (IOException e) {
                System.out.println(e);
            } finally {
                // Runs whether the upload and mail succeed or not, so the zip is always removed
                // after an attempt.
                cleanup();
            }
        }
    }

}
