package pl.qualanix.connector.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.stubs.smsgateway.SmsGatewayStub;

/**
 * Messages: a template SMS through the SMS gateway stand-in (-Dsmsapi.url), mail through an SMTP
 * server on this machine (send_mail by the shipped mail sys_config, send_template_mail by the
 * user's sender box) and tasks read from an IMAPS inbox (read_task_mail, fixed port 993).
 */
public class MessagingJobsTest extends ConnectorJobTest {

	/**
	 * Id sent as _sys_id_option by every command here that works on customer rows.
	 */
	private static final long CUSTOMER = 8589934594L;
	/**
	 * Id of the sys_config row whose mail_config the send_mail test overwrites.
	 */
	private static final long MAIL_CONFIG = 8589934611L;
	/**
	 * Value for id_sys_const_list-message_box_type on mail boxes and mail templates; SMS_BOX plays
	 * the same role for SMS.
	 */
	private static final long MAIL_BOX = 493L;
	private static final long SMS_BOX = 501L;
	/**
	 * GreenMail binds IMAPS here and the boxes' in_host points here, so the two must stay equal.
	 */
	private static final String IMAPS_HOST = "127.0.0.2";

	private static SmsGatewayStub gateway;
	private static GreenMail mailServer;
	/**
	 * Chosen by freePort and written into the sys_config and box rows, which is how the connector
	 * finds the SMTP server.
	 */
	private static int smtpPort;

