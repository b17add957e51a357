/*
 * Checks the link parameter round trip: DestinyXorEncryption encoding under a key, then Base64 URL
 * text, and back.
 */
package pl.qualanix.lib.utils.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import pl.qualanix.lib.utils.text.StringUtils;

/**
 * The path of a download link parameter: MessageAttachment encodes, the web method decodes.
 */
public class DestinyXorEncryptionTest {

    @Test
    public void roundTripThroughBase64Url() {
        String key = "k3y";
        String id = "1010910123456";

        // The encoded bytes are turned into URL-safe Base64, the form carried in a link.
        String urlParam = StringUtils.encodeToBase64Url(DestinyXorEncryption.encode(id, key));

        // With only the Base64 layer undone, the id must still not appear as plain text.
        assertFalse(StringUtils.decodeFromBase64UrlEncode(urlParam).contains(id));
        assertEquals(id, DestinyXorEncryption.decode(StringUtils.decodeFromBase64UrlEncode(urlParam), key));
        // A different key must not give the id back.
        assertNotEquals(id, DestinyXorEncryption.decode(StringUtils.decodeFromBase64UrlEncode(urlParam), "other"));
    }
}
