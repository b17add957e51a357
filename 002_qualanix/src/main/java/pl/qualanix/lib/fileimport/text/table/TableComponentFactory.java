/*
 * Chooses the table-import component for one component definition by comparing the definition's
 * component type id with three system constants. The result is a field component that reads a
 * column into the collected values, an option component, or an empty component that skips a
 * column. A type id matching none of them ends with IllegalArgumentException.
 */
package pl.qualanix.lib.fileimport.text.table;

import pl.qualanix.lib.fileimport.text.TextComponent;
import pl.qualanix.lib.fileimport.text.TextComponentFactory;
import pl.qualanix.lib.fileimport.text.TextOptionComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainImportComponentPos;
import pl.qualanix.lib.option.definitions.sysconst.SysConstImportComponentType;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Tworzy strukturalne komponenty importu tabelarycznego na podstawie definicji
 * 
 */
public class TableComponentFactory implements
		TextComponentFactory<TableFileParser> {

	@Override
	public TextComponent<TableFileParser> createComponent(
			TableDomainImportComponentPos definition, DestinyUserContext userContext) {
		// Identyfikatory rodzajów komponentów: kolumna, opcja, pole puste
		if (definition.idImportComponentType().asLong() == SysConstImportComponentType.ELEMENT) {
			return new TableFieldComponent(definition, userContext);
		} else if (definition.idImportComponentType().asLong() == SysConstImportComponentType.OPCJA) {
			// The option component is the only one that is also given this factory.
			return new TextOptionComponent<TableFileParser>(definition, userContext, this);
		} else if (definition.idImportComponentType().asLong() == SysConstImportComponentType.PUSTY) {
			return new TableEmptyComponent(definition, userContext);
		}
		throw new IllegalArgumentException("Nieznany rodzaj komponentu");
	}

}