	@BeforeClass
	public static void startGatewayAndMailServer() throws Exception {
		// The stub accepts only the account erp-sms with password sms-secret; start(0) returns the
		// port it listens on, which goes into the URL.
		gateway = new SmsGatewayStub(Collections.singletonMap("erp-sms", "sms-secret"), tmp.newFile("sms-outbox.jsonl"));
		// SmsFactory czyta adres bramki przy kazdej wysylce
		System.setProperty("smsapi.url", "http://127.0.0.1:" + gateway.start(0) + "/sms.do");

		// IMAPS na stalym porcie 993 (MailClient) pod innym adresem petli niz ewentualny serwer poczty maszyny;
		// klient ufa certyfikatowi GreenMail przez javax.net.ssl.trustStore
		File trustStore = tmp.newFile("greenmail.p12");
		// The keystore ships inside the GreenMail jar, but the trustStore property needs a file
		// path, so it is copied into the temporary folder.
		try (InputStream in = GreenMail.class.getResourceAsStream("/greenmail.p12")) {
			Files.copy(in, trustStore.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// These properties must be set before the connector opens its first TLS connection in this
		// JVM.
		System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
		System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
		smtpPort = freePort();
		mailServer = new GreenMail(new ServerSetup[] { new ServerSetup(smtpPort, "127.0.0.1", ServerSetup.PROTOCOL_SMTP),
				new ServerSetup(993, IMAPS_HOST, ServerSetup.PROTOCOL_IMAPS) });
		mailServer.start();
	}

	@AfterClass
	public static void stopGatewayAndMailServer() {
		// Setup can throw before either field is assigned, so teardown checks each one for null.
		if (gateway != null) {
			gateway.stop();
		}
		if (mailServer != null) {
			mailServer.stop();
		}
	}

	/**
	 * Returns the id of a new SMSAPI box for the user erp-sms; only the password sms-secret passes
	 * the stub's authorization.
	 */
	private static long smsBox(String password) throws Exception {
		return insert("sys_sender_box", "\"name\":\"SMSAPI\",\"id_sys_const_list-message_box_type\":" + SMS_BOX
				+ ",\"user\":\"erp-sms\",\"password\":\"" + password + "\"");
	}

	/**
	 * The template renders the row's name into the text and takes its phone as the receiver, so a
	 * customer row needs both fields.
	 */
	private static long smsTemplate(long box) throws Exception {
		return insert("sys_message_template", "\"name\":\"Saldo\",\"id_sys_const_list-message_box_type\":" + SMS_BOX
				+ ",\"id_sys_sender_box\":" + box + ",\"title\":\"Saldo\",\"contents\":\"<?$actrow.name?>: saldo do zapłaty.\","
				+ "\"receiver_path\":\"<?$actrow.phone?>\"");
	}

	/**
	 * Runs send_template_sms, command id 125, on exactly one customer row.
	 */
	private static DestinyMessage sendTemplateSms(long template, long customer) throws Exception {
		return command("send_template_sms", 125, "{\"_sys_id_option\":" + CUSTOMER + ",\"_sys_id_row\":[" + customer
				+ "],\"id_sys_message_template-sms\":" + template + "}");
	}

	@Test(timeout = 60000)
	public void templateSmsGoesToTheCustomersPhoneAndIsLoggedWithTheGatewaysId() throws Exception {
		// The phone 501-222-333 reaches the gateway as 48501222333, with dashes dropped and 48
		// prepended, while the log keeps 501222333; the log row is matched through the id the
		// gateway returned.
		long template = smsTemplate(smsBox("sms-secret"));
		long customer = insert("customer", "\"name\":\"Ewa Lis\",\"phone\":\"501-222-333\"");
		DestinyMessage reply = sendTemplateSms(template, customer);
		assertTrue(reply.toJson(), reply.isSuccess());

		List<SmsGatewayStub.Sms> sent = gateway.messages();
		assertEquals(1, sent.size());
		assertEquals("48501222333", sent.get(0).number);
		assertEquals("Ewa Lis: saldo do zapłaty.", sent.get(0).text);
		DestinyMap logs = selectRows("sys_message_log", "register_code = '" + sent.get(0).id + "'");
		assertEquals(logs.toString(), 1, logs.size());
		DestinyMap log = (DestinyMap) logs.getValue(0);
		assertEquals(template, log.getPrimitive("id_sys_message_template").asLong());
		assertEquals("501222333", log.getPrimitiveAsString("receiver_address"));
		assertEquals(customer, log.getPrimitive("id_row_object").asLong());
	}

	@Test(timeout = 60000)
	public void templateSmsWithAWrongBoxPasswordReportsTheGatewaysError() throws Exception {
		// The box id is new in this test, so a zero count for it proves that the failed send wrote
		// no log row.
		long box = smsBox("zle-haslo");
		long customer = insert("customer", "\"name\":\"Piotr Wrobel\",\"phone\":\"501222444\"");
		DestinyMessage reply = sendTemplateSms(smsTemplate(box), customer);
		assertFalse(reply.toJson(), reply.isSuccess());
		// The reply carries the gateway's error code and text in msg_err_details; only the prefix
		// is compared.
		assertTrue(reply.toJson(), reply.getData().getPrimitiveAsString("msg_err_details").startsWith("SMS gateway error 101: Authorization failed"));
		assertEquals(0, selectRows("sys_message_log", "id_sys_sender_box = " + box).size());
	}

	/**
	 * Every mail on the shared server is scanned, and exactly one must carry this subject, so each
	 * test needs subjects of its own; a failure reports the subject.
	 */
	private static MimeMessage received(String subject) throws Exception {
		List<MimeMessage> found = new ArrayList<>();
		for (MimeMessage mail : mailServer.getReceivedMessages()) {
			if (subject.equals(mail.getSubject())) {
				found.add(mail);
			}
		}
		assertEquals(subject, 1, found.size());
		return found.get(0);
	}

	/**
	 * Expects a multipart mail whose first part holds the body text; a non-multipart mail fails
	 * the cast.
	 */
	private static String text(MimeMessage mail) throws Exception {
		return ((Multipart) mail.getContent()).getBodyPart(0).getContent().toString();
	}

	@Test(timeout = 60000)
	public void sendMailSendsTheMailWithItsAttachmentThroughTheConfiguredServer() throws Exception {
		// Registers the SMTP account whose credentials the sys_config update below stores.
		mailServer.setUser("erp@localhost", "erp", "erp-secret");
		// Points the mail config at the local SMTP server before send_mail runs, because send_mail
		// takes its server from this config.
		DestinyMessage update = send("{\"order\":{\"id\":\"option\",\"action\":\"update\",\"data\":{\"name\":\"sys_config\"}},\"data\":{\"id\":"
				+ MAIL_CONFIG + ",\"name\":\"Konfiguracja poczty faktur\",\"value\":[{\"mail_config\":[{\"out_host\":\"127.0.0.1\",\"out_port\":"
				+ smtpPort + ",\"user\":\"erp\",\"password\":\"erp-secret\",\"sender_address\":\"erp@localhost\"}]}]}}");
		assertTrue(update.toJson(), update.isSuccess());
		long customer = insert("customer", "\"name\":\"Jan Testowy\",\"email\":\"jan@localhost\"");
		byte[] pdf = "%PDF-1.4 faktura FV/1/12/2026".getBytes(StandardCharsets.UTF_8);

		// sendComplex sends the PDF bytes along with the order, and the filename field names the
		// attachment.
		DestinyMessage reply = sendComplex("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"send_mail\",\"id\":40}},"
				+ "\"data\":{\"_sys_id_option\":" + CUSTOMER + ",\"_sys_id_row\":[" + customer + "],\"address\":\"jan@localhost\","
				+ "\"return_address\":\"erp@localhost\",\"subject\":\"Faktura FV/1/12/2026\",\"content\":\"W załączeniu faktura.\","
				+ "\"filename\":\"FV_1_12_2026.pdf\"}}", pdf);
		assertTrue(reply.toJson(), reply.isSuccess());

		MimeMessage mail = received("Faktura FV/1/12/2026");
		assertEquals("jan@localhost", mail.getRecipients(Message.RecipientType.TO)[0].toString());
		assertEquals("erp@localhost", mail.getFrom()[0].toString());
		assertTrue(text(mail), text(mail).contains("W załączeniu faktura."));
		Multipart parts = (Multipart) mail.getContent();
		// Part 0 is the text and part 1 the attachment, whose bytes must arrive unchanged.
		assertEquals("FV_1_12_2026.pdf", parts.getBodyPart(1).getFileName());
		assertArrayEquals(pdf, parts.getBodyPart(1).getInputStream().readAllBytes());
	}

	@Test(timeout = 60000)
	public void templateMailGoesToEachCustomerWithItsOwnText() throws Exception {
		mailServer.setUser("biuro@localhost", "biuro", "biuro-secret");
		long box = insert("sys_sender_box", "\"name\":\"Biuro\",\"id_sys_const_list-message_box_type\":" + MAIL_BOX
				+ ",\"out_host\":\"127.0.0.1\",\"out_port\":" + smtpPort + ",\"user\":\"biuro\",\"password\":\"biuro-secret\","
				+ "\"sender_address\":\"biuro@localhost\",\"sender_name\":\"Biuro\"");
		// The escaped \\n in contents must come out as <br /> in the mail body, as checked below.
		long template = insert("sys_message_template", "\"name\":\"Przypomnienie\",\"id_sys_const_list-message_box_type\":" + MAIL_BOX
				+ ",\"id_sys_sender_box\":" + box + ",\"title\":\"Przypomnienie dla <?$actrow.name?>\","
				+ "\"contents\":\"Dzień dobry <?$actrow.name?>,\\nprosimy o zapłatę.\",\"receiver_path\":\"<?$actrow.email?>\"");
		long first = insert("customer", "\"name\":\"Odbiorca Pierwszy\",\"email\":\"pierwszy@localhost\"");
		long second = insert("customer", "\"name\":\"Odbiorca Drugi\",\"email\":\"drugi@localhost\"");

		// Command 126 gets both rows at once; each mail must be rendered with its own customer's
		// name and address.
		DestinyMessage reply = command("send_template_mail", 126, "{\"_sys_id_option\":" + CUSTOMER + ",\"_sys_id_row\":[" + first + ","
				+ second + "],\"id_sys_message_template-email\":" + template + "}");
		assertTrue(reply.toJson(), reply.isSuccess());

		// The second customer is checked first; since lookup is by subject, the order of checks
		// does not matter.
		MimeMessage mail = received("Przypomnienie dla Odbiorca Drugi");
		assertEquals("drugi@localhost", mail.getRecipients(Message.RecipientType.TO)[0].toString());
		assertTrue(text(mail), text(mail).contains("Dzień dobry Odbiorca Drugi,<br />prosimy o zapłatę."));
		assertEquals("pierwszy@localhost", received("Przypomnienie dla Odbiorca Pierwszy").getRecipients(Message.RecipientType.TO)[0].toString());
		// One log row per recipient, so two rows for this box.
		assertEquals(2, selectRows("sys_message_log", "id_sys_sender_box = " + box).size());
	}

	@Test(timeout = 60000)
	public void readTaskMailMakesATaskOfEachNewMailOnce() throws Exception {
		// The mail is placed straight into the user's inbox, without SMTP, before the box is
		// created.
		mailServer.setUser("zadania@localhost", "zadania", "zadania-secret").deliver(GreenMailUtil.createTextEmail("zadania@localhost",
				"klient@localhost", "Awaria drukarki", "Drukarka w biurze nie drukuje.", mailServer.getSmtp().getServerSetup()));
		long box = insert("sys_sender_box", "\"name\":\"Skrzynka zadan\",\"id_sys_const_list-message_box_type\":" + MAIL_BOX
				+ ",\"in_host\":\"" + IMAPS_HOST + "\",\"in_port\":993,\"user\":\"zadania\",\"password\":\"zadania-secret\"");

		// read_task_mail, command 124, reads the box over IMAPS, makes one task per new mail and
		// logs it.
		DestinyMessage reply = command("read_task_mail", 124, "{\"id_sys_sender_box\":" + box + "}");
		assertTrue(reply.toJson(), reply.isSuccess());
		assertEquals("Utworzono zadań: 1", message(reply));
		List<DestinyMap> tasks = rowsWith("task", "name", "Awaria drukarki");
		assertEquals(tasks.toString(), 1, tasks.size());
		DestinyMap task = tasks.get(0);
		assertEquals("Awaria drukarki", task.getPrimitiveAsString("name"));
		assertTrue(task.toString(), task.getPrimitiveAsString("description").startsWith("Drukarka w biurze nie drukuje."));
		assertEquals(1, selectRows("sys_message_log", "id_sys_sender_box = " + box).size());

		// A second run on the same inbox creates no task, so a mail already read is not turned
		// into a task again.
		assertEquals("Utworzono zadań: 0", message(command("read_task_mail", 124, "{\"id_sys_sender_box\":" + box + "}")));

		// odczyt zamyka polaczenie IMAPS: GreenMail obsluguje kazde w watku "<serwer><-<klient>", ktory konczy sie z nim
		String connection = mailServer.getImaps().getName() + "<-";
		// Polls every 50 ms for up to 2 s, about 40 checks, and fails if such a thread is still
		// alive.
		long until = System.currentTimeMillis() + 2000;
		while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith(connection))) {
			assertTrue("polaczenie IMAPS wciaz otwarte", System.currentTimeMillis() < until);
			Thread.sleep(50);
		}
	}

