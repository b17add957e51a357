/*
 * Groups child components under one option record. When the option is visible, parseLine creates
 * an option object, registers it in the import context, lets each child read from the same parser,
 * and then pops the context. Children come from the same factory, so nested options recurse.
 */
package pl.qualanix.lib.fileimport.text;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.struct.CollectedData;
import pl.qualanix.lib.fileimport.struct.StructuredImportContext;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.domains.TableDomainImportComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainImportComponentPos;
import pl.qualanix.lib.user.DestinyUserContext;

public class TextOptionComponent<T extends TextParser> extends TextComponent<T> {
  
  private static final DestinyMap EMPTY_DESTINY_MAP = new DestinyMap();

  protected TextComponentFactory<T> componentFactory;
  protected List<TextComponent<T>> components;

  public TextOptionComponent(TableDomainImportComponentPos definition,
      DestinyUserContext userContext, TextComponentFactory<T> componentFactory) {
    super(definition, userContext);
    this.componentFactory = componentFactory;
    createComponents();
  }

  /**
   * Children are built once, in the constructor; the order of definition.components() is the order
   * in which the children read columns.
   */
  private void createComponents() {
    components = new ArrayList<>();
    TableDomainImportComponent importComponents = definition.components();
    for (int i = 0; i < importComponents.size(); i++) {
      TableDomainImportComponentPos importComponentPos = importComponents.getPos(i);
      TextComponent<T> textComponent = componentFactory.createComponent(importComponentPos, userContext);
      components.add(textComponent);
    }
  }

  @Override
  public void parseLine(StructuredImportContext context, T parser)
      throws DestinyGlobalException, IOException {
    
    // A hidden option returns before it creates a record or reads any column, so the next
    // component starts at the same column.
    if (!isVisible(context.getMnemonicProvider().getScriptExecutorEngine(), EMPTY_DESTINY_MAP, getSysOption())) {
      return;
    }

    // Utworzenie i zgromadzenie podopcji
    DestinyAbstractOption optionData = new DestinyAbstractOption(null, userContext.getDataProvider().getExecutor());
    
    optionData.setOptionName(getSysOption().name().asString());
    CollectedData parent = context.peek();
    SysField sysFieldChild = getSysFieldChild();
    
    // The new option is linked to the enclosing record only when the context top is an option and
    // the child field has values; otherwise it is added on its own.
    if (parent != null && parent.isOption() && sysFieldChild.hasValues()) {
      context.putRelatedOption(parent.asOption(), optionData, sysFieldChild);
    } else {
      context.putOption(optionData);
    }

    for (TextComponent<T> component : components) {
      component.parseLine(context, parser);

      // Stops once the line or the file has ended, so the remaining children are not run on a
      // finished line.
      if (parser.isEndOfLine() || parser.isEndOfFile()) {
        break;
      }

    }

    // Zdjęcie opcji z kontekstu
    context.pop();

  }
}
