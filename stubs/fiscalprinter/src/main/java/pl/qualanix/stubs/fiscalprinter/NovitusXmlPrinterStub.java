/*
 * Stand-in for a Novitus fiscal printer (XML protocol) reached over TCP/IP, a device not present
 * here: only the packets the program's Novitus XML driver sends.
 */
package pl.qualanix.stubs.fiscalprinter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.nio.charset.Charset;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Every packet is &lt;pakiet&gt;...&lt;/pakiet&gt; in windows-1250. Served elements: enq_pl
 * (answered with fiskalna, ostatni_rozkaz_ok, tryb_transakcji, ostatnia_transakcja_ok as tak/nie),
 * dle_pl (online, brak_papieru, blad_urzadzenia), blad akcja=ustaw (error mode) and
 * akcja=odczytaj (answered with wartosc = last error code), paragon akcja=poczatek / zamknij
 * (kwota = total) / anuluj, and pozycja (nazwa, ilosc, jednostka, stawka, cena, kwota, with an
 * optional rabat wartosc="N%" or amount).
 */
public class NovitusXmlPrinterStub extends FiscalPrinterStub {

    private static final Charset CP1250 = Charset.forName("windows-1250");

    public NovitusXmlPrinterStub(File journal) {
        super(journal);
    }

    @Override
    protected void serve(InputStream in, OutputStream out) throws IOException {
        StringBuilder buffer = new StringBuilder();
        byte[] chunk = new byte[4096];
        int read;
        while ((read = in.read(chunk)) != -1) {
            buffer.append(new String(chunk, 0, read, CP1250));
            int end;
            while ((end = buffer.indexOf("</pakiet>")) >= 0) {
                int start = buffer.indexOf("<pakiet>");
                String packet = buffer.substring(Math.max(start, 0), end + "</pakiet>".length());
                buffer.delete(0, end + "</pakiet>".length());
                String reply = packet(packet);
                if (reply != null) {
                    out.write(("<pakiet>" + reply + "</pakiet>").getBytes(CP1250));
                    out.flush();
                }
            }
        }
    }

    private String packet(String packet) throws IOException {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(packet))).getDocumentElement();
        } catch (Exception e) {
            fail(ERR_FRAME);
            return null;
        }
        StringBuilder reply = new StringBuilder();
        for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                String answer = element((Element) node);
                if (answer != null) {
                    reply.append(answer);
                }
            }
        }
        return reply.length() == 0 ? null : reply.toString();
    }

    private String element(Element element) throws IOException {
        String action = element.getAttribute("akcja");
        switch (element.getTagName()) {
            case "enq_pl":
                synchronized (this) {
                    return "<enq_pl fiskalna=\"tak\" ostatni_rozkaz_ok=\"" + yesNo(lastCommandOk) + "\" tryb_transakcji=\""
                            + yesNo(duringTransaction) + "\" ostatnia_transakcja_ok=\"" + yesNo(lastTransactionOk) + "\"/>";
                }
            case "dle_pl":
                return "<dle_pl online=\"tak\" brak_papieru=\"nie\" blad_urzadzenia=\"nie\"/>";
            case "blad":
                if ("odczytaj".equals(action)) {
                    synchronized (this) {
                        return "<blad akcja=\"odczytaj\" wartosc=\"" + lastError + "\"></blad>";
                    }
                }
                if ("ustaw".equals(action)) {
                    synchronized (this) {
                        errorMode = Integer.parseInt(element.getAttribute("wartosc"));
                    }
                    ok();
                    return null;
                }
                fail(ERR_UNKNOWN_COMMAND);
                return null;
            case "paragon":
                if ("poczatek".equals(action)) {
                    openReceipt();
                } else if ("zamknij".equals(action)) {
                    closeReceipt(decimal(element.getAttribute("kwota")),
                            "kasa " + element.getAttribute("numer_kasy") + " kasjer " + element.getAttribute("kasjer"));
                } else if ("anuluj".equals(action)) {
                    cancelReceipt();
                } else {
                    fail(ERR_UNKNOWN_COMMAND);
                }
                return null;
            case "pozycja":
                line(element);
                return null;
            default:
                fail(ERR_UNKNOWN_COMMAND);
                return null;
        }
    }

    private void line(Element item) {
        BigDecimal quantity = decimal(item.getAttribute("ilosc"));
        BigDecimal price = decimal(item.getAttribute("cena"));
        BigDecimal gross = decimal(item.getAttribute("kwota"));
        BigDecimal discount = BigDecimal.ZERO;
        boolean percent = false;
        Node rabat = item.getElementsByTagName("rabat").item(0);
        if (rabat != null) {
            String value = ((Element) rabat).getAttribute("wartosc").trim();
            percent = value.endsWith("%");
            discount = decimal(percent ? value.substring(0, value.length() - 1) : value);
        }
        if (quantity == null || price == null || gross == null || discount == null) {
            fail(ERR_LINE);
            return;
        }
        addLine(item.getAttribute("nazwa"), quantity, item.getAttribute("jednostka"), item.getAttribute("stawka"),
                price, gross, discount, percent, false);
    }

    private static String yesNo(boolean value) {
        return value ? "tak" : "nie";
    }
}
