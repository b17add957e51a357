/*
 * Lists every package in sys_basic_package with its name and revision, keyed by the package row
 * id. Rows are read with one select and each is wrapped into a single reused SysBasicPackage to
 * read the name. The collected map becomes the response data.
 */
package pl.qualanix.base.systemhandlers.option.live;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysBasicPackage;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;

/**
 * Obsługa opcji pokazującej informacje o wersjach pakietów.
 *
 */
public class LivePackagesRevInfo extends BaseLiveOptionHandler
{
	/**
	 * Wyciąga informacje o wersjach pakietów i wysyła je do wyświetlenia.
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
		response.addField(SysField.simpleField("rev",     "Rewizja", 8L));

		oStmt.setTableName("sys_basic_package").
				addField("data").
				addField("rev").
				addField("id");
		oResults = oStmt.executeSelect();

		// The wrapper is built once and rewrapped for each row, so name() always reads the row
		// currently being copied.
		SysBasicPackage oPkg = new SysBasicPackage(null, oUser.getDataProvider().getExecutor());
		for (int i = 0; i < oResults.getRowCount(); ++i)
		{
			oPkg.wrap(oResults.getRow(i).getValues());

			row = new DestinyMap();
			row.setParam("package", oPkg.name());
			// The revision is taken straight from the result row, while the name comes through the
			// wrapper from the data column.
			row.setParam("rev",     oResults.getRow(i).getField("rev"));
			
			data.setParam(oResults.getRow(i).getField("id").asString(), row);
		}

		response.setData(data);
		return false;
	}
}
