/*
 * Fiscalises sale documents on a fiscal printer in two roles that talk to each other over a
 * socket. On the client side, handleThinConnector sends a series of messages back to the server,
 * each tagged with "_thin_connector_operation_type". On the server side, execute reads that tag
 * and dispatches to getFiscalPrinter, verifyDocuments or setFiscalStatus. The required order is:
 * load the printer definition, verify the documents and build their receipts, then for each
 * document mark fiscalisation as started, print it locally, and record success or error.
 * Validation and connection messages collect in the shared answer field through addMessage.
 */
package pl.qualanix.business.common.documents;

import java.io.IOException;
import java.util.List;

import org.joda.time.DateTime;
import org.slf4j.Logger;

import pl.qualanix.business.common.options.FiscalPrinters;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.business.common.sysconst.SysConstFiscalStatus;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.DiscountType;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.RowCommandObject;
import pl.qualanix.lib.command.handlers.AbstractThinConnectorCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fiscalprinters.FiscalPrinter;
import pl.qualanix.lib.fiscalprinters.FiscalPrinterFactory;
import pl.qualanix.lib.fiscalprinters.datastructures.Receipt;
import pl.qualanix.lib.fiscalprinters.datastructures.ReceiptItem;
import pl.qualanix.lib.fiscalprinters.exceptions.DriverIoException;
import pl.qualanix.lib.fiscalprinters.exceptions.OrderException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.utils.DestinyMessageUtils;
import pl.qualanix.lib.sockets.BaseSocket;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

/**
 * Command handler whose instance state, the answer text, grows with every message added during its
 * lifetime.
 */
public class CommandMakeFiscal extends AbstractThinConnectorCommandHandler {

    /**
     * Collects every message passed to addMessage, each followed by a blank-line separator.
     * Nothing in this class clears it, so later calls on the same instance see earlier text.
     */
    String answer = "";
    Logger fiscalLogger;

    public CommandMakeFiscal() {
        this.fiscalLogger = DestinyLoggerFactory.getPlatformLogger();
    }

    /**
     * Server-side dispatcher keyed on the operation type placed in the message by
     * handleThinConnector. A request without that parameter is handled entirely by
     * CommandMakeFiscalOld. An unrecognised type returns null rather than a response.
     */
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

