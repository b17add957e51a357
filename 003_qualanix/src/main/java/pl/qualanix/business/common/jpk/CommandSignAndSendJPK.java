/*
 * Handles signing and sending JPK documents, in two roles. On the client side, handleThinConnector
 * goes through the selected row ids and runs each step as a message over the socket, tagging the
 * message with "_thin_connector_operation_type". On the receiving side, execute reads that tag and
 * dispatches to the private operations: demo check, row read, export-definition lookup, file
 * generation or lookup, metadata, validated send, and reference-number/UPO recording. Requests
 * without the tag go to CommandSignAndSendJPKOld. The client signs the metadata locally with the
 * certificate named by the thumbprint, and the signed result is then carried back in the send
 * step. One DestinyMessage is reused for every step and row, with each step adding the keys it
 * needs before it is sent.
 */
package pl.qualanix.business.common.jpk;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.slf4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import pl.qualanix.business.common.domains.TableDomainUpo5_0;
import pl.qualanix.business.common.jpk.sender.CommandRetrieveJpkUpo;
import pl.qualanix.business.common.jpk.sender.initupload.InitUploadType;
import pl.qualanix.business.common.snapshot.Snapshot;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.RowCommandObject;
import pl.qualanix.lib.command.handlers.AbstractThinConnectorCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.export.TextFileExportManager;
import pl.qualanix.lib.fileresources.FileResourceUtil;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysFileExport;
import pl.qualanix.lib.option.definitions.SysFileResource;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.utils.DestinyMessageUtils;
import pl.qualanix.lib.sockets.BaseSocket;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

/**
 * A thin-connector handler that acts both as the client-side orchestrator (handleThinConnector)
 * and as the server-side executor of the individual steps (execute); the two sides talk only
 * through message data keys such as "id_row", "jpk_file", "encrypted_jpks" and "signed_metadata".
 */
public class CommandSignAndSendJPK extends AbstractThinConnectorCommandHandler {
   /**
    * Copied into every SendJpk instance and passed to CommandRetrieveJpkUpo.retrieveUpo, so one
    * flag selects the target server for metadata, sending and UPO retrieval alike; nothing in this
    * class sets it to true.
    */
   boolean useTestServer;

   public CommandSignAndSendJPK() {
      this.useTestServer = false;
   }