	@Test(timeout = 60000)
	public void readTaskMailReadsEveryMailOfTheInbox() throws Exception {
		GreenMailUser user = mailServer.setUser("poczta@localhost", "poczta", "poczta-secret");
		// Four mails of different shapes: one without From, one whose whole body is a PDF, a
		// nested multipart with text, HTML and an attachment, and a plain text mail.
		user.deliver(GreenMailUtil.newMimeMessage("Message-ID: <bez-nadawcy@localhost>\r\nSubject: Bez nadawcy\r\n\r\nKto to wyslal?\r\n"));
		user.deliver(GreenMailUtil.newMimeMessage("Message-ID: <skan@localhost>\r\nFrom: klient@localhost\r\nSubject: Skan\r\n"
				+ "Content-Type: application/pdf\r\nContent-Transfer-Encoding: base64\r\n\r\nJVBERi0xLjQ=\r\n"));
		user.deliver(GreenMailUtil.newMimeMessage("Message-ID: <faktura@localhost>\r\nFrom: klient@localhost\r\nSubject: Faktura\r\n"
				+ "Content-Type: multipart/mixed; boundary=a\r\n\r\n--a\r\nContent-Type: multipart/alternative; boundary=b\r\n\r\n"
				+ "--b\r\nContent-Type: text/plain\r\n\r\nFaktura w zalaczeniu.\r\n--b\r\nContent-Type: text/html\r\n\r\n<p>Faktura w zalaczeniu.</p>\r\n--b--\r\n"
				+ "--a\r\nContent-Type: application/pdf\r\nContent-Disposition: attachment; filename=fv.pdf\r\n\r\n%PDF\r\n--a--\r\n"));
		user.deliver(GreenMailUtil.createTextEmail("poczta@localhost", "klient@localhost", "Ostatni", "Ostatni list.", mailServer.getSmtp().getServerSetup()));
		long box = insert("sys_sender_box", "\"name\":\"Poczta\",\"id_sys_const_list-message_box_type\":" + MAIL_BOX
				+ ",\"in_host\":\"" + IMAPS_HOST + "\",\"in_port\":993,\"user\":\"poczta\",\"password\":\"poczta-secret\"");

		// All four mails must become tasks, and none may be skipped for its shape.
		assertEquals("Utworzono zadań: 4", message(command("read_task_mail", 124, "{\"id_sys_sender_box\":" + box + "}")));
		// For the nested mail only the text/plain alternative becomes the description; the HTML
		// and the PDF are left out.
		assertEquals("Faktura w zalaczeniu.", rowsWith("task", "name", "Faktura").get(0).getPrimitiveAsString("description"));
	}
}
