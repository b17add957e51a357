/*
 * Creates one text import component from a component definition; each implementation picks the
 * concrete class for its parser type.
 */
package pl.qualanix.lib.fileimport.text;

import pl.qualanix.lib.option.definitions.domains.TableDomainImportComponentPos;
import pl.qualanix.lib.user.DestinyUserContext;

public interface TextComponentFactory<T extends TextParser> {
  public TextComponent<T> createComponent(TableDomainImportComponentPos definition,
      DestinyUserContext userContext);
}