        if (commandRequest.optionData.getOptionData().hasParameter("_thin_connector_operation_type")) {
            DestinyPrimitive operationType = commandRequest.optionData.getOptionData().getPrimitive("_thin_connector_operation_type");
            if ("get_fiscal_printer".equals(operationType.asString())) {
                return getFiscalPrinter(commandRequest, commandObject);
            } else if ("verify_docs".equals(operationType.asString())) {
                return verifyDocuments(commandRequest, commandObject);
            } else if ("set_fiscal_status".equals(operationType.asString())) {
                return setFiscalStatus(commandRequest, commandObject);
            } else {
                return null;
            }
        } else {
            CommandMakeFiscalOld commandMakeFiscalOld = new CommandMakeFiscalOld();
            return commandMakeFiscalOld.execute(commandRequest, commandObject);
        }
    }

    private HandlerResponse getReceipts(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        HandlerResponse response = new HandlerResponse();

        FiscalPrinters rowPrinter = new FiscalPrinters(commandObject.commandData.getMapParam("fiscal_printers"),
                commandRequest.context.getDataProvider().getExecutor());
        this.fiscalLogger.debug((new DestinyPrimitive(DateTime.now())).toString() + ": Przygotowanie paragonów polecenia fiskalizacji");
        DestinyMap receiptsResult;
        if (commandObject.asRowCommand().rowIds.isEmpty()) {
            response.answerMsg = new DestinyPrimitive("Brak dokumentów do fiskalizacji.");
            response.success = false;
            return response;
        }
        receiptsResult = DestinyMap.getNew();
        for (long idSaleDoc : commandObject.asRowCommand().rowIds) {
            SaleDoc saleDoc = new SaleDoc(null, commandRequest.getExecutor());
            saleDoc.get(idSaleDoc);
            Receipt receipt = getReceipt(saleDoc, rowPrinter, commandRequest.context);
            receiptsResult.setParam(String.valueOf(idSaleDoc), receipt.asDestinyMap());
        }
        response.setData(receiptsResult);

        return response;

    }

    /**
     * Checks every selected document and returns a map keyed by document id as a string. Each
     * entry holds "indentity" and "can_fiscal", plus "receipt" when printing is allowed. The map
     * also carries one extra "answer" key with all accumulated messages, which handleThinConnector
     * puts at the start of its summary.
     */
    private HandlerResponse verifyDocuments(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        HandlerResponse response = new HandlerResponse();

        FiscalPrinters rowPrinter = new FiscalPrinters(commandObject.commandData.getMapParam("fiscal_printers"),
                commandRequest.context.getDataProvider().getExecutor());
        this.fiscalLogger.debug((new DestinyPrimitive(DateTime.now())).toString() + ": Start weryfikacji dokumentów do fiskalizacji");
        DestinyMap verificationResult;

        // An empty selection fails at once with a message that no documents were indicated, so the
        // client never reaches the printing loop.
        if (commandObject.asRowCommand().rowIds.isEmpty()) {
            response.answerMsg = new DestinyPrimitive("Nie wskazano dokumentów do fiskalizacji.");
            response.success = false;
            return response;
        }
        verificationResult = DestinyMap.getNew();
        // The two boolean primitives are created once and shared by every per-document entry.
        DestinyPrimitive destinyPrimitiveFalse = new DestinyPrimitive(false);
        DestinyPrimitive destinyPrimitiveTrue = new DestinyPrimitive(true);
        for (long idSaleDoc : commandObject.asRowCommand().rowIds) {
            SaleDoc saleDoc = new SaleDoc(null, commandRequest.context.getDataProvider().getExecutor());
            DestinyMap saleDocResult = DestinyMap.getNew();
            try {
                saleDoc.get(idSaleDoc);
                saleDocResult.setParam("indentity", new DestinyPrimitive(saleDoc.getDocumentIndentity(commandRequest.context.manager)));
                if (!canFiscalDocument(saleDoc, rowPrinter, commandRequest.context)) {
                    saleDocResult.setParam("can_fiscal", destinyPrimitiveFalse);
                    verificationResult.setParam(String.valueOf(idSaleDoc), saleDocResult);
                    continue;
                }
            } catch (DestinyGlobalException e) {
                saleDocResult.setParam("can_fiscal", destinyPrimitiveFalse);
                addMessage("Dokument " + saleDoc.getDocumentIndentity(commandRequest.context.manager) + e.getMessage());
                verificationResult.setParam(String.valueOf(idSaleDoc), saleDocResult);
                continue;
            }
            saleDocResult.setParam("can_fiscal", destinyPrimitiveTrue);
            // The receipt is built only after canFiscalDocument has accepted the document. The
            // client sends it to the printer unchanged.
            saleDocResult.setParam("receipt", getReceipt(saleDoc, rowPrinter, commandRequest.context).asDestinyMap());
            verificationResult.setParam(String.valueOf(idSaleDoc), saleDocResult);
        }

        verificationResult.setParam("answer", new DestinyPrimitive(answer));

        response.setData(verificationResult);
        response.success = true;

        return response;

    }

    /**
     * Prints one receipt on a printer driver chosen by the protocol id from the printer
     * definition. Any connection failure or print error becomes an unsuccessful response carrying
     * its message, and success is left at the HandlerResponse default otherwise.
     */
    private HandlerResponse sendToFiscal(FiscalPrinters rowPrinter, Receipt receipt, String idSaleDoc) {
        HandlerResponse response = new HandlerResponse();

        FiscalPrinter printer = FiscalPrinterFactory.createInstance(rowPrinter.fiscalPrinterProtocol().asLong());
        try {
            if (connect(printer, rowPrinter.port().asString())) {
                sendReceipt(printer, receipt);
            } else {
                // The error text appends the whole accumulated answer, so it also contains the
                // messages collected by connect.
                response.setError("Nie udało się połączenie z drukarką. Wyłącz i uruchom ponownie drukarkę."
                        + " Komunikat błędu drukarki: " + answer);
                response.success = false;
                return response;
            }
        }  catch (DestinyGlobalException e) {
            response.success = false;
            response.setError(e.getMessage());
            return response;
        }
        finally {
            // Runs on every path, including the early returns, so the driver is closed whether or
            // not printing succeeded.
            close(printer);
        }

        return response;

    }

    /**
     * Stores the fiscal status sent by the client in the "doc" map for the document with the map's
     * "id". Reaching the fiscalised status also sets the fiscal flag and today's fiscal date.
     * Those two fields are what canFiscalDocument later reads to reject a second fiscalisation.
     */
    private HandlerResponse setFiscalStatus(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        DestinyMap doc = commandObject.commandData.getMapParam("doc");
        SaleDoc saleDoc = new SaleDoc(null, commandRequest.getExecutor());
        saleDoc.get(doc.getPrimitive("id"));
        saleDoc.setIdFiscalStatus(doc.getPrimitive("fiscal_status"));
        if (saleDoc.idFiscalStatus().hasValue() && saleDoc.idFiscalStatus().asLong() == SysConstFiscalStatus.ZAFISKALIZOWANY) {
            saleDoc.setFiscal(new DestinyPrimitive(true));
            saleDoc.setFiscalDate(new DestinyPrimitive(DateTimeUtils2.today()));
        }
        saleDoc.setNoBusinessSave(true);
        saleDoc.update(commandRequest.context);
        // The client ignores the reply to this call, so no response is built.
        return null;
    }


    /**
     * Loads the printer definition by "id_fiscal_printers" and returns its raw values. The client
     * rebuilds a FiscalPrinters object from those values and later sends them back with
     * verify_docs.
     */
    private HandlerResponse getFiscalPrinter(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        DestinyUserContext context = commandRequest.context;
        DestinyPrimitive idPrinter = commandObject.commandData.getPrimitive("id_fiscal_printers");
        HandlerResponse response = new HandlerResponse();

        FiscalPrinters rowPrinter = new FiscalPrinters(null, context.getDataProvider().getExecutor());
        rowPrinter.get(idPrinter);
        this.fiscalLogger.debug((new DestinyPrimitive(DateTime.now())).toString() + ": Pobranie definicji drukarki");
        // A protocol id of 0 is treated as "no protocol set", because the client could not choose
        // a driver from FiscalPrinterFactory without one.
        if (rowPrinter.fiscalPrinterProtocol().asLong() == 0) {
            response.answerMsg = new DestinyPrimitive("Nie ustawiono protokołu drukarki. ");
            response.success = false;
            return response;
        }

        response.setData(rowPrinter.getValues());

        return response;
    }

    private void close(FiscalPrinter printer) {
        try {
            printer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the driver's two checked exception types into DestinyGlobalException, prefixing an I/O
     * or general error label, so sendToFiscal handles both in one catch.
     */
    private void sendReceipt(FiscalPrinter printer, Receipt receipt) throws DestinyGlobalException {

        try {
            printer.printReceipt(receipt);
        } catch (DriverIoException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(" Wystąpił błąd I/O o treści: " + e.getMessage()));
        } catch (OrderException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(" Wystąpił błąd o treści: " + e.getMessage()));
        }
    }

    /**
     * Connects, opens with fixed settings and runs afterConnect, in that order. Any exception,
     * including non-driver Throwables, is swallowed. Its message goes into answer and false is
     * returned, so callers see only the flag.
     */
    private boolean connect(FiscalPrinter printer, String port) {
        boolean connected = false;

        try {
            printer.connect(port, 500);
            printer.open(9600, 8, 1, 0);
            printer.afterConnect();
            connected = true;
        } catch (DriverIoException e) {
            addMessage(e.getMessage());
        } catch (OrderException e) {
            addMessage(e.getMessage());
        } catch (Throwable t) {
            addMessage(t.getMessage());
        }

        return connected;
    }


    /**
     * Builds the printer receipt from the document's fiscal positions. The document total is
     * copied as is, and each line value is price times quantity rounded to 2 places. The VAT
     * symbol is the first character of the symbol the printer definition maps to the position's
     * VAT rate. Cash number "0" and cashier "00" are fixed.
     */
    private Receipt getReceipt(SaleDoc saleDoc, FiscalPrinters rowPrinter, DestinyUserContext context)
        throws DestinyGlobalException {
        Receipt result = new Receipt();
        result.setTotal(saleDoc.totalValue().asDD());
        List<SalePos> items = saleDoc.getPositionsForFiscal(context.manager);
        DestinyDecimal discount;
        for (SalePos item : items) {
            // Positions are built one of two ways depending on the company id in the manager
            // properties. One way sends the list price with a percent discount. The other sends a
            // pre-discounted price with a zero discount.
            if (context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() != 1011515L) {

                // Here the additional discount is combined with the base discount as in
                // getDiscount, and passed on as a percent.
                if (item.additionalDiscount().hasValue()) {
                    // getDiscount returns a fraction with 4 decimals, so it is scaled back to a
                    // percent with 2 decimals. For example, 10% plus 5% additional gives 0.1450,
                    // which becomes 14.50.
                    discount = getDiscount(item).multiply(new DestinyDecimal(100), 2);
                } else {
                    // Without an additional discount, the position's own discount percent is
                    // passed on unchanged.
                    discount = item.discount().asDD();
                }
                ReceiptItem receptItem = new ReceiptItem(DiscountType.PERCENT_DISCOUNT, "", item.goodName().asString(),
                        item.quantity().asDouble(), item.measureUnit().code().asString(),
                        rowPrinter.getVatSymbol(item.idVatRate()).charAt(0),
                        item.totPrice().asDD(),
                        item.totPrice().asDD().multiply(item.quantity().asDD(), 2),
                        discount);
                result.getItems().add(receptItem);
            } else {
                // for this company the price is sent with the discount already applied
                ReceiptItem receptItem = new ReceiptItem(DiscountType.PERCENT_DISCOUNT, "",item.goodName().asString(),
                        item.quantity().asDouble(), item.measureUnit().code().asString(),
                        rowPrinter.getVatSymbol(item.idVatRate()).charAt(0),
                        getPriceAfterDiscount(item),
                        getPriceAfterDiscount(item).multiply(item.quantity().asDD(), 2),
                        new DestinyDecimal(0));

                result.getItems().add(receptItem);
            }

        }

        result.setCashNumber("0");
        result.setCashier("00");
        return result;
    }


    /**
     * Returns true only when every check passes. The checks run in a fixed order, and the first
     * failing one adds a single explanatory message and stops the rest. A document already flagged
     * fiscal, or with the fiscalised status, is rejected with an "already fiscalised" message.
     */
    private boolean canFiscalDocument(SaleDoc saleDoc, FiscalPrinters fiscalPrinter, DestinyUserContext context) throws DestinyGlobalException {
        boolean canFiscal = false;
        if (!saleDoc.fiscal().asBoolean() && (!saleDoc.idFiscalStatus().hasValue() || saleDoc.idFiscalStatus().asLong() != SysConstFiscalStatus.ZAFISKALIZOWANY)) {

            if (!saleDoc.getDocumentNumber().hasValue()) {
                addMessage("Dokument " + saleDoc.getDocumentIndentity(context.manager) + " nie posiada numeru. Popraw i zapisz ponownie dokument aby nadać numer.");
            }
            else if (saleDoc.idDocumentType().asLong() != 8589934606L && !saleDoc.retail().asBoolean()) {
                addMessage("Dokument " + saleDoc.getDocumentIndentity(context.manager) + " nie jest paragonem i nie jest obrotem z detalistą. Zgodnie z ustawieniami nie można go sfiskalizować.");
            }else if (saleDoc.idCurrency().asLong() != 8589934593L) {
                addMessage("Dokument " + saleDoc.getDocumentIndentity(context.manager) + " jest w obcej walucie. Nie można go sfiskalizować.");
            }else if (!saleDoc.grossDoc().asBoolean()) {
                addMessage("Dokument " + saleDoc.getDocumentIndentity(context.manager) + " nie jest liczony od brutto. Tylko dokumenty wyliczone od brutto można fiskalizować.");
            }else if (!saleDoc.totalValue().hasValue()) {
                addMessage("Dokument " + saleDoc.getDocumentIndentity(context.manager) + " nie ma waartości brutto. Tylko dokumenty z wartością można fiskalizować.");
            }
            else
            if (saleDoc.idFiscalStatus().hasValue() && saleDoc.idFiscalStatus().asLong() == SysConstFiscalStatus.ROZPOCZETA) {
                addMessage("Dokument " + saleDoc.getDocumentIndentity(context.manager) + " jest w trakcie fiskalizacji. Nie można ponownie fiskalizować.");
            } else {
                // Every position needs a non-empty VAT symbol in the printer definition, because
                // getReceipt takes the first character of that symbol. The first position without
                // one adds its message and stops the loop.
                List<SalePos> items = saleDoc.positions(context.manager);
                boolean canContinue = true;
                for (SalePos item : items) {
                    if (fiscalPrinter.getVatSymbol(item.idVatRate()).isEmpty()) {
                        addMessage("W ustawieniach drukarki fiskalnej nie ustawiono symbolu stawki VAT " + item.vatRate().name().asString() + ", dokument "
                                + saleDoc.getDocumentIndentity(context.manager) + " nie zostanie sfiskalizowany.");
                        canContinue = false;
                        break;
                    }
                }

                if (canContinue) {
                    canFiscal = true;
                }
            }
        } else {
            addMessage("Dokument " + saleDoc.getDocumentIndentity(context.manager) + " jest już sfiskalizowany.");
        }
        return canFiscal;
    }

    /**
     * Appends the message plus a blank-line separator to the shared answer text.
     */
    private void addMessage(String message) {
        this.answer += message + "\n \n";
    }

    /**
     * Returns the combined discount as a fraction with 4 decimals. The additional discount is
     * applied to what remains after the base discount. For example, base 10 and additional 5 give
     * 0.1 + (1 − 0.1) × 0.05 = 0.1450. With no additional discount the base alone is used. With a
     * zero base the additional one is used alone.
     */
    private DestinyDecimal getDiscount(SalePos salePos) {
        DestinyDecimal baseDiscount = salePos.discount().asDD().divide(new DestinyDecimal(100), 4);
        if (!salePos.additionalDiscount().hasValue()) {
            return baseDiscount;
        }
        if (salePos.discount().asDD().isEqualZero()) {
            return salePos.additionalDiscount().asDD().divide(new DestinyDecimal(100), 4);
        }
        DestinyDecimal additionalDiscount = salePos.additionalDiscount().asDD().divide(new DestinyDecimal(100), 4);
        DestinyDecimal oneSubDisctount = DestinyDecimal.ONE.subtract(baseDiscount);
        return baseDiscount.add(oneSubDisctount.multiply(additionalDiscount, 4));
    }

    /**
     * Applies getDiscount to the position price and rounds to 2 decimals. A zero discount returns
     * the price untouched, with no rounding step.
     */
    private DestinyDecimal getPriceAfterDiscount(SalePos salePos) {
        DestinyDecimal discount = getDiscount(salePos);
        if (discount.isEqualZero()) {
            return salePos.totPrice().asDD();
        }
        DestinyDecimal oneSubDiscount = DestinyDecimal.ONE.subtract(discount);
        return salePos.totPrice().asDD().multiply(oneSubDiscount, 2);
    }

    /**
     * Client-side driver of the whole flow. It reuses one message object, overwriting the
     * operation type and payload before each call, so each request carries the data left by the
     * previous steps. It returns a summary of verification messages and per-document failures.
     * That summary is marked successful even when individual documents failed.
     */
    public HandlerResponse handleThinConnector(DestinyMessage message, BaseSocket socket, Long companyId) throws DestinyGlobalException {
        HandlerResponse response = new HandlerResponse();
        DestinyMap messageData = message.getData();
        DestinyOptionData optionData = new DestinyOptionData();
        optionData.setData(messageData);
        RowCommandObject abstractCommandObject = new RowCommandObject();
        abstractCommandObject.asRowCommand().createFromData(optionData);
        // Document ids come from the message data itself. With none selected, it returns before
        // any server call.
        if (abstractCommandObject.rowIds.isEmpty()) {
            response.answerMsg = new DestinyPrimitive("Brak dokumentów do fiskalizacji");
            return response;
        }
        // pobranie drukarki fiskalnej
        message.addToData("_thin_connector_operation_type", new DestinyPrimitive("get_fiscal_printer"));
        System.out.println("SendAndWaitFor - get_fiscal_printer");
        DestinyMessage getFiscalPrinterResponse = DestinyMessageUtils.sendAndWaitForResponse(socket, companyId, message);
        // A failed printer lookup, for example a missing protocol, stops the run before any
        // document is touched.
        if (!getFiscalPrinterResponse.isSuccess()){
            response.success = false;
            response.setError(getFiscalPrinterResponse.getErrorMessage());
            return response;
        }
        // The definition is built from response data only, with no executor, because the client
        // only reads its protocol, port and values.
        FiscalPrinters fiscalPrinters = new FiscalPrinters(DestinyMessageUtils.getResponseData(getFiscalPrinterResponse), null);
        // weryfikacja dokumentow
        message.addToData("_thin_connector_operation_type", new DestinyPrimitive("verify_docs"));
        // The printer values are sent back so verifyDocuments can check VAT symbols and build
        // receipts against the same definition.
        message.addToData("fiscal_printers", fiscalPrinters.getValues());
        System.out.println("SendAndWaitFor - verify_docs");
        DestinyMessage verifyDocsResponse = DestinyMessageUtils.sendAndWaitForResponse(socket, companyId, message);
        if (!verifyDocsResponse.isSuccess()){
            response.success = false;
            response.setError(verifyDocsResponse.getErrorMessage());
            return response;
        }
        DestinyMap verifyDocs = DestinyMessageUtils.getResponseData(verifyDocsResponse);
        // wysylka zweryfikowanych dokumentow do drukarki fiskalnej
        DestinyArray.getNew();
        StringBuilder answerMsg = new StringBuilder();
        answerMsg.append(verifyDocs.getPrimitive("answer") );
        for(long idSaleDoc : abstractCommandObject.rowIds) {
            DestinyMap doc = verifyDocs.getMapParam(String.valueOf(idSaleDoc));
            // The entry is read from the verification map under the document id as a string,
            // matching how verifyDocuments keyed it.
            if (doc.getPrimitive("can_fiscal").asBoolean()) {
                // The started status is stored before printing. If the client stops mid-print,
                // canFiscalDocument will refuse this document on the next run instead of printing
                // it twice.
                doc.setParam("fiscal_status", new DestinyPrimitive(SysConstFiscalStatus.ROZPOCZETA));
                doc.setParam("id", new DestinyPrimitive(Long.valueOf(idSaleDoc)));
                message.addToData("_thin_connector_operation_type", new DestinyPrimitive("set_fiscal_status"));
                message.addToData("doc", doc);
                System.out.println("SendAndWaitFor - set_fiscal_status - ROZPOCZETA id:" + String.valueOf(idSaleDoc));
                DestinyMessageUtils.sendAndWaitForResponse(socket, companyId, message);
                System.out.println("SendToFiscal - Wysyłka do drukarki fiskalnej id:" + String.valueOf(idSaleDoc));
                // The receipt map built on the server is turned back into a Receipt and printed on
                // the printer attached to this client.
                HandlerResponse responseFiscal = sendToFiscal(fiscalPrinters, new Receipt(doc.getMapParam("receipt")), String.valueOf(idSaleDoc));
                // Success stores the fiscalised status, which also sets the fiscal flag and date
                // on the server. Failure stores the error status and adds the printer error to the
                // summary.
                if (responseFiscal.success) {
                    doc.setParam("fiscal_status", new DestinyPrimitive(SysConstFiscalStatus.ZAFISKALIZOWANY));
                    message.addToData("_thin_connector_operation_type", new DestinyPrimitive("set_fiscal_status"));
                    message.addToData("doc", doc);
                    System.out.println("SendAndWaitFor - set_fiscal_status - ZAFISKALIZOWANY id:" + String.valueOf(idSaleDoc));
                    DestinyMessageUtils.sendAndWaitForResponse(socket, companyId, message);
                } else {
                    doc.setParam("fiscal_status", new DestinyPrimitive(SysConstFiscalStatus.BLAD));
                    message.addToData("_thin_connector_operation_type", new DestinyPrimitive("set_fiscal_status"));
                    message.addToData("doc", doc);
                    System.out.println("SendAndWaitFor - set_fiscal_status - BLAD id:" + String.valueOf(idSaleDoc));
                    DestinyMessageUtils.sendAndWaitForResponse(socket, companyId, message);
                    answerMsg.append("Błąd fiskalizacji dokumentu " + doc.getPrimitiveAsString("indentity") + " "
                            + responseFiscal.errorMessage + ";");
                }
            } else {
                // Documents rejected by verification are only listed in the summary. Their status
                // is not changed.
                answerMsg.append("Nie można fiskalizować dokumentu " + doc.getPrimitiveAsString("indentity") + ";");
            }
        }
        response.answerMsg = new DestinyPrimitive(answerMsg.toString());
        response.success = true;
        return response;
    }

    /**
     * Fits a product name and a suffix into charCount characters. The full suffix is used if the
     * name plus suffix fits. If not, the short suffix is used when there is one. Otherwise the
     * name is cut so the full suffix fits. For example, "Chocolate bar" with " 100g", no short
     * suffix and a limit of 12 gives "Chocola 100g".
     */
    public static String getProductName(String name, String fullAdd, String shortAdd, int charCount) {
        String result;
        if (!fullAdd.isEmpty()) {
            if ((name.length() + fullAdd.length()) <= charCount) {
                result = name + fullAdd;
                return result;
            } else {
                if (shortAdd.isEmpty()) {
                    result = name.substring(0, charCount - fullAdd.length()) + fullAdd;
                    return result;
                }
            }
        }
        // Reached when the full suffix is empty, or did not fit and a short suffix exists. The
        // name is truncated as needed so the short suffix still fits.
        if (!shortAdd.isEmpty()) {
            if ((name.length() + shortAdd.length()) <= charCount) {
                result = name + shortAdd;
                return result;
            } else {
                result = name.substring(0, charCount - shortAdd.length()) + shortAdd;
                return result;
            }
        }

        // Here both suffixes are empty, so a name longer than charCount is simply cut to charCount
        // characters.
        if (name.length() <= charCount) {
            result = name;
        } else {
            result = name.substring(0, charCount - shortAdd.length()) + shortAdd;
        }

        return result;
    }

}
