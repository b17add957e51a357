/*
 * Handles a two-step password reset as a web method. A request with id (the company) and user but
 * no hid looks the user up, stores a freshly generated reset hash on the user record and mails a
 * link carrying that hash, the Base64-encoded company id and the login. A later request with hid
 * decodes the id and compares hid with the stored hash. On a match it sets a random password, sets
 * the hash to 0 and mails the new password. Each run opens a new context for the company, commits
 * after the chosen branch finishes and closes the connection in a finally block.
 */
package pl.qualanix.base.webservice.methods;

import java.util.Base64;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.mail.Mail;
import pl.qualanix.lib.mail.Mailing;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.utils.checksum.ChecksumUtils;
import pl.qualanix.lib.utils.text.StringUtils;


/**
 * Subclasses can override the protected mail, text and link builders to change how reset messages
 * are built and sent.
 */
public class WebMethodPassResetRequest extends DestinyWebMethod
{

	@Override
	public DestinyWebServiceResult run(final DestinyMap params, final DestinyWebMethodContext webMethodContext) throws DestinyGlobalException
	{
		// Without both id and user the method returns null rather than a result.
		if(params.hasParameter("id") && params.hasParameter("user"))
		{
			// The -1 remains as the company id when a hid request's id is not valid Base64,
			// because the decode error is caught and ignored.
			DestinyPrimitive companyId = new DestinyPrimitive(-1);
			if(params.hasParameter("hid"))
			{
				// links from the reset e-mail carry the company id Base64-encoded
				try
				{
					companyId = new DestinyPrimitive(new String(Base64.getMimeDecoder().decode(params.getPrimitiveAsString("id"))));
				}
				catch(final IllegalArgumentException e)
				{
				}
			}
			else
			{
				companyId = params.getPrimitive("id");
			}
			final DestinyPrimitive login = params.getPrimitive("user");
			// The context must exist before getExecutor is used below; the lookup, the saves and
			// the commit all run on its executor.
			webMethodContext.createNewContext(companyId);
			DestinyWebServiceResult webServiceResult = new DestinyWebServiceResult();
			try
			{
				final DestinyPrimitive userId = SysUser.getUserId(companyId, login);
				final SysUser user = new SysUser(null, webMethodContext.getExecutor());
				final List<SysUser> result = user.get("user_id", userId);
				if(result.size() > 0)
				{
					if(params.hasParameter("hid"))
					{
						// A match needs a stored value that is not "0". Because
						// generateNewPassword writes 0 after use, each link works only once, and a
						// newer request overwrites the hash so older links fail.
						if(result.get(0).passResetId().hasValue() && !"0".equals(result.get(0).passResetId().asString())
							&& result.get(0).passResetId().asString().equals(params.getPrimitiveAsString("hid")))
						{
							webServiceResult = generateNewPassword(webMethodContext, result.get(0));
						}
						else
						{
							webServiceResult = sendError(params, result.get(0));
						}
					}
					else
					{
						webServiceResult = generatePasswordResetHash(params, webMethodContext, result.get(0), login, companyId);
					}
				}
				else
				{
					webServiceResult.setMessage("Nie znaleziono użytkownika o podanej nazwie.");
				}
				// The commit runs only when nothing above threw; the finally block closes the
				// connection either way.
				webMethodContext.getExecutor().commitTransaction();
			}
			finally
			{
				if(webMethodContext.getExecutor() != null)
				{
					webMethodContext.getExecutor().closeConnection();
				}
			}
			return webServiceResult;
		}
		return null;
	}

	private DestinyWebServiceResult sendError(final DestinyMap params, final SysUser sysUser)
	{
		final DestinyWebServiceResult result = new DestinyWebServiceResult();
		final String message = "Podany link wygasł. Aby ponownie zresetować hasło użyj mechanizmu przypomnienia hasła.";
		result.setError(true).setMessage(message);
		return result;
	}

