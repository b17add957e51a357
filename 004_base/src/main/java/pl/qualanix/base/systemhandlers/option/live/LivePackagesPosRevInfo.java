/*
 * Lists package positions from sys_basic_package_pos with their package name, target option,
 * revision and a readable label for the row each position points to. Each result row is wrapped
 * into one reused SysBasicPackagePos, and its option is resolved through the user's manager. A
 * second select on that option's table then fetches the referenced row to build the label.
 * Positions whose option is unknown are left out; the rest are keyed by the position's id.
 */
package pl.qualanix.base.systemhandlers.option.live;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysBasicPackagePos;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;

/**
 * Obsługa opcji pokazującej informacje o wersjach pozycji pakietów.
 *
 */
public class LivePackagesPosRevInfo extends BaseLiveOptionHandler
{
	/**
	 * Wyciąga informacje o wersjach pozycji pakietów i wysyła je do wyświetlenia.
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

		response.addField(SysField.simpleField("package",  "Pakiet",   1L));
		response.addField(SysField.simpleField("option",  "Opcja pozycji",   1L));
		response.addField(SysField.simpleField("row",	"Wiersz",   1L));
		response.addField(SysField.simpleField("rev",     "Rewizja", 8L));

		oStmt.setTableName("sys_basic_package_pos").
				addField("data").
				addField("rev").
				addField("id");
		oResults	= oStmt.executeSelect();
		// One wrapper is created before the loop and rewrapped for each row, so the values read
		// from it belong to the current row.
		SysBasicPackagePos oPkgPos = new SysBasicPackagePos(null, oUser.getDataProvider().getExecutor());
		for (int i = 0; i < oResults.getRowCount(); ++i)
		{
			oPkgPos.wrap(oResults.getRow(i).getValues());

			SysOption depenedant_option = oUser.manager.optionListById().get(oPkgPos.idSysOption().asString());
			// Positions pointing at an option the manager does not know produce no entry at all,
			// unlike the blocks listing, which falls back to showing the raw id.
			if (depenedant_option == null)
				continue;
			String table_name = depenedant_option.name().asString();

			row = new DestinyMap();
			row.setParam("package", oPkgPos.sysBasicPackage().name());
			row.setParam("rev",     oResults.getRow(i).getField("rev"));
			row.setParam("option", new DestinyPrimitive(table_name));

			// wiersz, na który wskazuje pozycja pakietu
			oStmt.clear();
			DestinyDBStatementResult res = oStmt.
												selectDataFrom(table_name).
												addField("data").
												addWhere("id", oPkgPos.idRow()).
												executeSelect();

			try
			{
				if (res.getRowCount() > 0)
				{
					String row_name = DestinyOption.getFkIdentityString(null, depenedant_option, res.getRow(0).getValues(), oUser.manager, oUser.getDataProvider().getExecutor());
					// The label is the identity string followed by the option name, so an identity
					// of ABC in option invoice gives "ABC, invoice".
					row_name += ", " + depenedant_option.name().asString();
					row.setParam("row", new DestinyPrimitive(row_name));
				}
			}
			catch (Exception e)
			{
				System.out.println(e);
			}
			
			data.setParam(oResults.getRow(i).getField("id").asString(), row);
		}

		response.setData(data);
		return false;
	}
}
