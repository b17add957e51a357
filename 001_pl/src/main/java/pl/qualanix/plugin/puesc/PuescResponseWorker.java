/*
 * Background thread that polls an external database for one company's unread inbound PUESC
 * documents and hands each to AcceptPuescResponse.process. The constructor resolves the company's
 * user context. run opens an executor for the external source on top of that context's executor.
 * Then, every 15 seconds, it selects rows, processes them one by one, marks each read and commits
 * both sides, rolling back on failure. The loop and every processing call share the one context.
 */
package pl.qualanix.plugin.puesc;

import java.io.IOException;
import java.util.List;

import pl.qualanix.base.webservice.methods.DestinyWebMethodContext;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceProviderFactory;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.plugin.puesc.webservice.AcceptPuescResponse;

public class PuescResponseWorker extends Thread {
    /**
     * Company context whose data provider supplies the main executor. It is assigned only in the
     * constructor.
     */
    private DestinyUserContext context;

    public PuescResponseWorker(String companyId) {
        try {
            DestinyLoggerFactory.getNamedLogger("_destiny_puesc").info(String.format("Inicjalizacja przetwarzania PUESC dla firmy %s", companyId));
            // If the lookup throws, the error is only printed and context is left unassigned.
            this.context = DestinyWebMethodContext.forCompany(new DestinyPrimitive(companyId)).getContext();
        } catch (Exception e) {
            System.out.println("Błąd podczas innicjalizacji workera PUESC");
        }
    }

    public void run() {
        try {
            // Delay before the first poll. An interrupt is printed and ignored; it does not stop
            // the thread.
            sleep(10000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        DestinyExecutor externalSourceExecutor = null;

        try {
            // Opens the external source with this fixed id through the context's executor. On
            // DestinyGlobalException the executor stays null and run ends without polling.
            externalSourceExecutor = new ExternalSourceProviderFactory().getExternalSourceExecutor(8589934595L, context.getDataProvider().getExecutor());
        } catch (DestinyGlobalException e) {
            e.printStackTrace();
            System.out.println("Błąd podczas inicjalizacji polaczenia do zewn zrodla danych");
        }
        if (externalSourceExecutor != null) {
            // The loop has no exit, so the thread keeps polling for as long as the process runs.
            while (true) {
                try {
                    DestinyDBExtStatement statement = new DestinyDBExtStatement(externalSourceExecutor);
                    // Picks inbound rows not yet read (status 0 or null), keyed by id. encode(...,
                    // 'escape') turns the stored bytes into text for the XML string.
                    List<DestinyMap> documentsToProcess = statement.executeSelectSQL("SELECT id, externalsys_id, puesc_sysref,  encode(document_xml,'escape') as document_xml FROM puesc_documents WHERE (destiny_read_status = 0 or destiny_read_status is null)  and document_inout_type = 'IN'", "id").valuesAsListOfMaps();
                    if (documentsToProcess.size() > 0) {
                        DestinyLoggerFactory.getNamedLogger("_destiny_puesc").info(String.format("Znaleziono %s danych do przetworzenia z PUESC", documentsToProcess.size()));
                    }
                    for (DestinyMap documentToProcess : documentsToProcess) {
                        try {
                            DestinyLoggerFactory.getNamedLogger("_destiny_puesc").info(String.format("Przetwarzanie dokumentu %s", documentToProcess.getPrimitive("document_xml")));
                            // The document is processed before it is marked read. If processing
                            // throws, both sides roll back, the remaining documents of the batch
                            // are still processed and the document is picked up again on the
                            // next poll.
                            processDocument(context, documentToProcess);

                            // The id is written as an unquoted SQL literal. Setting status 1 keeps
                            // the row out of later polls.
                            statement.executeUpdateSQL("UPDATE puesc_documents SET destiny_read_status = 1 where id = " + documentToProcess.getPrimitive("id").setSqlNoQuotes(true).getAsSqlString());

                            // Commits the company side first and the external side second, and
                            // only after processing and the flag update have both succeeded.
                            context.getDataProvider().getExecutor().commitTransaction();
                            externalSourceExecutor.commitTransaction();
                        } catch (Exception e) {
                            DestinyLoggerFactory.getNamedLogger("_destiny_puesc").error("Błąd podczas przetwarzania dokumentu z PUESC", e);
                            context.getDataProvider().getExecutor().rollbackTransaction();
                            externalSourceExecutor.rollbackTransaction();
                        }
                    }

                    // Ends this poll's external transaction, including when the select found no
                    // rows.
                    externalSourceExecutor.commitTransaction();
                } catch (Exception e) {
                    DestinyLoggerFactory.getNamedLogger("_destiny_puesc").error("Błąd podczas przetwarzania dokumentu z PUESC", e);
                    context.getDataProvider().getExecutor().rollbackTransaction();

                    if (externalSourceExecutor != null) {
                        externalSourceExecutor.rollbackTransaction();
                    }
                }
                try {
                    // Poll interval. A document that keeps failing is retried every 15 seconds.
                    sleep(15000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Passes the XML text and the externalsys_id value to the same class whose instance serves the
     * accept_puesc_response web method.
     */
    private void processDocument(DestinyUserContext context, DestinyMap documentToProcess) throws IOException, DestinyGlobalException {
        AcceptPuescResponse.process(documentToProcess.getPrimitive("document_xml").asString(), documentToProcess.getPrimitive("externalsys_id"), context);
    }
}
