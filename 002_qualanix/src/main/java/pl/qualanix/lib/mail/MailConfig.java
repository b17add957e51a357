/*
 * Carries outgoing mail server settings. fromSysConfig fills only user, password, out_host and
 * out_port from the first row of an array-valued config, so the config must hold at least one row.
 * The other fields keep their defaults.
 */
package pl.qualanix.lib.mail;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.SysConfig;

public class MailConfig {

    public String user;
    public String password;
    /**
     * Stays 0 until fromSysConfig reads out_port.
     */
    public int sendPort;
    public String sendHost = "";
    public boolean smtpAnonymous = false;

    public Boolean htmlSupported = true;
    public String bcc = "";
    public boolean alwaysTrust = false;
    public boolean disableTrustControl = false;

    public static MailConfig fromSysConfig(SysConfig config) {
        MailConfig mailConfig = new MailConfig();
        DestinyMap data = config.valueAsArray().getMap(0);
        mailConfig.user = data.getPrimitive("user").asString();
        mailConfig.password = data.getPrimitive("password").asString();
        mailConfig.sendHost = data.getPrimitive("out_host").asString();
        mailConfig.sendPort = data.getPrimitive("out_port").asInt();

        return mailConfig;
    }

    @Override
    public String toString() {
        return "MailConfig{" +
                "user='" + user + '\'' +
                ", password='" + password + '\'' +
                ", sendPort=" + sendPort +
                ", sendHost='" + sendHost + '\'' +
                '}';
    }
}
