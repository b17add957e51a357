/*
 * Builds a read-only listing of every row in sys_option_block, with one entry per block row
 * showing the owning option, the block and its two revision numbers. The handler method declares
 * five display fields on the response and runs one select. It then copies each result row into a
 * map keyed by the block row's id and hands that map to the response as its data.
 */
package pl.qualanix.base.systemhandlers.option.live;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;

/**
 * Obsługa opcji pokazującej informacje o wersjach bloków.
 *
 */
public class LiveOptionBlocksInfo extends BaseLiveOptionHandler
{
	/**
	 * Wyciąga informacje o wersjach bloków i wysyła je do wyświetlenia.
	 *
	 * @param response	Obiekt z odpowiedzia systemu.
	 * @return Zawsze fałsz.
	 */
	@Override
	public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException
	{
		DestinyUserContext oUser = response.request.context;
		DestinyDBStatementResult oResults;
		DestinyDBExtStatement oStmt  = new DestinyDBExtStatement(oUser.getDataProvider().getExecutor());

		DestinyMap data = new DestinyMap();
		DestinyMap row;
		SysOption option;

		// The field keys declared here are the same keys each row map is filled with below, so
		// renaming a key on only one side leaves that column empty.
		response.addField(SysField.simpleField("option",  "Opcja",   1L));
		response.addField(SysField.simpleField("id_sys_option",  "Id Opcji",   8L));
		response.addField(SysField.simpleField("block",   "Blok",   1L));
		response.addField(SysField.simpleField("rev",     "Rewizja", 8L));
		response.addField(SysField.simpleField("rev_p",   "Rewizja do synch. serwer.", 8L));

		oStmt.setTableName("sys_option_block").
				addField("id").
				addField("id_option").
				addField("rev").
				addField("rev_p").
				addField("block");
		oResults = oStmt.executeSelect();

		for (int i = 0; i < oResults.getRowCount(); ++i)
		{
			row = new DestinyMap();
			// The option id is looked up in the user's manager. When no option with that id is
			// known, the raw id goes into the option column instead of a name, so the row is still
			// listed.
			option = oUser.manager.optionListById().get(oResults.getRow(i).getField("id_option").asString());
			if (option != null) row.setParam("option", option.name());
			else row.setParam("option", oResults.getRow(i).getField("id_option"));
			row.setParam("id_sys_option", oResults.getRow(i).getField("id_option"));
			row.setParam("block", oResults.getRow(i).getField("block"));
			row.setParam("rev",     oResults.getRow(i).getField("rev"));
			row.setParam("rev_p",     oResults.getRow(i).getField("rev_p"));
			// Keying by the block row id gives each block row its own entry, even when several
			// blocks belong to the same option.
			data.setParam(oResults.getRow(i).getField("id").asString(), row);
		}

		response.setData(data);
		return false;
	}
}
