package pl.qualanix.lib.fileimport.text;

import com.google.common.io.CountingInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.InputSource;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.FileImportManagerAbs;
import pl.qualanix.lib.fileimport.ImportResult;
import pl.qualanix.lib.fileimport.struct.StructuredImportContext;
import pl.qualanix.lib.option.definitions.SysFileImport;
import pl.qualanix.lib.option.definitions.domains.TableDomainImportComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainImportComponentPos;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Runs a line-based import: one top-level component per configured definition, all applied to each
 * line in definition order.
 */
public abstract class TextFileImportManager<T extends TextParser>
    extends FileImportManagerAbs {

  private Class<T> parserClazz;
  protected List<TextComponent<T>> components;

  public TextFileImportManager(SysFileImport sysFileImport, Class<T> parserClazz,
      DestinyUserContext context) {
    super(sysFileImport, context);
    this.parserClazz = parserClazz;
    this.components = new ArrayList<>();
    createComponents();
  }

  public abstract TextComponentFactory<T> createComponentFactory();

  /**
   * This runs from the constructor, so createComponentFactory is called before subclass field
   * initialisers run. The clear makes a repeated call rebuild the list instead of appending to it.
   */
  private void createComponents() {
    components.clear();
    TableDomainImportComponent importComponents = sysFileImport.components();
    TextComponentFactory<T> factory = createComponentFactory();
    for (int i = 0; i < importComponents.size(); i++) {
      TableDomainImportComponentPos importComponentPos = importComponents.getPos(i);
      TextComponent<T> textComponent = factory.createComponent(importComponentPos, context);
      components.add(textComponent);
    }
  }

  @Override
  public ImportResult run(InputStream inputStream)
      throws DestinyGlobalException, IOException {
    // The counting wrapper lets progress be reported as bytes consumed from the raw stream.
    CountingInputStream countingInputStream = new CountingInputStream(inputStream);
    T parser = TextParserFactory.createParser(parserClazz, countingInputStream,
        sysFileImport.getCharset());
    StructuredImportContext importContext = new StructuredImportContext(sysFileImport);

    // The header line is skipped only when the definition asks for it and input remains.
    if (importContext.getImportDefinition().ignoreHeadlines().asBoolean()
        && !parser.isEndOfFile()) {
      parser.moveToNextLine(true); // pominięcie wiersza nagłówka
    }

    while (!parser.isEndOfFile()) {
      // With false nothing is read. The call only clears the end-of-line flag and advances the
      // counter; the first call moves it off -1, which enables parseField.
      parser.moveToNextLine(false); // przejście do kolejnego wiersza bez czytania danych
      // If one pass over the components collects a record but leaves the line unfinished, all
      // components run again on the rest of the same line.
      while (!parser.isEndOfLine()) { // cały wiersz
        int collectedCount = importContext.getCollectedDataList().size();
        // import danych z wiersza
        for (TextComponent<T> component : components) {
          component.parseLine(importContext, parser);
        }

        // BufferedReader reads ahead, so the reported byte count can be ahead of the data actually
        // parsed.
        fireDataChunkRead(countingInputStream.getCount());

        // A pass that collects no record, e.g. with every option hidden, may have read nothing, so
        // the rest of the line is skipped rather than passed over again and again.
        if (importContext.getCollectedDataList().size() == collectedCount && !parser.isEndOfLine()) {
          parser.moveToNextLine(true);
        }
      }
    }

    return new ImportResult(importContext.getCollectedDataList());
  }

  @Override
  public ImportResult run(InputSource inputSource)
      throws DestinyGlobalException, IOException {
    // Only the byte stream is used; the charset always comes from the import definition.
    return run(inputSource.getByteStream());
  }

}
