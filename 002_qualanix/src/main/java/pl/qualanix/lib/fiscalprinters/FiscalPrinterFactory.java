/*
 * Maps a protocol id from SysConstFiscalPrinterProtocol to a new printer instance: POSNET and
 * NOVITUS_XML each get their own class, and any other value returns null, so callers must check
 * the result.
 */
package pl.qualanix.lib.fiscalprinters;

import pl.qualanix.lib.fiscalprinters.novitusxml.NovitusXmlFiscalPrinter;
import pl.qualanix.lib.fiscalprinters.posnet.PosnetFiscalPrinter;

public class FiscalPrinterFactory {
    private FiscalPrinterFactory(){}

    public static FiscalPrinter createInstance(long protocol){
        if(protocol==SysConstFiscalPrinterProtocol.POSNET.longValue())
            return new PosnetFiscalPrinter();

        if(protocol==SysConstFiscalPrinterProtocol.NOVITUS_XML.longValue())
            return new NovitusXmlFiscalPrinter();

        return null;
    }
}
