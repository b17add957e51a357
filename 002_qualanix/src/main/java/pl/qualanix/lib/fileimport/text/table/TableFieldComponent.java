package pl.qualanix.lib.fileimport.text.table;

import java.io.IOException;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.struct.CollectedData;
import pl.qualanix.lib.fileimport.struct.StructuredImportContext;
import pl.qualanix.lib.fileimport.text.TextComponent;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.domains.TableDomainImportComponentPos;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Komponent-pole. Ustawia jedno pole danych, właściwe dla sys_fild, który
 * podpięty został pod komponent importu
 * 
 * 
 */
public class TableFieldComponent extends TextComponent<TableFileParser> {

	/**
	 * Instancja pustej mapy
	 */
	private static final DestinyMap EMPTY_DESTINY_MAP;

	static {
		// Shared empty variable map, passed to every visibility check of this component type.
		EMPTY_DESTINY_MAP = new DestinyMap();
	}

	/**
	 * Konstruktor obiektu
	 * 
	 * @param definition
	 * @param userContext
	 */
	public TableFieldComponent(TableDomainImportComponentPos definition,
			DestinyUserContext userContext) {
		super(definition, userContext);
	}

	/**
	 * Parsuje linię i uzupełnia siekcję strukturalną w kontekście dla danego
	 * pola.
	 * 
	 * Uwaga! W sytuacji, kiedy komponent znajduje się wewnątrz komponentu,
	 * który jest widoczny, na podstawie warunków widoczności silnika
	 * skryptowego - sprawdza tu widoczność.
	 * 
	 * @param context
	 * @param parser
	 */
	@Override
	public void parseLine(StructuredImportContext context,
			TableFileParser parser) throws DestinyGlobalException, IOException {
		/**
		 * W sytuacji, kiedy ten komponent powinien być niewidzialny, pomijamy
		 * wszystko. włącznie z konsumpcją.
		 */
		if (!isVisible(
				context.getMnemonicProvider().getScriptExecutorEngine(),
				EMPTY_DESTINY_MAP, null)) {
			return;
		}

		// Returns null when no line is current yet, or when the line or file has already ended.
		String colValue = parser.parseCol(getColLength());
		// An empty or all-space column leaves the field unset instead of storing an empty string.
		// All-space counts as empty because the parser trims.
		if (colValue == null || colValue.isEmpty()) {
			return;
		}

		// The value goes into the data on top of the context stack, under the name of the linked
		// sys field.
		CollectedData data = context.peek();

		DestinyMap values = data.getValues();

		SysField sysField = this.getSysField();

		values.setParam(sysField.fieldName().asString(), new DestinyPrimitive(
				colValue));
	}

}
