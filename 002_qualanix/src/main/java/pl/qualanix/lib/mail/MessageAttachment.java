/*
 * Wraps a file resource for a message and builds attachment download links. getAttachmentUrl
 * requires a non-empty URL encryption key and a configured base address, and throws otherwise. It
 * then appends query parameters for the company id, the message log id and, if present, the file
 * id, each XOR-encoded with the key and then Base64-URL encoded. The message log's confirm hash is
 * appended last. generateAttachmentsDownloadHash makes a hash from the current time and a random
 * UUID.
 */
package pl.qualanix.lib.mail;

import java.util.UUID;

import org.joda.time.DateTime;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.message.SysMessageLog;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.SysFileResource;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.checksum.ChecksumUtils;
import pl.qualanix.lib.utils.crypto.DestinyXorEncryption;
import pl.qualanix.lib.utils.text.StringUtils;

public class MessageAttachment {
    public SysFileResource fileResource;
    public MessageAttachment(SysFileResource fileResource) {
        this.fileResource = fileResource;
    }

    public static String getAttachmentUrl(DestinyUserContext context, SysMessageLog messageLog, SysFileResource fileResource) throws DestinyGlobalException {
        String urlEncryptionKey = DestinyPlatformManager.getInstance().prop().urlEncryptionKey();
        if ("".equals(urlEncryptionKey)) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Brak skonfigurowanego klucza szyfrowania URL"));
        }

        String hostname = SysConfig.getParam(context.getDataProvider().getExecutor(), 21L).value().asString();
        if ("".equals(hostname)) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Brak skonfigurowanego adresu URL dla przesyłanych dokumentów"));
        }

        // A missing '?' is added so the parameters can follow. For example, a base of "host/dl"
        // becomes "host/dl?c=...".
        if (!hostname.endsWith("?")) {
            hostname += "?";
        }

        hostname += "c=" + StringUtils.encodeToBase64Url(DestinyXorEncryption.encode(context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString(), urlEncryptionKey)) + "&";
        hostname += "i=" + StringUtils.encodeToBase64Url(DestinyXorEncryption.encode(messageLog.id().asString(), urlEncryptionKey)) + "&";

        // The f parameter appears only for an existing file resource. Otherwise the link points at
        // the message log without a file.
        if (fileResource != null && fileResource.exists()) {
            hostname += "f=" + StringUtils.encodeToBase64Url(DestinyXorEncryption.encode(fileResource.id().asString(), urlEncryptionKey)) + "&";
        }

        // The confirm hash is only Base64-URL encoded, not XOR-encoded, and is always the last
        // parameter, with no trailing '&'.
        hostname += "h=" + StringUtils.encodeToBase64Url(messageLog.confirmHash().asString());
        return hostname;
    }

    /**
     * Hashes the current time string concatenated with a fresh UUID, so two calls within the same
     * instant still differ.
     */
    public static String generateAttachmentsDownloadHash() {
        ChecksumUtils checksumUtils = new ChecksumUtils();
        // random part keeps the hash from being guessable from the time alone
        return checksumUtils.getChecksumFullLength(DateTime.now().toString() + UUID.randomUUID().toString(), 0);
    }
}
