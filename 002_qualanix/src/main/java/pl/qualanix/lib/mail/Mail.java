/*
 * Holds one mail message, used both for outgoing mail built from a config or the constructor and
 * for messages read back by MailClient. Attachments are kept in memory as streams keyed by file
 * name. The body can carry placeholders for an attachment download link and password, which
 * replaceAttachmentUrlContent fills in.
 */
package pl.qualanix.lib.mail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.SysConfig;

public class Mail {
    public List<String> to = new ArrayList<>();
    public List<String> bcc = new ArrayList<>();
    public List<String> cc = new ArrayList<>();

    public String toName = "";
    public String returnTo = "";
    public String sender = "";
    public String senderName = "";

    public DateTime date;

    /**
     * Placeholder subject and body used when none is set.
     */
    public String subject = "<Pusty temat>";
    public String content = "<Pusta tresc>";

    /**
     * Keyed by name, so adding a second attachment with the same name replaces the first.
     */
    public Map<String, ByteArrayInputStream> attachments = new HashMap<>();
    public String messageId = "";
    public String folder = "";

    public static String ATTACHMENTS_URL_MNEMONIC = "<?attachments_url?>";
    public static String PASSWORD_MNEMONIC = "<?attachments_password?>";

    public Mail() {
    }

    public Mail(String to, String toName, String sender, String senderName, String subject, String content) {
        this.to.add(to);
        this.toName = toName;
        this.sender = sender;
        this.senderName = senderName;

        this.subject = subject;
        this.content = content;
    }

    /**
     * Reads only the first row of an array-valued config; a non-array config yields a Mail with
     * all defaults. The recipient column fills toName, not the to list.
     */
    public static Mail fromConfig(SysConfig config) {
        Mail mail = new Mail();
        if (config.isValueArray()) {
            DestinyMap data = config.valueAsArray().getMap(0);
            mail.content = data.getPrimitive("content").asString();
            mail.toName = data.getPrimitive("recipient").asString();
            mail.sender = data.getPrimitive("sender").asString();
            mail.subject = data.getPrimitive("title").asString();
        }
        return mail;
    }

    /**
     * Loads the whole file into memory. On an IOException the trace is printed and no attachment
     * is added.
     */
    public void addAttachment(File file) {
        byte[] b = new byte[0];
        try (RandomAccessFile f = new RandomAccessFile(file, "r")) {
            b = new byte[(int) f.length()];
            f.read(b);
            attachments.put(file.getName(), new ByteArrayInputStream(b));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void addAttachment(String name, byte[] data) {
        attachments.put(name, new ByteArrayInputStream(data));
    }

    /**
     * Every occurrence of each placeholder is replaced, and when one is absent an HTML line is
     * appended instead. Example: content "Get <?attachments_url?>" with url u and password p
     * becomes "Get u<br>Hasło: p".
     */
    public void replaceAttachmentUrlContent(String attachmentUrl, String attachmentPassword) {
        if (this.content.contains(ATTACHMENTS_URL_MNEMONIC)) {
            this.content = this.content.replace(ATTACHMENTS_URL_MNEMONIC, attachmentUrl);
        } else {
            this.content += "<br>Url <a href=\"" + attachmentUrl + "\"> Pobierz </a>";
        }
        if (this.content.contains(PASSWORD_MNEMONIC)) {
            this.content = this.content.replace(PASSWORD_MNEMONIC, attachmentPassword);
        } else {
            this.content += "<br>Hasło: " + attachmentPassword;
        }
    }
}