   /**
    * Dispatches on the exact string in "_thin_connector_operation_type"; an unrecognised value
    * returns the fresh response created below with no data and no error set, so its success state
    * is whatever HandlerResponse defaults to.
    */
   protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
      HandlerResponse response = new HandlerResponse();
      // A request without the operation-type parameter did not come through handleThinConnector's
      // step protocol, so the whole request is handed to the legacy handler and its response
      // returned unchanged.
      if (!commandRequest.optionData.getOptionData().hasParameter("_thin_connector_operation_type")) {
         CommandSignAndSendJPKOld commandSignAndSendJPKOld = new CommandSignAndSendJPKOld();
         return commandSignAndSendJPKOld.execute(commandRequest, commandObject);
      } else {
         DestinyPrimitive operationType = commandRequest.optionData.getOptionData().getPrimitive("_thin_connector_operation_type");
         if ("is_demo".equals(operationType.asString())) {
            return this.isDemo(commandRequest, commandObject);
         } else if ("generate_jpk_file".equals(operationType.asString())) {
            return this.generateJpkFile(commandRequest, commandObject);
         } else if ("get_metadata".equals(operationType.asString())) {
            return this.getMetadata(commandRequest, commandObject);
         } else if ("send".equals(operationType.asString())) {
            return this.send(commandRequest, commandObject);
         } else if ("set_upo".equals(operationType.asString())) {
            return this.setUpo(commandRequest, commandObject);
         } else if ("get_row".equals(operationType.asString())) {
            return this.getRow(commandRequest, commandObject);
         } else if ("get_jpk_file".equals(operationType.asString())) {
            return this.getJpkFile(commandRequest, commandObject);
         } else {
            return "get_id_sys_file_export".equals(operationType.asString()) ? this.getIdSysFileExport(commandRequest, commandObject) : response;
         }
      }
   }

   /**
    * Maps exactly one snapshot-kind id to a fixed option id and returns null for every other kind;
    * callers must handle the null.
    */
   private DestinyPrimitive getJpkHeaderIdOption(Long idSnapshotKind) {
      return idSnapshotKind == 8589935582L ? new DestinyPrimitive(8589934879L) : null;
   }

   /**
    * Lookup from a snapshot-kind id to the export-definition id used to render that kind of JPK;
    * seven kinds are recognised, and any other kind yields null, which the client later reports as
    * a missing export definition for the row. declarationDate is accepted but not read.
    */
   private DestinyPrimitive getIdSysFileExportBySnpashotKind(long idSnapshootKind, DateTime declarationDate) {
      if (idSnapshootKind == 8589935582L) {
         return new DestinyPrimitive(8589934661L);
      } else if (idSnapshootKind == 8589935852L) {
         return new DestinyPrimitive(8589934644L);
      } else if (idSnapshootKind == 8589935853L) {
         return new DestinyPrimitive(8589934647L);
      } else if (idSnapshootKind == 8589935854L) {
         return new DestinyPrimitive(8589934646L);
      } else if (idSnapshootKind == 8589935849L) {
         return new DestinyPrimitive(8589934645L);
      } else if (idSnapshootKind == 8589935855L) {
         return new DestinyPrimitive(8589934648L);
      } else {
         return idSnapshootKind == 8589935856L ? new DestinyPrimitive(8589934649L) : null;
      }
   }

   /**
    * Same kind of lookup keyed by option id instead of snapshot kind: two option ids are
    * recognised, and any other gives null; declarationDate is not read here either.
    */
   private DestinyPrimitive getIdSysFileExportByOption(long idOption, DateTime declarationDate) {
      if (idOption == 8589934879L) {
         return new DestinyPrimitive(8589934661L);
      } else {
         return idOption == 8589934941L ? new DestinyPrimitive(8589934644L) : null;
      }
   }

   /**
    * Builds the JPK XML for one row and stores it. It loads the export definition, reads the
    * option row, renders it to a string, picks a file name, saves the content as a new file
    * resource, and links that resource to the row. It returns the resource's local path as
    * "jpk_file" together with "id_sys_file_resource". Each failing stage returns a failure with a
    * stage-specific message, and only the storage stage still sets data.
    */
   private HandlerResponse generateJpkFile(HandlerRequest commandRequest, AbstractCommandObject commandObject) {
      HandlerResponse response = new HandlerResponse();
      DestinyPrimitive idSysFileExport = commandObject.commandData.getPrimitive("id_sys_file_export");
      DestinyPrimitive idSysOption = commandObject.commandData.getPrimitive("id_sys_option");
      DestinyPrimitive idRow = commandObject.commandData.getPrimitive("id_row");
      // Optional file name requested by the client; handleThinConnector sends it only when the
      // row's stored jpk_file path does not exist as a local file.
      String file = commandObject.commandData.getPrimitiveAsString("jpk_file");
      DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, commandRequest.context.getDataProvider().getExecutor());
      // The option definition is looked up by the id's string form; setting the option name before
      // abstractOption.get at the row-read step is what ties the row read to this option's data.
      SysOption optionDef = commandRequest.context.manager.optionListById().get(idSysOption.asString());
      abstractOption.setOptionName(optionDef.name().asString());
      SysFileExport fileExport = new SysFileExport(null, commandRequest.getExecutor());
      Logger jpkLogger = DestinyLoggerFactory.getNamedLogger("_destiny_jpk");

      try {
         fileExport.get(idSysFileExport);
      } catch (DestinyGlobalException e) {
         jpkLogger.debug("generowanie jpk - błąd pobierania definicji exportu", e);
         response.success = false;
         response.errorMessage = new DestinyPrimitive("Błąd pobierania definicji exportu");
         return response;
      }

      // The export manager is built only after fileExport has been successfully loaded, since it
      // renders according to that definition.
      TextFileExportManager fileExportManager = new TextFileExportManager(fileExport);
      DestinyMap exportRow = DestinyMap.getNew();

      try {
         abstractOption.get(idRow);
      } catch (DestinyGlobalException e) {
         jpkLogger.debug("generowanie jpk - błąd pobierania opcji", e);
         response.success = false;
         response.errorMessage = new DestinyPrimitive("Błąd pobierania opcji");
         return response;
      }

      // Replaces the empty map created above with the values read for the row; these same values
      // are passed to the mnemonic replacement and later receive id_sys_file_resource before
      // saving.
      exportRow = abstractOption.getValues();
      String fileContent = null;

      try {
         fileContent = fileExportManager.exportAsString(commandRequest.context, exportRow, optionDef);
      } catch (DestinyGlobalException e) {
         jpkLogger.debug("generowanie jpk - błąd konwersji", e);
         response.success = false;
         response.errorMessage = new DestinyPrimitive("Błąd konwersji danych na format XML zgodny ze specyfikacją");
         return response;
      }

      String fileName;
      // File name choice in priority order: a non-empty name from the request, then a timestamped
      // temp-directory name when the export definition lacks either a path or a file name,
      // otherwise the definition's path and name after mnemonic substitution.
      if (file != null && !file.isEmpty()) {
         fileName = file;
      } else if (!fileExport.filePath().hasValue() || !fileExport.fileName().hasValue()) {
         // The name is "jpk" followed by a 14-digit timestamp, the row id and ".xml".
         DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyyMMddHHmmss");
         String jpkDate = formatter.print(new DateTime());
         // Paths.get inserts the separator between the temp directory and the name; for row id 42
         // this gives <tmpdir>/jpk<14 digits>_42.xml.
         fileName = Paths.get(System.getProperty("java.io.tmpdir"), "jpk" + jpkDate + "_" + idRow.asString() + ".xml").toString();
      } else {
         MnemonicProvider mnemonicProvider = new MnemonicProvider();

         try {
            // The substituted path and name are concatenated as plain strings before Paths.get, so
            // the configured path must end with a separator: "/data/jpk/" plus "out.xml" gives
            // "/data/jpk/out.xml", while "/data/jpk" gives "/data/jpkout.xml".
            fileName = Paths.get(mnemonicProvider.replaceMnemonics(fileExport.filePath().asString(), abstractOption.getValues(), optionDef, commandRequest.context.manager, commandRequest.getExecutor(), new DestinyPrimitive("")) + mnemonicProvider.replaceMnemonics(fileExport.fileName().asString(), abstractOption.getValues(), optionDef, commandRequest.context.manager, commandRequest.getExecutor(), new DestinyPrimitive(""))).toString();
         } catch (DestinyGlobalException e) {
            jpkLogger.debug("generowanie jpk - błąd generowania nazwy pliku", e);
            response.success = false;
            response.errorMessage = new DestinyPrimitive("Błąd generowania nazwy pliku");
            return response;
         }
      }

      try {
         // Only the last segment of the chosen name survives: jpkFile.getName() becomes the
         // resource's file name, and the computed directory is replaced by the path the resource
         // utility returns at the end of this block.
         File jpkFile = new File(fileName);
         // getBytes() with no argument encodes the XML with the platform default charset before it
         // is stored.
         DestinyPrimitive idSysFileResource = this.addFileResource(jpkFile.getName(), fileContent.getBytes(), commandRequest.context);
         // The new resource id is written into the row values before saving, so the row points to
         // the latest generated file; each generation stores a new resource rather than
         // overwriting an earlier one.
         abstractOption.getValues().setParam("id_sys_file_resource", idSysFileResource);
         abstractOption.save(commandRequest.context);
         fileName = this.getResourceFileName(idSysFileResource, commandRequest.context);
      } catch (Exception e) {
         jpkLogger.debug("generowanie jpk - błąd zapisu pliku", e);
         response.success = false;
         response.errorMessage = new DestinyPrimitive("Błąd zapisu pliku jpk.\n" + e.getMessage());
         fileName = "";
      }

      DestinyMap result = DestinyMap.getNew();
      result.setParam("jpk_file", new DestinyPrimitive(fileName));
      // This is the row's current id_sys_file_resource value, which is the newly stored one only
      // if addFileResource succeeded.
      result.setParam("id_sys_file_resource", abstractOption.getValues().getPrimitive("id_sys_file_resource"));
      response.setData(result);
      return response;
   }

   /**
    * Resolves which export definition renders the given row. For one specific option id, the row
    * is read as a Snapshot and its kind decides. For any other option, the option id is mapped
    * directly. A null lookup result is returned as a successful response whose id_sys_file_export
    * is null.
    */
   private HandlerResponse getIdSysFileExport(HandlerRequest commandRequest, AbstractCommandObject commandObject) {
      HandlerResponse response = new HandlerResponse();
      DestinyPrimitive idSysOption = commandObject.commandData.getPrimitive("id_sys_option");
      DestinyPrimitive declarationDate = commandObject.commandData.getPrimitive("declaration_date");
      Logger jpkLogger = DestinyLoggerFactory.getNamedLogger("_destiny_jpk");
      DestinyPrimitive idSysFileExport;
      // Only this option id triggers the snapshot read, and "id_row" is then treated as a snapshot
      // id.
      if (idSysOption.asLong() == 8589934878L) {
         try {
            Snapshot snapshot = new Snapshot(null, commandRequest.getExecutor());
            snapshot.get(commandObject.commandData.getPrimitive("id_row"));
            idSysFileExport = this.getIdSysFileExportBySnpashotKind(snapshot.idSnapshotKind().asLong(), declarationDate.asDateTime());
         } catch (DestinyGlobalException e) {
            jpkLogger.debug("Błąd ustawiania definicji exportu", e);
            response.success = false;
            response.errorMessage = new DestinyPrimitive("Błąd ustawiania definicji exportu");
            return response;
         }
      } else {
         try {
            idSysFileExport = this.getIdSysFileExportByOption(idSysOption.asLong(), declarationDate.asDateTime());
         } catch (DestinyGlobalException e) {
            jpkLogger.debug("Błąd ustawiania definicji exportu", e);
            response.success = false;
            response.errorMessage = new DestinyPrimitive("Błąd ustawiania definicji exportu");
            return response;
         }
      }

      DestinyMap result = DestinyMap.getNew();
      result.setParam("id_sys_file_export", idSysFileExport);
      response.setData(result);
      return response;
   }

   /**
    * Saves the bytes as a new file resource record with a fixed resource type and file extension
    * type, and returns the id assigned by save; callers store that id on the row.
    */
   private DestinyPrimitive addFileResource(String filename, byte[] content, DestinyUserContext context) throws DestinyGlobalException {
      SysFileResource fileResource = new SysFileResource(null, context.getDataProvider().getExecutor());
      fileResource.setIdSysFileResourceType(new DestinyPrimitive(8589934612L));
      fileResource.setIdFileExtType(new DestinyPrimitive(416L));
      fileResource.setFilename(new DestinyPrimitive(filename));
      fileResource.setByteData(content);
      fileResource.save(context);
      return fileResource.id();
   }

   /**
    * Reads a stored resource back as bytes through the company-specific FileResourceUtil, which is
    * chosen by the manager's company id property; send uses this to validate exactly what was
    * generated.
    */
   private byte[] getFileResource(DestinyPrimitive idSysFileResource, DestinyUserContext context) throws DestinyGlobalException {
      SysFileResource fileResource = new SysFileResource(null, context.getDataProvider().getExecutor());
      fileResource.get(idSysFileResource);
      FileResourceUtil fileResourceUtil = DestinyPlatformManager.getInstance().getUtility().getFileResourceUtil(context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString());
      return fileResourceUtil.getResourceAsBytes(context.manager, fileResource, context.getDataProvider().getExecutor());
   }

   /**
    * Resolves a stored resource to a local File via the company's FileResourceUtil and returns its
    * absolute path; this path is what the client later sends back in "jpk_files".
    */
   private String getResourceFileName(DestinyPrimitive idSysFileResource, DestinyUserContext context) throws DestinyGlobalException {
      SysFileResource fileResource = new SysFileResource(null, context.getDataProvider().getExecutor());
      fileResource.get(idSysFileResource);
      FileResourceUtil fileResourceUtil = DestinyPlatformManager.getInstance().getUtility().getFileResourceUtil(context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString());
      File file = fileResourceUtil.getResourceAsFile(context.manager, fileResource, context.getDataProvider().getExecutor());
      return file.getAbsolutePath();
   }

   /**
    * Produces the upload metadata for the given JPK file paths. SendJpk builds the metadata
    * element and fills a list of encrypted file paths. The element is turned into a DOM and
    * serialised to a string. The reply carries "xml" for the client to sign and "encrypted_jpks"
    * for the later send step. An absent or empty "jpk_files" array fails immediately.
    */
   private HandlerResponse getMetadata(HandlerRequest commandRequest, AbstractCommandObject commandObject) {
      HandlerResponse response = new HandlerResponse();
      boolean adHoc = false;
      Logger jpkLogger = DestinyLoggerFactory.getNamedLogger("_destiny_jpk");
      if (commandObject.commandData.hasParameter("ad_hoc")) {
         // "ad_hoc" is optional here and defaults to false, unlike send, which reads it
         // unconditionally.
         adHoc = commandObject.commandData.getPrimitive("ad_hoc").asBoolean();
      }

      List<String> jpkFiles = new ArrayList<>();
      DestinyArray jpkArray = commandObject.commandData.getArrayParam("jpk_files");
      if (jpkArray != null && jpkArray.size() > 0) {
         // The counter is declared outside the loop because the same variable is reused to copy
         // encryptedFiles below.
         int i;
         for(i = 0; i < jpkArray.size(); ++i) {
            jpkFiles.add(jpkArray.getPrimitive(i).asString());
         }

         SendJpk sendJpk = new SendJpk();
         sendJpk.useTestServer = this.useTestServer;
         List<String> encryptedFiles = new ArrayList<>();
         JAXBElement<InitUploadType> initUploadType = null;
         Document metadataDocument = null;

         try {
            // encryptedFiles is passed empty and filled by SendJpk as an output parameter; a null
            // return means the listed files were not found.
            initUploadType = sendJpk.createMetadataAndEncryptedFiles(jpkFiles, encryptedFiles, adHoc);
            if (initUploadType == null) {
               response.success = false;
               // Wrapping the list in a one-element array makes join produce the list's own
               // toString, e.g. "[a.xml, b.xml]".
               response.setError("Błąd tworzenia metadanych. Nie znaleziono plików " + StringUtils.join(new List[]{jpkFiles}));
               return response;
            }

            metadataDocument = sendJpk.convertMetadataToDom(initUploadType);
         } catch (DestinyGlobalException e) {
            jpkLogger.debug("Błąd tworzenia metadanych", e);
            response.success = false;
            response.setError("Błąd tworzenia metadanych. " + e.getMessage());
            return response;
         }

         StringWriter writer = new StringWriter();
         StreamResult streamResult = new StreamResult(writer);
         DOMSource source = new DOMSource(metadataDocument);
         // A transformer created without a stylesheet copies the DOM unchanged, so the string is a
         // plain serialisation of the metadata document.
         TransformerFactory transformerFactory = TransformerFactory.newInstance();

         try {
            Transformer transformer = transformerFactory.newTransformer();
            transformer.transform(source, streamResult);
         } catch (TransformerException e) {
            jpkLogger.debug("Błąd konwersji pliku metadanych", e);
            response.success = false;
            response.setError("Błąd konwersji pliku metadanych");
            return response;
         }

         DestinyArray encryptedJpks = DestinyArray.getNew();

         for(i = 0; i < encryptedFiles.size(); ++i) {
            encryptedJpks.add(new DestinyPrimitive(encryptedFiles.get(i)));
         }

         DestinyMap initUploadXML = DestinyMap.getNew();
         String xml = writer.toString();
         // An empty serialisation is treated as missing metadata and fails, rather than returning
         // an empty document to be signed.
         if (xml != null && !xml.isEmpty()) {
            initUploadXML.setParam("xml", new DestinyPrimitive(xml));
            initUploadXML.setParam("encrypted_jpks", encryptedJpks);
            response.setData(initUploadXML);
            return response;
         } else {
            jpkLogger.debug("Brak metadanych");
            response.success = false;
            response.setError("Brak metadanych");
            return response;
         }
      } else {
         response.success = false;
         response.setError("Błąd tworzenia metadanych. Brak listy plików do wysłania");
         return response;
      }
   }

   /**
    * Final server-side step before the upload. It validates the stored JPK content against the
    * export definition's XML schema. It then hands the encrypted file paths, the certificate
    * thumbprint, the ad-hoc flag and the client-signed metadata to SendJpk.send. The returned
    * reference number is what the client passes on to set_upo.
    */
   private HandlerResponse send(HandlerRequest commandRequest, AbstractCommandObject commandObject) {
      HandlerResponse response = new HandlerResponse();
      Logger jpkLogger = DestinyLoggerFactory.getNamedLogger("_destiny_jpk");
      List<String> encryptedFiles = new ArrayList<>();
      DestinyArray jpkArray = commandObject.commandData.getArrayParam("encrypted_jpks");
      DestinyPrimitive certThumbprint = commandObject.commandData.getPrimitive("cert_thumbprint");
      // Unlike getMetadata, "ad_hoc" is read without a presence check, so the client must include
      // it; handleThinConnector adds it in the get_metadata and send steps.
      boolean adHoc = commandObject.commandData.getPrimitive("ad_hoc").asBoolean();

      for(int i = 0; i < jpkArray.size(); ++i) {
         encryptedFiles.add(jpkArray.getPrimitive(i).asString());
      }

      try {
         DestinyPrimitive idSysFileResource = commandObject.commandData.getPrimitive("id_sys_file_resource");
         DestinyPrimitive idSysFileExport = commandObject.commandData.getPrimitive("id_sys_file_export");
         SysFileExport sysFileExport = new SysFileExport(null, commandRequest.getExecutor());
         sysFileExport.get(idSysFileExport);
         // Validation runs on the bytes of the stored resource, not on the encrypted files, so it
         // checks the exact XML produced by generateJpkFile.
         String validationError = this.validateJpkDoc(this.getFileResource(idSysFileResource, commandRequest.context), sysFileExport);
         if (!validationError.isEmpty()) {
            response.success = false;
            response.setError("Błąd weryfikacji danych. " + validationError);
            return response;
         }
      } catch (DestinyGlobalException e) {
         jpkLogger.debug("Błąd weryfikacji danych", e);
         response.success = false;
         response.setError("Błąd weryfikacji danych. " + e.getMessage());
         return response;
      }

      SendJpk sendJpk = new SendJpk();
      sendJpk.useTestServer = this.useTestServer;
      String referenceNumber = null;

      try {
         // The response object is handed to SendJpk.send as well; any exception from the upload is
         // reported with its message and no reference number is returned.
         referenceNumber = sendJpk.send(new ArrayList<>(), certThumbprint, response, adHoc, encryptedFiles, commandObject.commandData.getPrimitive("signed_metadata").asString());
      } catch (Exception e) {
         jpkLogger.debug("Błąd wysyłki", e);
         response.success = false;
         response.setError("Błąd wysyłki. " + e.getMessage());
         return response;
      }

      DestinyMap result = DestinyMap.getNew();
      result.setParam("reference_number", new DestinyPrimitive(referenceNumber));
      response.setData(result);
      return response;
   }

   /**
    * Returns an empty string when the document is valid or the export definition has no schema,
    * otherwise the message of the first exception raised while compiling the schema or validating.
    * With no error handler installed, the JAXP validator throws on the first error, so only that
    * one is reported.
    */
   private String validateJpkDoc(byte[] jpkDocument, SysFileExport sysFileExport) {
      String validateErrors = "";
      if (sysFileExport.schema().hasValue()) {
         // The schema is compiled from the definition's schema text on every call; nothing is
         // cached.
         SchemaFactory factory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");

         try {
            Schema schema = factory.newSchema(new StreamSource(new StringReader(sysFileExport.schema().asString())));
            Validator validator = schema.newValidator();
            validator.validate(new StreamSource(new ByteArrayInputStream(jpkDocument)));
         } catch (Exception e) {
            validateErrors = e.getMessage();
         }
      }

      return validateErrors;
   }

   /**
    * Fails with an explanatory message when the manager's demo property is true; otherwise returns
    * an empty response, which the client's isSuccess check treats as permission to continue.
    */
   private HandlerResponse isDemo(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
      DestinyUserContext context = commandRequest.context;
      HandlerResponse response = new HandlerResponse();
      if (context.manager.getProperty(DestinyManagerMeta.PROPERTY_IS_DEMO).asBoolean()) {
         response.success = false;
         response.errorMessage = new DestinyPrimitive("W wersji DEMO nie jest możliwe podpisywanie i wysyłanie deklaracji do e-Deklaracje");
         return response;
      } else {
         return response;
      }
   }

   /**
    * Reads one option row for the client and adds a computed "declaration_date" to its values,
    * which the client uses to build the per-row label and to choose the export definition.
    */
   private HandlerResponse getRow(HandlerRequest commandRequest, AbstractCommandObject commandObject) {
      HandlerResponse response = new HandlerResponse();
      String idSysOption = commandObject.commandData.getPrimitiveAsString("id_sys_option");
      DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, commandRequest.context.getDataProvider().getExecutor());
      SysOption optionDef = commandRequest.context.manager.optionListById().get(idSysOption);
      abstractOption.setOptionName(optionDef.name().asString());
      Logger jpkLogger = DestinyLoggerFactory.getNamedLogger("_destiny_jpk");

      DateTime declarationDate;
      try {
         abstractOption.get(commandObject.commandData.getPrimitive("id_row"));
         declarationDate = null;
      } catch (DestinyGlobalException e) {
         jpkLogger.debug("Błąd pobierania wiersza", e);
         response.success = false;
         response.setError("Błąd pobierania wiersza");
         return response;
      }

      try {
         declarationDate = this.getDeclarationDate(abstractOption.getValues(), commandRequest.getExecutor());
      } catch (DestinyGlobalException e) {
         jpkLogger.debug("Błąd pobierania daty deklaracji", e);
         response.success = false;
         response.setError("Błąd pobierania daty deklaracji");
         return response;
      }

      // The date is written into the returned values only; the row itself is not saved here.
      abstractOption.getValues().setParam("declaration_date", new DestinyPrimitive(declarationDate));
      DestinyMap row = DestinyMap.getNew();
      row.setParam("row", abstractOption.getValues());
      response.setData(row);
      return response;
   }

   /**
    * Resolves an already generated JPK resource to a local path, letting the client reuse a stored
    * file instead of generating it again.
    */
   private HandlerResponse getJpkFile(HandlerRequest commandRequest, AbstractCommandObject commandObject) {
      HandlerResponse response = new HandlerResponse();
      DestinyPrimitive idSysFileResource = commandObject.commandData.getPrimitive("id_sys_file_resource");
      String fileName = null;
      Logger jpkLogger = DestinyLoggerFactory.getNamedLogger("_destiny_jpk");

      try {
         fileName = this.getResourceFileName(idSysFileResource, commandRequest.context);
      } catch (DestinyGlobalException e) {
         jpkLogger.debug("Błąd pobierania zasobu", e);
         response.success = false;
         response.setError("Błąd pobierania zasobu");
         return response;
      }

      DestinyMap result = DestinyMap.getNew();
      result.setParam("jpk_file", new DestinyPrimitive(fileName));
      response.setData(result);
      return response;
   }

   /**
    * Records the reference number from a successful send on the row and then tries once to fetch
    * the UPO. It writes the number into the last entry of the row's "upo" table, creating an entry
    * if the table is empty. It sets the document status to a fixed constant and saves the row.
    */
   private HandlerResponse setUpo(HandlerRequest commandRequest, AbstractCommandObject commandObject) {
      HandlerResponse response = new HandlerResponse();
      Logger jpkLogger = DestinyLoggerFactory.getNamedLogger("_destiny_jpk");
      String idSysOption = commandObject.commandData.getPrimitiveAsString("id_sys_option");
      DestinyPrimitive referenceNumber = commandObject.commandData.getPrimitive("reference_number");
      DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, commandRequest.context.getDataProvider().getExecutor());
      SysOption optionDef = commandRequest.context.manager.optionListById().get(idSysOption);
      abstractOption.setOptionName(optionDef.name().asString());

      try {
         abstractOption.get(commandObject.commandData.getPrimitive("id_row"));
      } catch (DestinyGlobalException e) {
         jpkLogger.debug("Pobieranie Upo - Błąd pobierania wiersza", e);
         response.success = false;
         response.setError("Pobieranie Upo - Błąd pobierania wiersza");
         return response;
      }

      // newRow on an empty table, or last on a non-empty one, selects the entry that
      // setReferenceNum writes to; with two earlier entries, the second is overwritten rather than
      // a third added.
      TableDomainUpo5_0 currentUpo = new TableDomainUpo5_0(abstractOption.getValues().getArrayParam("upo"));
      if (currentUpo.size() <= 0) {
         currentUpo.newRow();
      } else {
         currentUpo.last();
      }

      currentUpo.setReferenceNum(new DestinyPrimitive(referenceNumber));
      abstractOption.getValues().setParam("upo", currentUpo.getArray());
      // This status constant differs from the one handleThinConnector treats as "UPO already
      // retrieved", so a row in this state is not blocked from being sent again.
      abstractOption.getValues().setParam("id_sys_const_list-edek_document_status", new DestinyPrimitive(8589934840L));

      try {
         abstractOption.save(commandRequest.context);
      } catch (DestinyGlobalException e) {
         jpkLogger.debug("Pobieranie Upo - Błąd zapisu wiersza", e);
         response.success = false;
         response.setError("Pobieranie Upo - Błąd zapisu wiersza");
         return response;
      }

      try {
         HandlerResponse retrieveResponse = new HandlerResponse();
         // The single retrieval attempt starts 500 ms after the save; both catches only log, so a
         // UPO that cannot be fetched yet does not turn the response into a failure.
         Thread.sleep(500L);
         CommandRetrieveJpkUpo.retrieveUpo(commandRequest.context, retrieveResponse, abstractOption, commandObject.commandData.getPrimitive("id_row").asLong(), referenceNumber.asString(), this.useTestServer);
      } catch (DestinyGlobalException e) {
         jpkLogger.debug("Nie udało się pobrać UPO", e);
      } catch (Exception e) {
         jpkLogger.debug("Nie udało się pobrać UPO", e);
      }

      return response;
   }

   /**
    * Client-side driver. It reads the row ids and option id from the message, runs the demo check,
    * and then runs a chain of server steps for each row. The chain reads the row, resolves the
    * export definition, gets or generates the JPK file and builds metadata. It then signs the
    * metadata locally, sends, and records the reference number. A row that fails or is skipped
    * appends a message to the answer text, and the loop moves on to the next row.
    */
   public HandlerResponse handleThinConnector(DestinyMessage message, BaseSocket socket, Long companyId) throws DestinyGlobalException {
      HandlerResponse response = new HandlerResponse();
      DestinyMap messageData = message.getData();
      DestinyOptionData optionData = new DestinyOptionData();
      optionData.setData(messageData);
      RowCommandObject abstractCommandObject = new RowCommandObject();
      abstractCommandObject.asRowCommand().createFromData(optionData);
      // No row ids means nothing to send; this returns an informational answer without marking
      // failure.
      if (abstractCommandObject.rowIds.isEmpty()) {
         response.answerMsg = new DestinyPrimitive("Brak dokumentów do wysłania");
         return response;
      } else {
         message.addToData("_thin_connector_operation_type", new DestinyPrimitive("is_demo"));
         System.out.println("SendAndWaitFor - " + "is_demo");
         // The demo check runs once, before any row, and a failure aborts the whole batch.
         DestinyMessage isDemoResponse = DestinyMessageUtils.sendAndWaitForResponse(socket, companyId, message);
         if (!isDemoResponse.isSuccess()) {
            response.success = false;
            response.setError(isDemoResponse.getErrorMessage());
            return response;
         } else {
            DestinyPrimitive idSysOption = abstractCommandObject.asRowCommand().idSysOption;
            boolean generateOnly = false;
            DestinyPrimitive certThumbprint = optionData.getOptionData().getPrimitive("thumbprint");
            // Without a certificate thumbprint, nothing can be signed, so the run only generates
            // files: each row stops right after generate_jpk_file.
            if (certThumbprint == null || !certThumbprint.hasValue()) {
               generateOnly = true;
            }

            StringBuilder answerMsg = new StringBuilder();

            // Each step is executed on the server side through the socket; the certificate signing happens locally.
            for (Long rowIdValue : (List<Long>) (List) abstractCommandObject.rowIds) {
               long rowId = rowIdValue;
               message.addToData("_thin_connector_operation_type", new DestinyPrimitive("get_row"));
               message.addToData("id_sys_option", idSysOption);
               message.addToData("id_row", new DestinyPrimitive(rowId));
               System.out.println("SendAndWaitFor - " + "get_row");
               DestinyMessage getRowResponse = DestinyMessageUtils.sendAndWaitForResponse(socket, companyId, message);
               DestinyMap rowData = DestinyMessageUtils.getResponseData(getRowResponse).getMapParam("row");
               // Month and year come from the declaration_date added by getRow; a row without it
               // cannot be labelled.
               String declarationMonth = DateTimeUtils2.monthToStringUpperFirstLetter(rowData.getPrimitive("declaration_date").asDateTime());
               String declarationYear = String.valueOf(rowData.getPrimitive("declaration_date").asDateTime().getYear());
               String formNo = rowData.getPrimitive("form_no").asString();
               String identityFormNo = "";
               // A form number of "0" or empty is treated as absent: form_no "3" gives "Jpk nr 3
               // za <month> <year> ", form_no "0" gives "Jpk za <month> <year> ".
               if (!formNo.isEmpty() && !formNo.equalsIgnoreCase("0")) {
                  identityFormNo = " nr " + formNo;
               }

               String jpkIdentity = "Jpk" + identityFormNo + " za " + declarationMonth + " " + declarationYear + " ";
               // A row whose status is this constant is skipped with a message that its UPO is
               // already present and it cannot be resent.
               if (rowData.getPrimitive("id_sys_const_list-edek_document_status").asLong() == 8589934841L) {
                  answerMsg.append(jpkIdentity + "Dokument JPK posiada pobrane UPO. Nie można wysłać ponownie");
                  continue;
               }

               // An empty edit state lets the row through; a present value other than this
               // constant skips the row as lacking external data.
               if (rowData.getPrimitive("id_sys_const_list-edit_state").hasValue() && rowData.getPrimitive("id_sys_const_list-edit_state").asLong() != 8589935305L) {
                  answerMsg.append(jpkIdentity + "Brak danych z zewnętrznych baz. Nie można wysłać JPK");
                  continue;
               }

               DateTime declarationDate = rowData.getPrimitive("declaration_date").asDateTime();
               message.addToData("_thin_connector_operation_type", new DestinyPrimitive("get_id_sys_file_export"));
               message.addToData("id_sys_option", idSysOption);
               message.addToData("id_row", new DestinyPrimitive(rowId));
               message.addToData("declaration_date", new DestinyPrimitive(declarationDate));
               System.out.println("SendAndWaitFor - " + "get_jpk_file");
               DestinyMessage getFileExportResponse = DestinyMessageUtils.sendAndWaitForResponse(socket, companyId, message);
               if (!getFileExportResponse.isSuccess()) {
                  answerMsg.append(jpkIdentity + getFileExportResponse.getErrorMessage());
                  continue;
               }

               DestinyPrimitive idSysFileExport = DestinyMessageUtils.getResponseData(getFileExportResponse).getPrimitive("id_sys_file_export");
               // A null or empty export id skips the whole send block and reaches the
               // missing-definition message at the end of the loop body.
               if (idSysFileExport != null && idSysFileExport.hasValue()) {
                  SendJpk sendJpk = new SendJpk();
                  sendJpk.useTestServer = this.useTestServer;
                  List<String> jpkFiles = new ArrayList<>();
                  boolean adHoc = false;
                  if (rowData.hasParameter("ad_hoc")) {
                     adHoc = rowData.getPrimitive("ad_hoc").asBoolean();
                  }

                  DestinyPrimitive idSysFileResource = null;
                  // When sending and the row already has a stored file, that file's path is
                  // fetched and reused. Otherwise, either in generate-only mode or when no file
                  // exists yet, a new file is generated.
                  if (!generateOnly && rowData.getPrimitive("id_sys_file_resource").hasValue()) {
                     idSysFileResource = rowData.getPrimitive("id_sys_file_resource");
                     message.addToData("_thin_connector_operation_type", new DestinyPrimitive("get_jpk_file"));
                     message.addToData("id_sys_file_resource", idSysFileResource);
                     System.out.println("SendAndWaitFor - " + "get_jpk_file");
                     DestinyMessage getJpkResponse = DestinyMessageUtils.sendAndWaitForResponse(socket, companyId, message);
                     if (!getJpkResponse.isSuccess()) {
                        answerMsg.append(jpkIdentity + getJpkResponse.getErrorMessage());
                        continue;
                     }

                     String jpkFile = DestinyMessageUtils.getResponseData(getJpkResponse).getPrimitiveAsString("jpk_file");
                     if (jpkFile == null || jpkFile.isEmpty()) {
                        answerMsg.append(jpkIdentity + "Nie udało się utworzenie pliku JPK");
                        continue;
                     }

                     jpkFiles.add(jpkFile);
                  } else {
                     // A stored path that does not exist as a local file is forwarded as the
                     // requested name, so the regenerated file keeps that name; a path that does
                     // exist adds nothing to the message here.
                     if (rowData.getPrimitive("jpk_file").hasValue()) {
                        String jpkFile = rowData.getPrimitive("jpk_file").asString();
                        File file = new File(rowData.getPrimitive("jpk_file").asString());
                        if (!file.isFile()) {
                           message.addToData("jpk_file", new DestinyPrimitive(jpkFile));
                        }
                     } else {
                        // This sets the value only on the local rowData copy, not on the message
                        // sent to the server.
                        rowData.setParam("jpk_file", new DestinyPrimitive(""));
                     }

                     message.addToData("_thin_connector_operation_type", new DestinyPrimitive("generate_jpk_file"));
                     message.addToData("id_sys_file_export", idSysFileExport);
                     if (rowData.getPrimitive("id_sys_file_resource").hasValue()) {
                        message.addToData("id_sys_file_resource", rowData.getPrimitive("id_sys_file_resource"));
                        idSysFileResource = rowData.getPrimitive("id_sys_file_resource");
                     }

                     message.addToData("id_sys_option", idSysOption);
                     message.addToData("generate_only", new DestinyPrimitive(generateOnly));
                     message.addToData("id_row", new DestinyPrimitive(rowId));
                     System.out.println("SendAndWaitFor - " + "generate_jpk_file");
                     DestinyMessage generateJpkResponse = DestinyMessageUtils.sendAndWaitForResponse(socket, companyId, message);
                     if (!generateJpkResponse.isSuccess()) {
                        answerMsg.append(jpkIdentity + generateJpkResponse.getErrorMessage());
                        continue;
                     }

                     String jpkFile = DestinyMessageUtils.getResponseData(generateJpkResponse).getPrimitiveAsString("jpk_file");
                     // The new resource id from the generation replaces any earlier one, so the
                     // later send step validates the file just generated.
                     idSysFileResource = DestinyMessageUtils.getResponseData(generateJpkResponse).getPrimitive("id_sys_file_resource");
                     if (jpkFile == null || jpkFile.isEmpty()) {
                        answerMsg.append(jpkIdentity + "Nie udało się utworzenie pliku JPK");
                        continue;
                     }

                     // In generate-only mode, a successfully generated row adds no text to the
                     // answer.
                     if (generateOnly) {
                        continue;
                     }

                     jpkFiles.add(jpkFile);
                  }

                  DestinyArray jpkToSend = DestinyArray.getNew();

                  for(int i = 0; i < jpkFiles.size(); ++i) {
                     jpkToSend.add(new DestinyPrimitive(jpkFiles.get(i)));
                  }

                  // The file list always has exactly one path here, and the ad-hoc flag travels
                  // with it, because get_metadata and send read it from the message.
                  message.addToData("jpk_files", jpkToSend);
                  message.addToData("ad_hoc", new DestinyPrimitive(adHoc));
                  message.addToData("_thin_connector_operation_type", new DestinyPrimitive("get_metadata"));
                  System.out.println("SendAndWaitFor - " + "get_metadata");
                  DestinyMessage getMetadataResponse = DestinyMessageUtils.sendAndWaitForResponse(socket, companyId, message);
                  if (!getMetadataResponse.isSuccess()) {
                     answerMsg.append(jpkIdentity + getMetadataResponse.getErrorMessage());
                     continue;
                  }

                  System.out.println("sign_metadata");
                  String initUploadXML = DestinyMessageUtils.getResponseData(getMetadataResponse).getPrimitiveAsString("xml");
                  Document metadataDocument = null;
                  try {
                     DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                     // With DOCTYPE declarations disallowed, metadata containing any DOCTYPE fails
                     // to parse with a SAXException, which the catches below report as invalid
                     // metadata.
                     dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                     DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                     metadataDocument = dBuilder.parse(new ByteArrayInputStream(initUploadXML.getBytes()));
                  } catch (ParserConfigurationException e) {
                     answerMsg.append(jpkIdentity + "Nieprawidłowy plik metadanych");
                     continue;
                  } catch (IOException e) {
                     answerMsg.append(jpkIdentity + "Nieprawidłowy plik metadanych");
                     continue;
                  } catch (SAXException e) {
                     answerMsg.append(jpkIdentity + "Nieprawidłowy plik metadanych");
                     continue;
                  }

                  // The encrypted paths produced during get_metadata are passed back unchanged in
                  // the send step, so both steps refer to the same encrypted files.
                  DestinyArray encryptedJpks = DestinyMessageUtils.getResponseData(getMetadataResponse).getArrayParam("encrypted_jpks");
                  // Signing happens locally with the certificate named by the thumbprint; a null
                  // or empty result skips sending and reports missing signed metadata.
                  String signedMetadata = sendJpk.signMetada(certThumbprint, metadataDocument);
                  if (signedMetadata != null && !signedMetadata.isEmpty()) {
                     message.addToData("encrypted_jpks", encryptedJpks);
                     message.addToData("ad_hoc", new DestinyPrimitive(adHoc));
                     // id_sys_file_resource and id_sys_file_export are resent so the server's send
                     // step can validate the stored JPK against the export definition's schema.
                     message.addToData("id_sys_file_resource", idSysFileResource);
                     message.addToData("id_sys_file_export", idSysFileExport);
                     message.addToData("signed_metadata", new DestinyPrimitive(signedMetadata));
                     message.addToData("_thin_connector_operation_type", new DestinyPrimitive("send"));
                     System.out.println("SendAndWaitFor - " + "send");
                     DestinyMessage sendResponse = DestinyMessageUtils.sendAndWaitForResponse(socket, companyId, message);
                     if (!sendResponse.isSuccess()) {
                        answerMsg.append(jpkIdentity + sendResponse.getErrorMessage());
                        continue;
                     }

                     String referenceNumber = DestinyMessageUtils.getResponseData(sendResponse).getPrimitiveAsString("reference_number");
                     // The reference number returned by send is forwarded to set_upo, which stores
                     // it on the row and tries to fetch the UPO.
                     message.addToData("reference_number", new DestinyPrimitive(referenceNumber));
                     message.addToData("_thin_connector_operation_type", new DestinyPrimitive("set_upo"));
                     System.out.println("SendAndWaitFor - " + "set_upo");
                     DestinyMessage setUpoResponse = DestinyMessageUtils.sendAndWaitForResponse(socket, companyId, message);
                     if (!setUpoResponse.isSuccess()) {
                        answerMsg.append(jpkIdentity + setUpoResponse.getErrorMessage());
                        continue;
                     }

                     // Because jpkIdentity already ends with a space, the text reads like "Jpk za
                     // <month> <year> . JPK został wysłany".
                     answerMsg.append(jpkIdentity + ". JPK został wysłany");
                     continue;
                  }

                  answerMsg.append(jpkIdentity + "Brak podpisanych metadanych");
                  continue;
               }

               // Reached only when the export-definition lookup gave no id; every other path
               // inside the block ends in continue.
               answerMsg.append(jpkIdentity + "Brak definicji exportu");
            }

            // Per-row messages are concatenated with no separator, and the batch reports success
            // even if every row failed, so outcomes are only visible in the answer text.
            response.answerMsg = new DestinyPrimitive(answerMsg.toString());
            response.success = true;
            return response;
         }
      }
   }

   /**
    * Chooses the declaration date in priority order: the row's own "date_to", then the dateTo of
    * the snapshot referenced by "id_snapshot", then today. A parameter that is present but has no
    * value counts as missing.
    */
   private DateTime getDeclarationDate(DestinyMap rowData, DestinyExecutor executor) throws DestinyGlobalException {
      if (rowData.hasParameter("date_to") && rowData.getPrimitive("date_to").hasValue()) {
         return rowData.getPrimitive("date_to").asDateTime();
      } else {
         if (rowData.hasParameter("id_snapshot") && rowData.getPrimitive("id_snapshot").hasValue()) {
            Snapshot snapshot = new Snapshot(null, executor);
            snapshot.get(rowData.getPrimitive("id_snapshot"));
            return snapshot.dateTo().asDateTime();
         } else {
            return DateTimeUtils2.today();
         }
      }
   }
}
