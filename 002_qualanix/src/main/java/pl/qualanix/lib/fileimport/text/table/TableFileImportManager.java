package pl.qualanix.lib.fileimport.text.table;

import pl.qualanix.lib.fileimport.text.TextComponentFactory;
import pl.qualanix.lib.fileimport.text.TextFileImportManager;
import pl.qualanix.lib.option.definitions.SysFileImport;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Implementacja importu w postaci tabelarycznej
 * 
 */
public class TableFileImportManager extends
		TextFileImportManager<TableFileParser> {

	/**
	 * @param sysFileImport
	 * @param parserClazz
	 * @param context
	 */
	public TableFileImportManager(SysFileImport sysFileImport,
			Class<TableFileParser> parserClazz, DestinyUserContext context) {
		super(sysFileImport, parserClazz, context);
	}

	/**
	 * Tworzenie komponentów, które przetwarzają plik
	 * 
	 */
	@Override
	public TextComponentFactory<TableFileParser> createComponentFactory() {
		return new TableComponentFactory();
	}

}
