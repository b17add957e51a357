/*
 * Parses a hand-written SENT_416 in its schema namespace with XSCompiler and checks that both the
 * locator number and an empty LastGPSPosition element are read.
 */
package pl.gov.mf.sent._2017._12._08.sent_416;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import lanretia.XSCompiler;

/**
 * Reads a SENT_416 that carries the last GPS position, with every element named as in the schema.
 */
public class SENT416Test {

    @Test
    public void lastGpsPositionIsRead() {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<SENT_416 xmlns=\"http://www.mf.gov.pl/SENT/2017/12/08/SENT_416.xsd\">"
            + "<SentNumber>SENT20260305000001</SentNumber>"
            + "<SentCreationDate>2026-03-05T08:00:00</SentCreationDate>"
            + "<SentStatus>REGISTERED</SentStatus>"
            + "<GoodsName>Olej napędowy</GoodsName>"
            + "<GeoLocatorNumber>ZSL123456</GeoLocatorNumber>"
            + "<LastGPSPosition/>"
            + "</SENT_416>";

        SENT416 parsed = new XSCompiler().GenerateFromXS(xml, SENT416.class);

        assertEquals("ZSL123456", parsed.getGeoLocatorNumber());
        // An empty LastGPSPosition element still has to produce an object rather than null.
        assertNotNull(parsed.getLastGPSPosition());
    }
}
