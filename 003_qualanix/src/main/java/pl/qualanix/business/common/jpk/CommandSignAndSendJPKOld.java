/*
 * Command handler that, for each selected row, obtains a JPK XML file, sends it with the
 * certificate thumbprint taken from the option data, and stores the returned reference number and
 * a new document status. The whole command is refused in server state, in demo mode, or when no
 * rows are selected. For one particular option id each row is a snapshot: its snapshot kind picks
 * both the file export and the header option, and the header record is loaded by id_snapshot.
 * Otherwise the row itself is the header and the export is chosen by option id. A single
 * DestinyAbstractOption object is reused and renamed across all rows.
 */
package pl.qualanix.business.common.jpk;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import pl.qualanix.business.common.domains.TableDomainUpo5_0;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.export.TextFileExportManager;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysFileExport;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.CommandHandlerResponse;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.io.IOUtils;

public class CommandSignAndSendJPKOld extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        CommandHandlerResponse response = new CommandHandlerResponse();
        DestinyUserContext handlerContext = null;

        // Signing and sending need the client side, so the command stops at once in server state.
        if (commandRequest.context.manager.destinyState().equals(DestinyManagerMeta.DestinyState.SERVER_STATE)) {
            response.success = false;
            response.errorMessage = new DestinyPrimitive("Polecenie niedostępne na serwerze");
            return response;
        }

        handlerContext = commandRequest.context;
        if (handlerContext.manager.getProperty(DestinyManagerMeta.PROPERTY_IS_DEMO).asBoolean()) {
            response.success = false;
            response.errorMessage = new DestinyPrimitive("W wersji DEMO nie jest możliwe podpisywanie i wysyłanie deklaracji do e-Deklaracje");
            return response;
        }

        DestinyOptionData optionData = commandRequest.optionData;
        DestinyPrimitive idSysOption = commandObject.asRowCommand().idSysOption;
        // The same thumbprint is used for every row sent in this run.
        DestinyPrimitive certThumbprint = optionData.getOptionData().getPrimitive("thumbprint");

        if (commandObject.asRowCommand().rowIds.isEmpty()) {
            response.success = false;
            response.errorMessage = new DestinyPrimitive("Nie wybrano JPK");
            return response;
        }

        DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, commandRequest.context.getDataProvider().getExecutor());
        SysOption optionDef = commandRequest.context.manager.optionListById().get(idSysOption.asString());
        abstractOption.setOptionName(optionDef.name().asString());

        List<Long> rowIds = commandObject.asRowCommand().rowIds;
        for (Long rowId : rowIds) {
            DestinyPrimitive idSysFileExport;

            // The name must be reset on each pass because jpkHeaderOption is this same object and
            // may have been renamed to the header option in the previous iteration.
            abstractOption.setOptionName(optionDef.name().asString());
            abstractOption.get(rowId.longValue());
            // This is an alias of abstractOption, not a copy, so renaming and reloading it changes
            // abstractOption too.
            DestinyAbstractOption jpkHeaderOption = abstractOption;
            SysOption jpkOptionDef = optionDef;
            idSysFileExport = null;

            // For this option id the row is a snapshot, and both the export and the header option
            // are derived from its snapshot kind.
            if (idSysOption.asLong() == 8589934878L) {
                idSysFileExport = getIdSysFileExportBySnpashotKind(abstractOption.getValues().getPrimitive("id_sys_const_list-snapshot_kind").asLong());
                
                DestinyPrimitive jpkIdSysOption = getJpkHeaderIdOption(abstractOption.getValues().getPrimitive("id_sys_const_list-snapshot_kind").asLong());
                // A snapshot kind with no known header option marks the response as failed and
                // skips only this row.
                if (jpkIdSysOption == null) {
                    response.success = false;
                    response.errorMessage = new DestinyPrimitive("Nieobsługiwany rodzaj JPK");
                    continue;
                }
                SysOption jpkHeaderOptionDef = commandRequest.context.manager.optionListById().get(jpkIdSysOption.asString());
                jpkHeaderOption.setOptionName(jpkHeaderOptionDef.name().asString());
                // Reloads the shared object as the header record whose id_snapshot equals the
                // selected row id.
                jpkHeaderOption.get("id_snapshot", new DestinyPrimitive(rowId));
            } else {
                // Here the loaded row is already the header. An option id with no mapping leaves
                // idSysFileExport null.
                idSysFileExport = getIdSysFileExportByOption(idSysOption.asLong());
            }

            // Unlike the other per-row failures, this one returns immediately, so any remaining
            // rows are not processed.
            if (jpkHeaderOption.getValues().getPrimitive("id_sys_const_list-edek_document_status").asLong() == 8589934841L) {
                response.success = false;
                response.errorMessage = new DestinyPrimitive("Dokument JPK posiada pobrane UPO. Nie można wysłać ponownie");
                return response;
            }

            SendJpk sendJpk = new SendJpk();
            // A fresh list per row means each send call carries exactly one file.
            List<String> jpkFiles = new ArrayList<>();

            String jpkFile;

            // A stored path is reused. If no file exists there, the file is regenerated at that
            // same path, because generateJpkFile keeps a non-empty given name.
            if (jpkHeaderOption.getValues().getPrimitive("jpk_file").hasValue()) {
                jpkFile = jpkHeaderOption.getValues().getPrimitive("jpk_file").asString();

                File file = new File(jpkHeaderOption.getValues().getPrimitive("jpk_file").asString());

                if (!file.isFile()) {
                    jpkFile = generateJpkFile(idSysFileExport, jpkHeaderOption, jpkOptionDef, jpkFile, commandRequest.context);
                }
            } else {
                jpkFile = generateJpkFile(idSysFileExport, jpkHeaderOption, jpkOptionDef, "", commandRequest.context);

                // Records the generated path on the header so the later save persists it.
                jpkHeaderOption.getValues().setParam("jpk_file", new DestinyPrimitive(jpkFile));
            }

            // A failed file generation is reported but the remaining rows are still processed
            if (jpkFile == null || jpkFile.isEmpty()) {
                response.success = false;
                response.errorMessage = new DestinyPrimitive("Nie udało się utworzenie pliku JPK");
                continue;
            }

            jpkFiles.add(jpkFile);

            // ad_hoc defaults to false when the header has no such parameter.
            boolean adHoc = false;

            if (jpkHeaderOption.getValues().hasParameter("ad_hoc")) {
                adHoc = jpkHeaderOption.getValues().getPrimitive("ad_hoc").asBoolean();
            }

            // The response is passed in so that send can report its own errors in it.
            String referenceNumber = sendJpk.send(jpkFiles, certThumbprint, response, adHoc, null, null);

            // Since abstractOption and jpkHeaderOption are the same object, this reads the
            // header's UPO array.
            TableDomainUpo5_0 currentUpo = new TableDomainUpo5_0(abstractOption.getValues().getArrayParam("upo"));

            // With no UPO rows a new row is added. Otherwise the last row is selected and its
            // reference number is overwritten.
            if (currentUpo.size() <= 0) {
                currentUpo.newRow();
            } else {
                currentUpo.last();
            }

            currentUpo.setReferenceNum(new DestinyPrimitive(referenceNumber));

            jpkHeaderOption.getValues().setParam("upo", currentUpo.getArray());
            // The status is changed only after send returns, and the header is then saved together
            // with the updated UPO array and file path.
            jpkHeaderOption.getValues().setParam("id_sys_const_list-edek_document_status", new DestinyPrimitive(8589934840L));
            jpkHeaderOption.save(commandRequest.context);
        }

        return response;
    }

    /**
     * Only one snapshot kind maps to a header option. Any other kind returns null, which the
     * caller reports as an unsupported JPK type.
     */
    private DestinyPrimitive getJpkHeaderIdOption(Long idSnapshotKind) {
        if (idSnapshotKind == 8589935582L) {
            return new DestinyPrimitive(8589934879L);
        }

        return null;
    }

    /**
     * Uses the same snapshot kind as getJpkHeaderIdOption. Other kinds give null.
     */
    private DestinyPrimitive getIdSysFileExportBySnpashotKind(long idSnapshootKind) {
        if (idSnapshootKind == 8589935582L) {
            return new DestinyPrimitive(8589934661L);
        }

        return null;
    }

    /**
     * The single option id accepted here resolves to the same export as the snapshot path does.
     */
    private DestinyPrimitive getIdSysFileExportByOption(long idOption) {
        if (idOption == 8589934879L) {
            return new DestinyPrimitive(8589934661L);
        }

        return null;
    }

    /**
     * The file name is chosen in this order: the given path, then the export's path plus name
     * after mnemonic replacement, then "jpk<yyyyMMddHHmmss>_<row id>.xml" in the temp directory.
     */
    private String generateJpkFile(DestinyPrimitive idSysFileExport, DestinyAbstractOption optionRow, SysOption optionDef, String file, DestinyUserContext context) throws DestinyGlobalException {
        SysFileExport fileExport = new SysFileExport(null, context.getDataProvider().getExecutor());
        fileExport.get(idSysFileExport);
        TextFileExportManager fileExportManager = new TextFileExportManager(fileExport);

        // The content is rendered from the export definition and the header values before the name
        // is chosen, so it is produced whichever name source wins.
        String fileContent = fileExportManager.exportAsString(context, optionRow.getValues(), optionDef);
        String fileName;

        if (file != null && !file.isEmpty()) {
            fileName = file;
        } else if (fileExport.filePath().hasValue() && fileExport.fileName().hasValue()) {
            // The path and the name are each passed through mnemonic replacement and then joined
            // as plain strings. No separator is inserted between them.
            MnemonicProvider mnemonicProvider = new MnemonicProvider();
            fileName = Paths.get(
                          mnemonicProvider.replaceMnemonics(fileExport.filePath().asString(), optionRow.getValues(), optionDef, context.manager, context.getDataProvider().getExecutor(), new DestinyPrimitive(""))
                        + mnemonicProvider.replaceMnemonics(fileExport.fileName().asString(), optionRow.getValues(), optionDef, context.manager, context.getDataProvider().getExecutor(), new DestinyPrimitive(""))
            ).toString();
        } else {
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyyMMddHHmmss");
            String jpkDate = formatter.print(new DateTime());
            // Falls back to the system temp directory, with a timestamp to the second and the row
            // id in the name to keep files apart.
            fileName = Paths.get(System.getProperty("java.io.tmpdir"), "jpk" + jpkDate + "_" + optionRow.id().asString() + ".xml").toString();
        }

        // Any exception while writing turns the result into an empty string, which the caller
        // treats as a failed generation and skips that row.
        try {
            IOUtils.writeStringToFile(fileContent, new File(fileName));
        } catch (Exception e) {
            fileName = "";
        }

        return fileName;
    }
}