	private DestinyWebServiceResult generatePasswordResetHash(final DestinyMap params, final DestinyWebMethodContext webMethodContext, final SysUser sysUser, final DestinyPrimitive login, final DestinyPrimitive companyId)
		throws DestinyGlobalException {
		final ChecksumUtils checksumUtils = new ChecksumUtils();
		// The hash input mixes the current time, login, company id and 130 random bits written in
		// base 32, so two requests for the same user yield different values.
		final String passResetId = checksumUtils.getChecksum(DateTime.now().toString() + login.toString() + companyId.toString()
			+ new BigInteger(130, new SecureRandom()).toString(32), 1);
		sysUser.setPassResetId(new DestinyPrimitive(passResetId));
		// The hash is saved before the e-mail check, so it is stored even when the user has no
		// address and no link is sent.
		sysUser.save(webMethodContext.getContext());
		final DestinyWebServiceResult result = new DestinyWebServiceResult();
		if(sysUser.email().hasValue())
		{
			final String link = getLink(webMethodContext, passResetId, params);
			final String content = getPassResetText(link);
			sendMail(sysUser, content);
			result.setMessage("Sprawdź swoją skrzynkę pocztową w celu potwierdzenia zresetowania hasła.");
		}
		else
		{
			result.setMessage("Wybrany użytkownik nie posiada przypisanego adresu e-mail, tym samym nie jest możliwe zresetowanie hasła."
				+ "Skontaktuj się z pomocą techniczną.");
		}
		return result;
	}

	protected void sendMail(final SysUser sysUser, final String content) throws DestinyGlobalException
	{
		final Mailing mailing = new Mailing();
		final Mail mail = new Mail(sysUser.email().asString(), sysUser.first_name().asString() + " " + sysUser.last_name().asString(), "tech@examplesoft.example", "Resetowanie hasła", "Wsparcie ExampleSoft - odzyskiwanie hasła",
			content);
		mailing.sendMail(mailing.createTechMailConfig(), mail);
	}

	protected String getPassResetText(final String link)
	{
		return "Otrzymaliśmy żądanie zresetowania hasła dla tego konta użytkownika. <br> "
			+ "Kliknij ten link, by zresetować hasło: <br>\n<a href=\"" + link + "\">" + link + "</a><br>\n" + "Jeśli nie chcesz już wprowadzać powyższej zmiany "
			+ "lub nie złożyłeś wspomnianego żądania, zignoruj ten e-mail.\n";
	}

	protected String getLink(final DestinyWebMethodContext webMethodContext, final String passResetId, final DestinyMap params)
	{
		// The host is taken from the request's Host header. The id is Base64-encoded here to match
		// the decoding in run, while user is appended as given.
		return "https://" + webMethodContext.getRequest().headers().get("host") + "/public/password_reset?hid=" + passResetId
			+ "&id=" + Base64.getEncoder().encodeToString(params.getPrimitiveAsString("id").getBytes()) + "&user=" + params.getPrimitiveAsString("user");
	}

	private DestinyWebServiceResult generateNewPassword(final DestinyWebMethodContext webMethodContext, final SysUser sysUser)
		throws DestinyGlobalException{
		final String newPassword = StringUtils.generatePasswordString(10);
		sysUser.setPassword(newPassword);
		// Writing 0 invalidates the link that was just used, per the "0" check in run.
		sysUser.setPassResetId(new DestinyPrimitive(0));
		sysUser.save(webMethodContext.getContext());
		final DestinyWebServiceResult result = new DestinyWebServiceResult();
		// Without an e-mail address the password still changes, but the result carries no message.
		if(sysUser.email().hasValue())
		{
			final String content = getNewPasswordText(newPassword);
			sendMail(sysUser, content);
			result.setMessage("Twoje hasło zostało zresetowane, sprawdź swoją skrzynkę pocztową.");
		}
		return result;
	}

	protected String getNewPasswordText(final String newPassword)
	{
		return "Twoje nowe hasło zostało wygenerowane. \nTwoje nowe hasło to:<b> " + newPassword + "</b><br>\n" + "Pamiętaj o zmianie hasła po zalogowaniu do programu.\n";
	}

}
