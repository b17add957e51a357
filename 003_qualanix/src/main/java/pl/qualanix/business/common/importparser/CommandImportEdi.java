/*
 * Imports EDI documents and saves each one as a document option. execute takes the import
 * definition either from a stored record named by id_sys_file_import or from the request's own
 * parameters. The schema gives the parser and its options, and the request may override the
 * business place and the target option. Byte areas attached to the message take precedence.
 * Otherwise one named file, or every file in a directory, is read. Each parsed ImportDoc goes
 * through parseToOption and is then saved. Files are moved to an "ok" folder and committed one by
 * one.
 */
package pl.qualanix.business.common.importparser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.dms.options.DmsDocument;
import pl.qualanix.business.common.documents.OrderSaleDoc;
import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.importparser.edi.EdiParserUtils;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysFileImport;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.io.IOUtils;

/**
 * Import Edi
 */
public class CommandImportEdi extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(final HandlerRequest commandRequest, final AbstractCommandObject commandObject) throws DestinyGlobalException {

        final HandlerResponse response = new HandlerResponse();

        final DestinyUserContext context = commandRequest.context;

        final SysFileImport sysFileImport;

        // Without a stored definition id, the request's own option data serves as the definition.
        // It must then carry an id_edi_schema with a value, otherwise the method returns a failed
        // response instead of throwing.
        if (commandRequest.optionData.getOptionData().hasParameter("id_sys_file_import") == false) {
            //if definition of import database is not specified, id_edi_schema is mandatory
            if (commandRequest.optionData.getOptionData().hasParameter("id_edi_schema") == false || commandRequest.optionData.getOptionData().getPrimitive("id_edi_schema").hasValue() == false) {
                response.success = false;
                response.setError("Brak definicji importu");
                return response;
            }
            sysFileImport = new SysFileImport(commandRequest.optionData.getOptionData(), commandRequest.getExecutor());
        } else {
            // The definition is created empty and then loaded by the id given in the request.
            sysFileImport = new SysFileImport(null, commandRequest.getExecutor());
            sysFileImport.get(commandRequest.optionData.getOptionData().getPrimitive("id_sys_file_import"));
        }

        final List<byte[]> byteAreaList = commandRequest.context.message.getByteAreaList();

        final String path = sysFileImport.filePath().asString();
        final String fileName = sysFileImport.fileName().asString();

        final XMLParser xmlParser = EdiParserUtils.getXMLParser(sysFileImport.idEdiSchema());
        ParserOptions options = EdiParserUtils.getParserOptions(sysFileImport.idEdiSchema());
        // prepareOptions merges the import definition's settings into the schema's options, and
        // its return value replaces the local reference.
        options = EdiParserUtils.prepareOptions(options, sysFileImport);

        if (commandRequest.optionData.getOptionData().hasParameter("id_business_place")) {
            //id miejsca działalności przekazane w żądaniu nadpisuje ustawienie z opcji parsera
            options.idBusinessPlace = commandRequest.optionData.getOptionData().getPrimitive("id_business_place");
        }

        final DestinyPrimitive idDocOption;
        if (commandRequest.optionData.getOptionData().hasParameter("id_sys_option")) {
            //id opcji dokumentu przekazane w żądaniu ma pierwszeństwo przed definicją importu
            idDocOption = commandRequest.optionData.getOptionData().getPrimitive("id_sys_option");
        } else {
            idDocOption = sysFileImport.idSysOption();
        }

        // When any byte areas are present, path and fileName are ignored. Nothing is moved, and
        // this method does not commit.
        if (byteAreaList.size() > 0) {
            importAndParseByte(context, xmlParser, options, idDocOption, byteAreaList);

        } else {
            // A path is required only for file import. An empty path raises an error, whereas a
            // missing schema returns a failed response.
            if (path.isEmpty()) {
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Brak danych źródłowych"));
            }

            final List<File> files;
            // An empty file name imports everything getDirFiles returns for the directory.
            // Otherwise a single path/fileName entry is built without checking that it exists.
            if (fileName.isEmpty()) {
                files = xmlParser.getDirFiles(path, null);

            } else {
                final File file = Paths.get(path, fileName).toFile();
                files = new ArrayList<>();
                files.add(file);
            }

            importAndParseFile(context, xmlParser, options, idDocOption, files);
        }

        return response;
    }

    private void importAndParseFile(final DestinyUserContext context, final XMLParser xmlParser,
            final ParserOptions options, final DestinyPrimitive idDocOption, final List<File> files)
        throws
            DestinyGlobalException {

        for (final File file : files) {
            // Directories and nonexistent entries are skipped silently, so a named file that does
            // not exist yields no import and no error.
            if (file.isFile() == false) {
                continue;
            }

            final ImportDoc importDoc = xmlParser.prepareDoc(file.getAbsolutePath(), context, options);
            final DestinyOption destOption = parseToOption(idDocOption, context, importDoc);
            destOption.save(context);
            // After saving, the file goes into an "ok" subfolder beside it, for example /in/a.xml
            // becomes /in/ok/a.xml. createDirectories creates the folder if it is missing.
            final Path okFilePath = Paths.get(file.toPath().getParent().toString(), "ok", file.getName());
            try {
                Files.createDirectories(okFilePath.getParent());
                IOUtils.move(file, new File(okFilePath.toString()));
            } catch (IOException e) {
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Błąd przeniesienia pliku " + file.getName()));
            }
            // Each file is committed after it is saved and moved. If a later file fails, the
            // earlier ones stay imported and are already in "ok".
            context.getDataProvider().getExecutor().commitTransaction();
        }
    }

    private void importAndParseByte(final DestinyUserContext context, final XMLParser xmlParser,
            final ParserOptions options, final DestinyPrimitive idDocOption,
            final List<byte[]> byteAreaList)
        throws
            DestinyGlobalException {

        for (byte[] byteArea : byteAreaList) {
            // Each byte array is parsed as a separate document and saved. All of them share the
            // caller's transaction.
            final ImportDoc importDoc = xmlParser.prepareDoc(byteArea, context, options);
            final DestinyOption destOption = parseToOption(idDocOption, context, importDoc);
            destOption.save(context);
        }
    }

    private void importAndParseInStream(final DestinyUserContext context, final XMLParser xmlParser,
            final ParserOptions options, final DestinyPrimitive idDocOption,
            final InputStream inputStream)
        throws
            DestinyGlobalException {

        // The whole stream is parsed as a single document.
        final ImportDoc importDoc = xmlParser.prepareDoc(context, options, inputStream);
        final DestinyOption destOption = parseToOption(idDocOption, context, importDoc);
        destOption.save(context);
    }

    DestinyOption parseToOption(final DestinyPrimitive idSysOption, final DestinyUserContext context, final ImportDoc importDoc)
        throws
            DestinyGlobalException {

        // The target option is chosen by comparing the id with the OrderSaleDoc and SaleDoc
        // ID_OPTION constants and two literal ids. The first match decides which parser builds the
        // option, and any other id yields null.
        if (idSysOption.asLong() == OrderSaleDoc.ID_OPTION) {

            return ParseToOrderSaleDoc.parse(context, importDoc);

        } else if (idSysOption.asLong() == 0x00000002_000000ffl) {

            return ParseToDmsDocument.parse(context, importDoc);

        } else if (idSysOption.asLong() == 0x00000002_00000013l) {

            return ParseToStorehouseDoc.parse(context, importDoc);

        } else if (idSysOption.asLong() == SaleDoc.ID_OPTION) {

            return ParseToSaleDoc.parse(context, importDoc);

        }

        return null;
    }
}
