/*
 * Manual harness whose test method reads a statement file in the parser's own encoding, runs the
 * parser, prints the stack trace of a parse failure and discards the parsed result.
 */
package pl.qualanix.business.common.banktransfer.mt940;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import pl.qualanix.business.common.banktransfer.mt940.parsers.Mt940Parser;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class Mt940 {

    public static void main(String[] args) throws IOException {
    }

    private static void test(Mt940Parser parser, String filename) throws IOException {

        String result = Files.toString(new File(filename), Charset.forName(parser.getEncoding()));

        try {
            parser.parse(result);
        } catch (DestinyGlobalException e) {
            e.printStackTrace();
        }
    }
}
