/*
 * Creates and sends a SENT400 operation row for each selected header row. When that row's stored
 * status is ZAAKCEPTOWANY, it parses the response document into a SENT111 object and puts a short
 * text about the sender, the recipient and the goods into the response. execute drives the loop,
 * and getInfo uses getTraderInfo to build that text.
 */
package pl.qualanix.plugin.puesc.sent.command;

import lanretia.XSCompiler;

import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.text.StringJoiner;
import pl.qualanix.plugin.puesc.sent.option.PuescSentHeader;
import pl.qualanix.plugin.puesc.sent.option.PuescSentPos;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentDocStatus;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentDocumentType;
import pl.gov.mf.sent._2017._12._08.sent_111.SENT111;
import pl.gov.mf.sent._2017._12._08.stypes.Address;
import pl.gov.mf.sent._2017._12._08.stypes.TraderInfo;

public class CommandShowTransportInfo extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        HandlerResponse response = new HandlerResponse();
        // Each selected row id is used as a PuescSentHeader id, so the command must be run from a
        // header list.
        List<Long> sentHeaders = commandObject.asRowCommand().rowIds;
        for(Long id : sentHeaders){
            PuescSentHeader sentHeader = new PuescSentHeader(null,
                    commandRequest.getExecutor());
            // Loads the header first so that sentHeader.id() is set before the new operation row
            // is linked to it below.
            sentHeader.get(id);

            PuescSentPos sentPos = new PuescSentPos(null,
                    commandRequest.getExecutor());
            sentPos.setIdPuescSentOperationType(new DestinyPrimitive(
                    Long.valueOf(SysConstSentDocumentType.SENT400)));
            sentPos.setIdPuescSentHeader(sentHeader.id());
            sentPos.setStatementFirstName(commandRequest.context.user.getSysUser().first_name());
            sentPos.setStatementLastName(commandRequest.context.user.getSysUser().last_name());
            // Insert and reload come before send so that send works on the stored row. The reload
            // after send makes the status and response document read below match the stored row.
            sentPos.insert(commandRequest.context);
            sentPos.reload();
            sentPos.send(commandRequest.context);
            sentPos.reload();

            response.getViewerActions().addRefreshOption(
                    new DestinyPrimitive(Long.valueOf(PuescSentPos.ID)));

            // Only an accepted operation is parsed; any other status adds no text. The text goes
            // into errorMessage, and with several ids a later accepted row's text replaces an
            // earlier one.
            if(sentPos.idPuescSentOperationStatus().asLong()
                    == SysConstSentDocStatus.ZAAKCEPTOWANY){
                XSCompiler compiler = new XSCompiler();
                SENT111 sent111 = compiler.GenerateFromXS(sentPos.responseDoc().asString(), SENT111.class);
                // A null result from GenerateFromXS is skipped, so the response carries no text
                // for that row.
                if(sent111 != null){
                    response.errorMessage = new DestinyPrimitive(getInfo(sent111));
                }
            }

            response.getViewerActions().addRefreshOption(
                    new DestinyPrimitive(Long.valueOf(PuescSentPos.ID)));

        }
        return response;
    }

    /**
     * Builds three newline-ended lines: sender, recipient, and the amount, unit and name of the
     * first goods entry only. For example, amount 10, unit U and name N give "10 U N". An empty
     * goods list makes get(0) throw IndexOutOfBoundsException.
     */
    private String getInfo(SENT111 sent111){
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("Wysy\u0142aj\u0105cy: " + getTraderInfo(
                sent111.getGoodsSender().getTraderInfo(),
                sent111.getGoodsSender().getTraderAddress()));
        stringBuilder.append("\n");
        stringBuilder.append("Odbieraj\u0105cy: " + getTraderInfo(
                sent111.getGoodsRecipient().getTraderInfo(),
                sent111.getGoodsRecipient().getTraderAddress()));
        stringBuilder.append("\n");

        stringBuilder.append(sent111.getGoodsInformation().get(0).getAmountOfGoods());
        stringBuilder.append(" ");
        stringBuilder.append(sent111.getGoodsInformation().get(0).getUnitOfMeasure());
        stringBuilder.append(" ");
        stringBuilder.append(sent111.getGoodsInformation().get(0).getGoodsName());
        stringBuilder.append("\n");

        return stringBuilder.toString();
    }

    /**
     * Joins the trader name, street, house number, postal code and city with single spaces, in
     * that order, into one line.
     */
    private String getTraderInfo(TraderInfo traderInfo, Address traderAddress) {
        StringJoiner joiner = new StringJoiner(" ");
        joiner.add(traderInfo.getTraderName());
        joiner.add(traderAddress.getStreet());
        joiner.add(traderAddress.getHouseNumber());
        joiner.add(traderAddress.getPostalCode());
        joiner.add(traderAddress.getCity());
        return joiner.toString();
    }
}
