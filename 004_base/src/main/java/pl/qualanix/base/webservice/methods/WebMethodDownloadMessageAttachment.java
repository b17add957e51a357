/*
 * Serves the single attachment of a message log to a caller who holds a link. The link carries an
 * encrypted company id and message-log id, a confirm hash and a password. It switches to the
 * company's context, checks the hash and password against the log, and returns the file as raw
 * bytes or as Base64 in a map. On the first download it records the confirmation time and source.
 * The result starts as an error and is cleared only on full success, so every other path returns
 * an error.
 */
package pl.qualanix.base.webservice.methods;

import java.util.Base64;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileresources.FileResourceUtil;
import pl.qualanix.lib.message.SysMessageLog;
import pl.qualanix.lib.option.definitions.SysFileResource;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.utils.crypto.DestinyXorEncryption;
import pl.qualanix.lib.utils.text.StringUtils;


public class WebMethodDownloadMessageAttachment extends DestinyWebMethod
{
    @Override
    public DestinyWebServiceResult run(final DestinyMap params, final DestinyWebMethodContext webMethodContext) throws DestinyGlobalException
    {
        // The same platform key decrypts all three XOR-encoded ids below.
        String urlEncryptionKey = DestinyPlatformManager.getInstance().prop().urlEncryptionKey();

        final DestinyWebServiceResult result = new DestinyWebServiceResult();
        result.setError(true);
        
        // Unboxed at the format choice below, so a missing flag has to yield a non-null Boolean
        // there.
        final Boolean fileAsBase64 = params.getPrimitive("file_as_base64").asBoolean();

        final String companyId = DestinyXorEncryption.decode(StringUtils.decodeFromBase64UrlEncode(params.getPrimitive("c").asString()), urlEncryptionKey);
        final String messageLogId = DestinyXorEncryption.decode(StringUtils.decodeFromBase64UrlEncode(params.getPrimitive("i").asString()), urlEncryptionKey);
        final String sysFileResourceId = DestinyXorEncryption.decode(StringUtils.decodeFromBase64UrlEncode(params.getPrimitive("f").asString()), urlEncryptionKey);
        // The hash and password are only Base64-URL decoded, not XOR-decoded like the ids.
        final String confirmHash = StringUtils.decodeFromBase64UrlEncode(params.getPrimitive("h").asString());
        final String confirmPassword = StringUtils.decodeFromBase64UrlEncode(params.getPrimitive("p").asString()).trim();
        final DestinyPrimitive userInfo = params.getPrimitive("user");

        try
        {
            // Must run before any record is read so that the executor below targets the decoded
            // company's database.
            webMethodContext.createNewContext(new DestinyPrimitive(companyId));
            
            final SysMessageLog messageLog = new SysMessageLog(null, webMethodContext.getExecutor());

            messageLog.get(new DestinyPrimitive(messageLogId));

            // All four checks must pass: the log exists, both hash and trimmed password match, and
            // the decoded "f" value is empty. Otherwise nothing is returned but the transaction is
            // still committed.
            if (messageLog.exists() && messageLog.confirmHash().equals(confirmHash) && messageLog.confirmHashPass().asString().trim().equals(confirmPassword) &&
                    "".equals(sysFileResourceId))
            {
                final SysFileResource fileResource = new SysFileResource(null, webMethodContext.getExecutor());
                // Attachments are found through their id_sys_message_log link, not through the "f"
                // parameter.
                final List<SysFileResource> filesList = fileResource.get("id_sys_message_log", messageLog.id());

                if (filesList.size() > 0)
                {
                    final FileResourceUtil fileResourceUtil = DestinyPlatformManager.getInstance().getUtility().getFileResourceUtil(companyId);
                    byte[] resourceAsBytes;

                    // Only a log with exactly one attachment is served; with two or more the
                    // result stays an error.
                    if (filesList.size() == 1)
                    {
                        final SysFileResource sysFileResource = filesList.get(0);

                        resourceAsBytes = fileResourceUtil.getResourceAsBytes(webMethodContext.getManager(), sysFileResource, webMethodContext.getExecutor());
                        
                        String filename = sysFileResource.filename().asString();
                        // The character class replaces backslash, comma, slash, colon, asterisk,
                        // question mark, double quote, angle brackets and pipe, so "a:b,c.pdf"
                        // becomes "a_b_c.pdf".
                        filename = filename.replaceAll("[\\,/,:,*,?,\",<,>,|]", "_");
                        filename = filename.replaceAll(" ", "_");
    
                        if(fileAsBase64)
                        {
                            DestinyMap resultData = new DestinyMap();
                            resultData.setStringParam("filename", filename);
                            // MIME Base64 wraps lines, so the string carries line breaks every 76
                            // characters.
                            resultData.setParam("file", new DestinyPrimitive(Base64.getMimeEncoder().encodeToString(resourceAsBytes)));
                            result.setResultData(resultData);
                        }
                        else
                            result.setBytes(resourceAsBytes, filename);
    
                        // Only the first download sets the confirmation; later downloads leave the
                        // stored time and source as they are.
                        if(!messageLog.confirmDatetime().hasValue())
                        {
                            messageLog.setConfirmDatetime(new DestinyPrimitive(DateTime.now()));
                            messageLog.setConfirmSourceInfo(userInfo);
    
                            messageLog.update(webMethodContext.getContext());
                        }
    
                        result.setError(false);
                    }
                }
            }

            // Commits on every path that did not throw, including failed checks.
            webMethodContext.getExecutor().commitTransaction();
        }
        catch (final Exception e)
        {
            // Any exception is swallowed here, and the caller gets the error result built at the
            // start.
            webMethodContext.getExecutor().rollbackTransaction();
        }
        finally
        {
            // Closes the company connection opened by createNewContext on every path.
            webMethodContext.getExecutor().closeConnection();
        }
        
        return result;
    }
    
    /**
     * Decodes hard-coded c, i and h values the same way run does, using a literal key, and prints
     * them. run never calls it.
     */
    public static void main(String args[]) {
        String urlEncryptionKey = "URL_ENCRYPTION_KEY";

        String c = "RVhGZVIxdFZTUT09", i = "RjNOWFFsOVZTSFZXVkJNYUYzTmRRUT09", h = "IStDK1ZFQUs4aExWPSFMZlhW";
        
        final String companyId = DestinyXorEncryption.decode(StringUtils.decodeFromBase64UrlEncode(c), urlEncryptionKey);
        final String messageLogId = DestinyXorEncryption.decode(StringUtils.decodeFromBase64UrlEncode(i), urlEncryptionKey);
        final String confirmHash = StringUtils.decodeFromBase64UrlEncode(h);
        
        System.out.println("C: " + companyId);
        System.out.println("I: " + messageLogId);
        System.out.println("H: " + confirmHash);
    }
}
