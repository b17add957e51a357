/*
 * Defines the codes for how a position is printed and two static helpers. One helper turns a text
 * key into one of those codes. The other tests whether a code means some output is produced.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstPrintWay extends SysConstItem {
	
	public final static long NO_PRINT = 478l;	
	public final static long TO_PRINTER = 479l;
	public final static long TO_PDF = 480l;
	public final static long TO_EMAIL = 481l;

	private static final String printerStr = "printer";
	private static final String pdfStr = "pdf";
	private static final String email = "email";
	
	public SysConstPrintWay(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	/**
	 * True for the printer, PDF and email codes; NO_PRINT or any other code, such as 0, gives
	 * false.
	 */
	public static boolean positionIsPrinted(long printWay)  {
		return printWay == TO_PRINTER || printWay == TO_PDF || printWay == TO_EMAIL;
	}

    /**
     * Matches printer, pdf and email exactly and case-sensitively, so "PDF" yields NO_PRINT, as
     * does any unknown text; a null argument throws NullPointerException because equals is called
     * on it.
     */
    public static long getLongPrintWayFromString(String printWay) {
        if (printWay.equals(printerStr)) {
            return TO_PRINTER;
        } else if (printWay.equals(pdfStr)) {
            return TO_PDF;
        } else if (printWay.equals(email)) {
            return TO_EMAIL;
        } else {
            return NO_PRINT;
        }
    }
}
