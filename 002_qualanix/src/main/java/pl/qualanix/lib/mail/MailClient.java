/*
 * Reads messages from an IMAP mailbox over an SSL connection, using the host, user and password
 * held in a SysSenderBox. Each public method builds its own session, connects, opens the named
 * folder read-only, walks messages by their 1-based number and closes the folder and store in a
 * finally block, so calls share no connection state. readMails turns up to 100 messages into Mail
 * objects with text and empty attachment entries, while getAttachments loads the real bytes of
 * named parts for one message found by its Message-ID. Failures are printed and whatever was
 * gathered so far is returned.
 */
package pl.qualanix.lib.mail;

import com.sun.mail.imap.IMAPMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.mail.BodyPart;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.NoSuchProviderException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.InternetAddress;

import org.joda.time.DateTime;

import pl.qualanix.lib.message.SysSenderBox;

public class MailClient {
    /**
     * Returns file name to bytes for the first message whose Message-ID equals searchMessageId, or
     * an empty map when nothing matches, the content is not multipart or connecting fails; two
     * parts with the same file name keep only the later one.
     */
    public Map<String, byte[]> getAttachments(SysSenderBox config, String folder, String searchMessageId) {
        Properties props = new Properties();
        Map<String, byte[]> attachments = new HashMap<>();
        // With this protocol set, getStore() with no arguments returns the IMAP-over-SSL store.
        props.setProperty("mail.store.protocol", "imaps");
        try {
            Session session = Session.getInstance(props, null);
            Store store = session.getStore();
            store.connect(config.inHost().asString(), config.user().asString(), config.password().asString());
            Folder inbox = store.getFolder(folder);
            inbox.open(Folder.READ_ONLY);
            try {
                Folder userFolder = inbox;
                int n;
                n = userFolder.getMessageCount();
                // Message numbers run from 1 to the count, so the bound is inclusive.
                for (int i = 1; i <= n; ++i) {
                    Message msg;
                    msg = userFolder.getMessage(i);
                    // A message without a Message-ID header yields null here, which never equals
                    // the search value.
                    String msgId = ((IMAPMessage)msg).getMessageID();
                    if (searchMessageId.equals(msgId)) {
                        if (msg.getContent() instanceof Multipart) {
                            Multipart mp = (Multipart) msg.getContent();
                            mp.getBodyPart(0);
                            if (mp.getCount() > 1) {
                                // Part 0 is taken as the body and skipped; a body with two files
                                // gives a count of 3, so j visits 1 and 2.
                                for (int j = 1; j < mp.getCount(); j++) {
                                    if (mp.getBodyPart(j).getFileName() != null) {
                                        InputStream inputStream = mp.getBodyPart(j).getInputStream();
                                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                        byte[] buffer = new byte[4096];
                                        int byteRead;
                                        // Copies the part's decoded stream in 4096-byte chunks
                                        // until read signals end of stream with -1.
                                        while ((byteRead = inputStream.read(buffer)) != -1)
                                            outputStream.write(buffer, 0, byteRead);
                                        attachments.put(mp.getBodyPart(j).getFileName(), outputStream.toByteArray());
                                    }
                                }
                            }
                        }
                        // Stops at the first matching message, even if later ones share the same
                        // ID.
                        break;
                    }
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                inbox.close(true);
                store.close();
            }
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        } catch (MessagingException e) {
            e.printStackTrace();
        }
        return attachments;
    }

    /**
     * Returns one Mail per message, in folder order, for at most the first 100 messages.
     */
    public List<Mail> readMails(SysSenderBox config, String folder)        {
            List<Mail> mailList = new ArrayList<>();
            Properties props = new Properties();
            props.setProperty("mail.store.protocol", "imaps");
            try {
                Session session = Session.getInstance(props, null);
                Store store = session.getStore();
                store.connect(config.inHost().asString(), config.user().asString(), config.password().asString());
                Folder inbox = store.getFolder(folder);
                inbox.open(Folder.READ_ONLY);
                try {
                    Folder userFolder = inbox;
                    int n = userFolder.getMessageCount();
                    for (int i = 1; i <= n; ++i) {
                        Message msg = userFolder.getMessage(i);
                        String content = "";
                        Mail mail = new Mail();
                        // Message 101 and later are never added.
                        if (i > 100) {
                            break;
                        }
                        Object messageContent = msg.getContent();
                        if (messageContent instanceof Multipart) {
                            Multipart mp = (Multipart) messageContent;
                            BodyPart bp = mp.getBodyPart(0);
                            try {
                                // Follows first parts down through nested multiparts to a leaf, so
                                // a mixed message wrapping an alternative one yields that inner
                                // first part; an IOException leaves content empty.
                                while (bp.getContent() instanceof Multipart)
                                    bp = ((Multipart) bp.getContent()).getBodyPart(0);
                                content = String.valueOf(bp.getContent());
                            } catch (IOException ex) {
                            }
                            if (mp.getCount() > 1) {
                                for (int j = 1; j < mp.getCount(); j++) {
                                    // Attachments are recorded only by part position with empty
                                    // bytes; the content is loaded separately through
                                    // getAttachments.
                                    if (mp.getBodyPart(j).getFileName() != null)
                                        mail.addAttachment(String.valueOf(j), new byte[0]);
                                }
                            }
                        } else if (messageContent instanceof String) {
                            content = (String) messageContent;
                        }
                        mail.subject = msg.getSubject();
                        mail.date = new DateTime(msg.getSentDate());
                        mail.content = content;
                        mail.folder = userFolder.getName();
                        // Only the first From address is used for sender and senderName.
                        if (msg.getFrom() != null) {
                            mail.sender = ((InternetAddress) msg.getFrom()[0]).getAddress();
                            mail.senderName = ((InternetAddress) msg.getFrom()[0]).getPersonal();
                        }
                        mail.messageId = ((IMAPMessage) msg).getMessageID();
                        mailList.add(mail);
                    }
                } finally {
                    inbox.close(true);
                    store.close();
                }
            } catch (Exception mex) {
                mex.printStackTrace();
            }
            return mailList;
        }



}
