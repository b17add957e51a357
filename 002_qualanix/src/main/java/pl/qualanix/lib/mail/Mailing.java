/*
 * Sends e-mail over SMTP through JavaMail, using either a caller-supplied MailConfig or the static
 * tech-mail settings. The public sendMail tags log output with the config and recipients through
 * the SLF4J MDC, then tries one send with BCC and CC as real headers. On any failure it retries
 * once, and in that mode every BCC and CC address gets its own copy with itself as TO. Recipient
 * strings may hold several addresses separated by ';' or ','. getSeparatedMailAddresses splits
 * them before each one is parsed.
 */
package pl.qualanix.lib.mail;

import com.sun.mail.smtp.SMTPTransport;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import org.joda.time.DateTime;
import org.slf4j.MDC;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class Mailing {

    /**
     * Static tech-mail settings shared by every instance. createTechMailConfig and sendTechMail
     * read them at call time, so they must be filled before the first tech mail, and later changes
     * affect all later sends.
     */
    public static List<String> techMailTo = new ArrayList<String>();
    public static String techMail = "";
    public static String techMailName = "";
    public static String techMailUser = "";
    public static String techMailPass = "";
    public static int techMailPort = 0;
    public static String techMailHost = "";
    public static boolean techHtmlSupported = true;

    /**
     * Overwrites the mail's sender, sender name and TO list with the tech settings, then sends
     * through the retrying sendMail. The TO list is the shared static list itself, not a copy.
     */
    public void sendTechMail(Mail mail) throws DestinyGlobalException {
    	mail.senderName = techMailName;
    	mail.to = techMailTo;
    	mail.sender = techMail;
    	mail.senderName = techMailName;
    	
    	sendMail(createTechMailConfig(), mail);
    }
    
    /**
     * Only credentials, host, port and HTML support are copied, so smtpAnonymous and
     * disableTrustControl keep whatever values a new MailConfig starts with.
     */
    public MailConfig createTechMailConfig() {
    	MailConfig config = new MailConfig();
    	
    	config.user = techMailUser;
    	config.password = techMailPass;
    	config.sendHost = techMailHost;
    	config.sendPort = techMailPort;
    	config.htmlSupported = techHtmlSupported;
    	
    	return config;
    }
    
    /**
     * Sends the message. When useNativeBcc is false, BCC and CC recipients
     * get separate copies addressed to them as TO.
     */
    private void sendMail(final MailConfig config, Mail mail, boolean useNativeBcc) throws Exception {
        // to, bcc, cc and attachments are all iterated below, so none may be null. Empty lists
        // simply add no recipients or parts.
        List<String> recipients = mail.to;
        List<String> bcc = mail.bcc;
        List<String> cc = mail.cc;
             
        Map<String, ByteArrayInputStream> attachments = mail.attachments;

        Properties props = new Properties();

        props.put("mail.smtp.host", config.sendHost);
        props.put("mail.smtp.port", String.valueOf(config.sendPort));
        props.put("mail.smtp.debug", "true");
        // Authentication is requested only for non-anonymous configs, and the matching branch
        // below supplies an Authenticator with the config's user and password.
        if (!config.smtpAnonymous) {
            props.put("mail.smtp.auth", "true");
        }
        	
        // Both timeouts are in milliseconds, so a stalled server fails this attempt after about 10
        // seconds instead of blocking the caller.
        props.put("mail.smtp.timeout", "10000");
        props.put("mail.smtp.connectiontimeout", "10000");
        
        props.put("mail.smtp.starttls.enable", "true");

        // When set, certificates from any host are accepted through the "*" trust value, and the
        // server identity check property is switched off.
        if (config.disableTrustControl) {
            props.put("mail.smtps.ssl.checkserveridentity", "false");
            props.put("mail.smtp.ssl.trust", "*");
        }

        Session session;
        if (!config.smtpAnonymous) {
            session = Session.getInstance(props,
              new Authenticator() {
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(config.user, config.password);
                }
              });
        } else {
        	session = Session.getInstance(props);
        }
        
        MimeMessage message =  new MimeMessage(session);
        message.addFrom(InternetAddress.parse(mail.sender));
        // returnTo must not be null, and an empty string means no reply-to. Parse errors are
        // swallowed, so a bad reply-to never stops the send.
        if (!mail.returnTo.equals("")) {
        	try {
        		message.setReplyTo(InternetAddress.parse(mail.returnTo));
        	} catch (Exception e) {
        		
        	}
        }

        // One entry may hold several addresses. For example, "a@x;b@y" becomes two separate TO
        // recipients.
        for (String recipient : recipients) {
        	List<String> addresses = getSeparatedMailAddresses(recipient);
        	
        	for (String singleAddress : addresses) {
        		Address address = new InternetAddress(singleAddress);
        		message.addRecipient(Message.RecipientType.TO, address);
        	}
        }
      
        // Native mode puts BCC and CC into the headers of the single message. Otherwise they are
        // left out here and served by the per-address copies after the first send.
        if (useNativeBcc) {
            
             for (String recipient : bcc) {
            	 List<String> addresses = getSeparatedMailAddresses(recipient);
             	
             	for (String address : addresses) {
             		message.addRecipient(Message.RecipientType.BCC, new InternetAddress(address));
             	}
             }
             
             for (String recipient : cc) {
             	 List<String> addresses = getSeparatedMailAddresses(recipient);
                
             	for (String address : addresses) {
             		message.addRecipient(Message.RecipientType.CC, new InternetAddress(address));
             	}
             }
         }
        
        MimeBodyPart messageBodyPart = new MimeBodyPart();
        // setText marks the part as plain text, and the header set next replaces that Content-Type
        // with UTF-8 HTML.
        if (config.htmlSupported) {
            messageBodyPart.setText(this.prepareContent(mail.content));
            messageBodyPart.setHeader("Content-Type", "text/html; charset=\"utf-8\"");
        } else {
        	messageBodyPart.setText(mail.content);
        }
        message.setSubject(mail.subject);
        
        Multipart multipart = new MimeMultipart();
        multipart.addBodyPart(messageBodyPart);
        
        // Each stream is reset before being wrapped, so the same attachment streams can be read
        // again on the retry pass.
        for (String filename : attachments.keySet()) {
        	messageBodyPart = new MimeBodyPart();

        	attachments.get(filename).reset();
        	DataSource source = new ByteArrayDataSource(attachments.get(filename), "application/x-any");
            messageBodyPart.setDataHandler(new DataHandler(source));
            messageBodyPart.setFileName(filename);
            multipart.addBodyPart(messageBodyPart);  
        }
        
        message.setContent(multipart);
        message.setSentDate(DateTime.now().toDate());
        // This first send reaches the TO recipients, plus BCC and CC in native mode, using the
        // session and properties built above.
        SMTPTransport.send(message);

        // Fallback mode resends the same message once per BCC or CC address, with TO replaced by
        // that address. For example, bcc ["a@x,b@y"] adds two sends. A failure here stops the
        // remaining copies, while copies already sent stay sent.
        if (!useNativeBcc) {
            for (String recipient : bcc) {
                List<String> addresses = getSeparatedMailAddresses(recipient);

                for (String singleAddress : addresses) {
                    Address address = new InternetAddress(singleAddress);
                    message.setRecipient(Message.RecipientType.TO, address);
                    Transport.send(message);
                }
            }

            for (String recipient : cc) {
                List<String> addresses = getSeparatedMailAddresses(recipient);

                for (String singleAddress : addresses) {
                    Address address = new InternetAddress(singleAddress);
                    message.setRecipient(Message.RecipientType.TO, address);
                    Transport.send(message);
                }
            }
        }
    }

    /**
     * Splits every entry that contains the separator and keeps the other entries unchanged.
     * String.split treats the separator as a regex, which is literal for ';' and ','. It drops
     * trailing empties, so "a@x;" yields ["a@x"]. An empty input list is returned as is.
     */
    private static List<String> checkMailAddressForSeparator(List<String> addresses, String separator) {
        List<String> returnList = new ArrayList<String>();
        for (String address : addresses) {
            if (address.contains(separator)) {
                returnList.addAll(Arrays.asList(address.split(separator)));
                continue;
            }
            returnList.add(address);
        }
        if (returnList.size() == 0) {
            return addresses;
        }
        return returnList;
    }

    /**
     * Splits an address string on ';' and ',' into single addresses.
     */
    public static List<String> getSeparatedMailAddresses(String mail) {
        // Splits on ';' first, then ','. For example, "a@x;b@y,c@z" gives ["a@x", "b@y,c@z"] and
        // then ["a@x", "b@y", "c@z"].
        List<String> returnList = checkMailAddressForSeparator(Arrays.asList(new String[]{mail}), ";");
        returnList = checkMailAddressForSeparator(returnList, ",");
        return returnList;
    }

    public void sendMail(MailConfig config, Mail mail) throws DestinyGlobalException {
        Exception firstTryException = null;
        
        // These five MDC keys attach the mail context to every log line written during the
        // attempts. They are removed at the end of the method.
        MDC.put("mail_config", config.user + "@" + config.sendHost + ":" + config.sendPort);
        MDC.put("mail_subject", mail.subject);
        MDC.put("mail_to", mail.to.toString());
        MDC.put("mail_cc", mail.cc.toString());
        MDC.put("mail_bcc", mail.bcc.toString());
        
        try {
            try {
                this.sendMail(config, mail, true);
            } catch (Exception e) {
            	DestinyLoggerFactory.getMailingLogger().debug("Błąd wysyłania wiadomości, próba 1 ", e);
            	
                firstTryException = e;
            }

            // The second attempt runs only after the first one threw. A successful first attempt
            // ends the sending.
            if (firstTryException != null) {
                this.sendMail(config, mail, false);
            }
        } catch (Exception e) {
            // The final error text joins the second failure's message, its full stack trace and
            // the first failure's message, and is thrown as a DestinyGlobalException.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            
            String msg = "";
            msg = msg + e.getMessage();
            msg = msg + sw.toString();
            
            if (firstTryException != null) {
                msg = msg + "Wyjątek przy pierwszej próbie" + firstTryException.getMessage();
            }
            DestinyLoggerFactory.getMailingLogger().debug("Błąd wysyłania wiadomości, próba 2 ", e);
            
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Wystąpił błąd podczas wysyłania wiadomości e-mail  " + msg));
        }
        
        MDC.remove("mail_config");
        MDC.remove("mail_subject");
        MDC.remove("mail_to"); 
        MDC.remove("mail_cc");
        MDC.remove("mail_bcc");
    }
    
    /**
     * A head with a UTF-8 meta tag is prepended only when the text contains no lowercase "utf-8".
     * For example, "<p>Hi</p>" gets the head, and so does content that says only "UTF-8".
     */
    private String prepareContent(String content) {
        StringBuilder sb = new StringBuilder(content);
        if (!content.contains("utf-8")) {
            sb.insert(0, "<head><meta http-equiv=\"Content-Type\" content=\"text/html\"; charset=\"utf-8\"></head>");
        }
        
        return sb.toString(); 
    }
}
