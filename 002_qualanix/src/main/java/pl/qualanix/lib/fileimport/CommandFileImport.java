/*
 * Command handler that imports the files sent with a request according to a stored file import
 * definition. It loads that definition using the id_sys_file_import value from the option data and
 * gets a matching manager from FileImportManagerFactory. It runs the manager on each byte array,
 * then either puts each result into the import buffer or saves it directly, depending on the
 * definition's toBuffer flag. The reply is an HTML message giving the number of added items.
 */
package pl.qualanix.lib.fileimport;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.Error;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysFileImport;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Klasa odpowiadająca za import pliku.
 */
public class CommandFileImport extends AbstractCommandHandler
{

    /**
     * Joins errors into HTML, using the details text when it is non-empty and the message
     * otherwise, each followed by <br>. For example, one error with details "x" and one with only
     * the message "y" give "x<br>y<br>".
     */
    private String errorListToMsg(List<Error> errorList)
    {
        StringBuilder builder = new StringBuilder();

        for (Error e : errorList)
        {
            if (!e.getDetails().isEmpty())
            {
                builder.append(e.getDetails());
            }
            else
            {
                builder.append(e.getMessage());
            }
            builder.append("<br>");
        }
        return builder.toString();
    }

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException
    {
        CommandHandlerResponse response = new CommandHandlerResponse();

        DestinyUserContext handlerContext = commandRequest.context;
        
        DestinyOptionData optionData = commandRequest.optionData;
        // Identyfikator parametrów importu przkazany
        DestinyPrimitive id_sys_file_import = optionData.getOptionData().getPrimitive("id_sys_file_import");

        List<Error> errorList = new ArrayList<>();

        Collection<byte[]> files = commandRequest.getBytesAreaAsList();

        try
        {
            try
            {
                SysFileImport fileImport = new SysFileImport(handlerContext.getDataProvider().getExecutor(), id_sys_file_import);
                
                FileImportManager fileImportManager = FileImportManagerFactory.createInstance(handlerContext, fileImport);
                // A single manager instance is reused for all files in the request.
                for (byte[] file : files)
                {
                    ImportResult importResult = fileImportManager.run(new ByteArrayInputStream(file));
                    // Every result gets the response's change info object, which later supplies
                    // the count shown in the reply.
                    importResult.setChangeInfo(response.getChangeInfo());
                    if (fileImport.toBuffer().asBoolean())
                    {
                        importResult.saveToBuffer(handlerContext, fileImport, "");
                    }
                    else
                    {
                        importResult.save(handlerContext);
                    }
                }
            }
            catch (IOException ex)
            {
                // An IOException from reading or saving is wrapped; a DestinyGlobalException
                // passes through unchanged.
                throw new DestinyGlobalException(new Error(ex));
            }
        }
        catch (Throwable th)
        {
            throw th;
        }
        StringBuilder answerMsgBuilder = new StringBuilder();

        if (!errorList.isEmpty())
        {
            answerMsgBuilder.append(errorListToMsg(errorList));
        }
        // For example, a change count of 3 yields "Dodano <b>3</b> pozycji.".
        answerMsgBuilder.append("Dodano <b>").append(response.getChangeInfo().getChangesCount()).append("</b> pozycji.");
        response.answerMsg = new DestinyPrimitive(answerMsgBuilder.toString());
        return response;
    }

}
