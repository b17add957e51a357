/*
 * Turns a file export definition into text made from an ordered list of export components, then
 * either saves that text or keeps it in the export result. The components are built once in the
 * constructor from the definition's component list and are reused for every row. export and
 * exportAsString only return the text. exportAndSave goes on through optional diacritic
 * replacement and then either writeStringToDestination or the in-memory result. Each piece of text
 * built by exportToString is checked against the definition's XSD when the file type is XML and a
 * schema is set.
 */
package pl.qualanix.lib.export;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.export.components.ExportComponent;
import pl.qualanix.lib.export.components.ExportComponentFactory;
import pl.qualanix.lib.externalsource.ExternalSourceFileStream;
import pl.qualanix.lib.option.definitions.SysFileExport;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.domains.FileExportComponent;
import pl.qualanix.lib.option.definitions.sysconst.SysConstExportFileType;
import pl.qualanix.lib.option.definitions.sysconst.SysConstPrintType;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.io.IOUtils;
import pl.qualanix.ruby.functions.ReplaceDiacriticalMarks;

public class TextFileExportManager
    extends FileExportManagerAbs
    implements ITextFileExportManager {

  /**
   * Built once per manager and shared by all calls, so each component gets the current export
   * context again before it is used.
   */
  protected List<ExportComponent> exportComponents;

  public TextFileExportManager(SysFileExport exportDefinition) {
    super(exportDefinition);
    this.exportComponents = createExportComponents(
        exportDefinition.getComponentList());
  }

  /**
   * Keeps the definition's component order, which is also the order their text is appended in
   * exportToString.
   */
  protected List<ExportComponent> createExportComponents(
      List<FileExportComponent> fileExportComponents) {
    List<ExportComponent> result = new ArrayList<>();
    for (FileExportComponent fileExportComponent : fileExportComponents) {
      ExportComponent component = ExportComponentFactory
          .createInstance(fileExportComponent);
      result.add(component);
    }
    return result;
  }

  /**
   * Appends the text of each visible component in list order, then validates the joined text as
   * one document; it returns the text only if validation does not throw.
   */
  protected String exportToString(ExportContext exportContext,
      DestinyMap row, SysOption option) throws DestinyGlobalException {
    StringBuilder builder = new StringBuilder();
    // A null row is replaced by an empty map, so components always get a map even for an
    // option-level export.
    if (row == null) {
      row = new DestinyMap();
    }
    for (ExportComponent component : this.exportComponents) {
      // Set on every call because the component instances are shared across rows and calls.
      component.setExportContext(exportContext);
      if (component.isVisible(exportContext.getUserContext(), row, option)) {
        String text = component.write(exportContext.getUserContext(), row,
            option);
        builder.append(text);
      }
    }
    String result = builder.toString();
    // In per-row mode this runs once per row, so each row's text is checked as its own document
    // and the joined output is never checked as a whole.
    validateXML(result);
    return result;
  }

  protected String exportRow(ExportContext exportContext,
      DestinyMap row, SysOption option) throws DestinyGlobalException {
    return exportToString(exportContext, row, option);
  }

  protected String exportOption(ExportContext exportContext, SysOption option)
      throws DestinyGlobalException {
    return exportToString(exportContext, null, option);
  }

  /**
   * With print type DO_WIERSZA, each row is exported separately with its zero-based index as the
   * order number, and the pieces are joined. For example, three rows give the texts for order
   * numbers 0, 1 and 2 in that order. For any other print type the option is exported once with a
   * null row and rowList is not read.
   */
  @Override
  public String export(ExportContext exportContext, DestinyArray rowList,
      SysOption option)
      throws DestinyGlobalException {
    if (this.exportDefinition.idPrintType().asLong() == SysConstPrintType.DO_WIERSZA) {
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < rowList.size(); i++) {
        exportContext.setOrderNum(i);
        builder.append(this.exportRow(exportContext, rowList.getMap(i), option));
      }
      return builder.toString();
    }
    return this.exportOption(exportContext, option);
  }

  /**
   * Builds a fresh context that has only the user context and this definition, so components see
   * no file name, result or order number set by this method.
   */
  @Override
  public String exportAsString(DestinyUserContext context, DestinyMap row,
      SysOption option) throws DestinyGlobalException {
    ExportContext exportContext = new ExportContext.Builder()
        .setUserContext(context)
        .setExportDefinition(this.exportDefinition).build();
    return this.exportRow(exportContext, row, option);
  }

  /**
   * Trimming of invalid characters is applied only when the definition has no fixed path and does
   * not skip asking for one, which means only a user-supplied path is cleaned. With an external
   * data source, the text goes into a temp file whose name is the path with both slash kinds
   * turned into underscores ("a/b\\c.txt" becomes "a_b_c.txt"), and the send result is returned.
   * Otherwise missing parent directories are created first and true is returned.
   */
  protected Boolean writeStringToDestination(DestinyUserContext context,
      SysFileExport exportDefinition,
      String value,
      String file_path)
      throws DestinyGlobalException {
    if (!exportDefinition.filePath().hasValue() && !exportDefinition.dontAskForPath()
        .asBoolean()) {
      file_path = this.trimInvalidFileCharacters(file_path);
    }
    if (this.exportDefinition.idSysExternalDataSource().hasValue()) {
      File tempFile = new File(System.getProperty("java.io.tmpdir"),
          file_path.replace("\\", "_").replace("/", "_"));

      IOUtils.writeStringToFileWithExceptions(value, tempFile,
          this.exportDefinition.getCharset());
      return ExternalSourceFileStream.sendTo(this.exportDefinition.externalDataSource(),
          context.getDataProvider().getExecutor(), tempFile, file_path, "");
    }

    File file = new File(file_path);
    if (file.getParentFile() != null && !file.getParentFile().exists()) {
      try {
        Files.createDirectories(FileSystems.getDefault()
            .getPath(file.getParentFile().getAbsolutePath()));
      }
      catch (IOException e) {
        throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
      }
    }

    IOUtils.writeStringToFileWithExceptions(value, file,
        this.exportDefinition.getCharset());
    return true;
  }

  /**
   * Returns true on every path. An invalid document is reported only by the exception thrown from
   * isXMLValid.
   */
  private boolean validateXML(String xml) throws DestinyGlobalException {
    if (this.exportDefinition.idExportFileType().asLong() == SysConstExportFileType.XML) {
      if (!this.exportDefinition.schema().hasValue()) {
        return true;
      }
      return this.isXMLValid(this.exportDefinition.schema().asString(), xml);
    }
    return true;
  }

  /**
   * The schema is compiled from the XSD text on every call. Any parse or validation error comes
   * back as a DestinyGlobalException wrapping the IOException or SAXException.
   */
  private boolean isXMLValid(String xsd, String xml)
      throws DestinyGlobalException {
    SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
    try {
      // external DTDs are not resolved while reading the schema or the document
      factory.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
      Schema schema = factory.newSchema(new StreamSource(new StringReader(xsd)));
      Validator validator = schema.newValidator();
      validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
      validator.validate(new StreamSource(new StringReader(xml)));
    }
    catch (IOException | SAXException e) {
      throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
    }
    return true;
  }

  /**
   * A non-null row selects a single-row export; otherwise the whole option is exported and rows is
   * used only for recording which rows were exported. Text building and validation happen before
   * the try, so their errors go to the caller. Errors from diacritic replacement and saving are
   * recorded as failed saves in the result.
   */
  @Override
  protected void exportAndSave(ExportContext exportContext,
      DestinyMap row,
      DestinyArray rows,
      SysOption option)
      throws DestinyGlobalException {
    String exportData;
    if (row != null) {
      exportData = this.exportRow(exportContext, row, option);
    } else {
      exportData = this.exportOption(exportContext, option);
    }
    DestinyUserContext context = exportContext.getUserContext();

    ExportResult result = exportContext.getExportResult();
    String filePath = exportContext.getFileName();
    try {
      Boolean writeSuccessful = true;
      // Replacement happens before both the local write and the in-memory result, so both get the
      // same text.
      if (this.exportDefinition.replaceDiacritics().asBoolean()) {
        exportData = (String) ReplaceDiacriticalMarks._run(exportData);
      }
      if (exportContext.isSaveToFileLocal()) {
        writeSuccessful = this
            .writeStringToDestination(context, this.exportDefinition, exportData, filePath);
      } else {
        // In this branch writeSuccessful stays true, so the rows are recorded as exported under
        // the file name.
        result.addExportFile(exportContext.getFileName(), exportData);
      }
      if (!writeSuccessful) {
        result.addFailedSave(filePath,
            new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Nieznany błąd")));
      } else if (row != null) {
        result.addExportedRow(row, filePath);
      } else {
        result.addExportedOptionRows(rows, filePath);
      }
    }
    catch (DestinyGlobalException ex) {
      result.addFailedSave(filePath, ex);
    }
  }
}
