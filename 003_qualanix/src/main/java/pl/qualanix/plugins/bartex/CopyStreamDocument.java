/*
 * Copies selected rows of the nagl table, together with their poz rows, from one external database
 * to another through ExternalSourceQuery calls. CopyDocument reads the id_nagl values from the
 * command's _sys_row array and loads those rows with contractor and defdok data from the source.
 * For each row it resolves the contractor in the target with xxx_ptr_get_id_kontrah and creates
 * the target row with XXX_DNY_ADD_NAGL. It then marks the source row with
 * XXX_PTR_NAGL_CECHA_STATUS. Last, it copies each poz row with XXX_DNY_POZ_ADD, linked to the new
 * id. RegisterBartexPlugin binds two command names to handler classes.
 */
package pl.qualanix.plugins.bartex;

import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;

public class CopyStreamDocument {
	
	public final static long CZERWONA = 4294967296000001L;
	public final static long ZIELONA = 4294967296000002L;

	/**
	 * Binds the names send_purchase_doc1_2 and send_purchase_doc2_1 in DestinyHandlersFactory,
	 * each to its own handler class.
	 */
	public static void RegisterBartexPlugin() {
		DestinyHandlersFactory.addCommandHandler("send_purchase_doc1_2",
				Bartex1_2.class);

		DestinyHandlersFactory.addCommandHandler("send_purchase_doc2_1",
				Bartex2_1.class);
	}

	/**
	 * fromDatabase and toDatabase are wrapped in a DestinyPrimitive on every query to choose the
	 * source or the target connection, and all queries use the executor of the request's data
	 * provider. Rows are processed one by one, each query running as soon as it is built.
	 */
	public void CopyDocument(long fromDatabase, long toDatabase,
			HandlerRequest commandRequest, AbstractCommandObject commandObject)
			throws DestinyGlobalException {

		// Separate query objects are used for the source and the target side, though each call
		// also names its database explicitly.
		ExternalSourceQuery externalQueryFrom = new ExternalSourceQuery();
		ExternalSourceQuery externalQueryTo = new ExternalSourceQuery();

		// Each element of _sys_row is a map that must carry an id_nagl value.
		DestinyArray nagls = commandObject.commandData.getArrayParam("_sys_row");

		DestinyArray posFrom;

		// Becomes the comma-separated id list for the IN clause of the source query.
		String id_nagls = "";
		DestinyMap row;
		for (int i = 0; i < nagls.size(); i++) {
			row = nagls.getMap(i);
			// The comma is added only before the second and later ids, so ids 5, 7 and 9 give
			// "5,7,9".
			if (i > 0) {
				id_nagls += ",";
			}
			id_nagls += row.asSQLString("id_nagl", SQLDataType.LONG);
		}

		// Odczytuje nagłówek do skopiowania
		DestinyArray result = externalQueryFrom
				.executeExternalSqlRaw(
						"select n.*, k.nazwaskr, k.nrkontrah, dk.id_kraj, dk.id_wojewodztwo, dk.powiat, dk.nazwadl, dk.gminadzielnica, dk.ulica,dk.nrdomu,dk.nrlokalu,dk.kodpocztowy,dk.poczta, dk.miejscowosc, dk.nip, dk.nipw, dk.ponipw, dd.id_rodzajdok, dd.skrotdefdok from nagl n join defdok dd on dd.id_defdok = n.id_defdok left outer join kontrah k on n.id_kontrah = k.id_kontrah left outer join danekontrah dk on k.id_kontrah = dk.id_kontrah and dk.bazadanekontrah = 1 where n.id_nagl in ("
								+ id_nagls + ")", new DestinyPrimitive(
								fromDatabase), commandRequest.context
								.getDataProvider().getExecutor(), null, true)
				.getRows();

		// Holds two SQL literals separated by a comma, because it fills two consecutive argument
		// slots of XXX_DNY_ADD_NAGL.
		String kontrahSQL;
		DestinyArray kontrahTo;
		DestinyArray idNaglTo;

		// defdok is an inner join, so a row without a matching defdok is not copied. kontrah and
		// danekontrah are outer joins limited to bazadanekontrah = 1, so a row without a
		// contractor is still copied, with null contractor fields.
		for (int i = 0; i < result.size(); i++) {
			row = result.getMap(i);

			// Ustaiu kontrachta w bazie zewnetrznej
			kontrahTo = externalQueryTo
					.executeExternalSqlRaw(
							"select id_kontrah, id_danekontrah from xxx_ptr_get_id_kontrah("
									+ row.asSQLString("nazwaskr",
											SQLDataType.STRING)
									+ ", "
									+ row.asSQLString("nazwadl",
											SQLDataType.STRING)
									+ ", "
									+ row.asSQLString("nrkontrah",
											SQLDataType.LONG)
									+ ", "
									+ row.asSQLString("nip",
											SQLDataType.STRING)
									+ ", "
									+ row.asSQLString("nipw",
											SQLDataType.STRING)
									+ ", "
									+ row.asSQLString("ponipw",
											SQLDataType.STRING_NOT_NULL)
									+ ", "
									+ row.asSQLString("id_kraj",
											SQLDataType.LONG)
									+ ", "
									+ row.asSQLString("id_wojewodztwo",
											SQLDataType.LONG)
									+ ", "
									+ row.asSQLString("powiat",
											SQLDataType.STRING)
									+ ", "
									+ row.asSQLString("gminadzielnica",
											SQLDataType.STRING)
									+ ", "
									+ row.asSQLString("kodpocztowy",
											SQLDataType.STRING)
									+ ", "
									+ row.asSQLString("poczta",
											SQLDataType.STRING)
									+ ", "
									+ row.asSQLString("miejscowosc",
											SQLDataType.STRING)
									+ ", "
									+ row.asSQLString("ulica",
											SQLDataType.STRING)
									+ ", "
									+ row.asSQLString("nrdomu",
											SQLDataType.STRING)
									+ ", "
									+ row.asSQLString("nrlokalu",
											SQLDataType.STRING) + ")",
							new DestinyPrimitive(toDatabase), commandRequest.context
									.getDataProvider().getExecutor(), null,
							true).getRows();
			// The lookup passes the contractor's names, numbers and address fields to the target
			// function. Only a result of exactly one row supplies id_kontrah and id_danekontrah;
			// zero or several rows give "null, null".
			if (kontrahTo.size() == 1) {
				// The pair is read from the same first row, so both ids always belong to one
				// lookup result.
				kontrahSQL = kontrahTo.getMap(0).asSQLString("id_kontrah",
						SQLDataType.LONG)
						+ ", "
						+ kontrahTo.getMap(0).asSQLString("id_danekontrah",
								SQLDataType.LONG);
			} else {
				// Jesli jednak nie to po sztywno NULL NULL
				kontrahSQL = "null, null";
			}

			// Zakładam nagłówek w bazie zewnetrznej
			idNaglTo = externalQueryTo
					.executeExternalSqlRaw(
							"select * from XXX_DNY_ADD_NAGL("
									+ row.asSQLString("bazanagl",
											SQLDataType.LONG)
									+ ", "
									+ row.asSQLString("datadok",
											SQLDataType.DATE)
									+ ", "
									+ row.asSQLString("nrdok", SQLDataType.LONG)
									+ ", "
									+ row.asSQLString("dodnrdok",
											SQLDataType.STRING)
									+ ", "
									+ row.asSQLString("nrdokwew",
											SQLDataType.STRING)
									+ ", "
									+ row.asSQLString("nrdokzew",
											SQLDataType.STRING)
									+ ", "
									+ row.asSQLString("datadokzew",
											SQLDataType.DATE)
									+ ", "
									+ row.asSQLString("zatowar",
											SQLDataType.NUMBER)
									+ ", "
									+ row.asSQLString("id_magazyn",
											SQLDataType.LONG)
									+ ", "
									+ row.asSQLString("id_miejscezakupu",
											SQLDataType.LONG)
									+ ", "
									+ row.asSQLString("id_grupadokprog",
											SQLDataType.LONG)
									+ ", "
									+ row.asSQLString("id_grupadok",
											SQLDataType.LONG)
									+ ", "
									+ row.asSQLString("id_sposplatnosci",
											SQLDataType.LONG)
									+ ", "
									+ row.asSQLString("termindni",
											SQLDataType.LONG)
									+ ", "
									+ kontrahSQL
									+ ", "
									+ row.asSQLString("id_rodzajdok",
											SQLDataType.LONG)
									+ ", "
									+ row.asSQLString("skrotdefdok",
											SQLDataType.STRING) + ")",
							new DestinyPrimitive(toDatabase), commandRequest.context
									.getDataProvider().getExecutor(), null,
							true).getRows();

			// This runs on the source database after the target row is created and before any
			// position is copied. A failure while copying positions therefore leaves the source
			// row already marked 'Wysłano'.
			externalQueryFrom
					.executeExternalSqlRaw(
							"execute procedure XXX_PTR_NAGL_CECHA_STATUS("
									+ row.asSQLString("id_nagl",
											SQLDataType.LONG) + ", 'Wysłano')",
							new DestinyPrimitive(fromDatabase), commandRequest.context
									.getDataProvider().getExecutor(), null,
							false).getRows();

			// Pobieram pozycaj do przeslania
			posFrom = externalQueryFrom
					.executeExternalSqlRaw(
							"select p.*, k.id_rodzajkart, k.id_jm, k.id_defopakdef, k.indeks, k.nazwaskr, k.nazwadl, sv.id_stawkavatwirt, wc1.wartosc as cecha1, wc2.wartosc as cecha2, wc3.wartosc as cecha3 from poz p left outer join kartoteka k on p.id_kartoteka = k.id_kartoteka left outer join wyststvatwirtkart SV on k.id_kartoteka = sv.id_kartoteka and sv.datado is null left outer join wystcechkart wc1 on wc1.id_kartoteka = p.id_kartoteka and wc1.id_cechadokk = 10001 left outer join wystcechkart wc2 on wc2.id_kartoteka = p.id_kartoteka and wc2.id_cechadokk = 10002 left outer join wystcechkart wc3 on wc3.id_kartoteka = p.id_kartoteka and wc3.id_cechadokk = 10003 where p.id_nagl = "
									+ row.asSQLString("id_nagl",
											SQLDataType.LONG),
							new DestinyPrimitive(fromDatabase), commandRequest.context
									.getDataProvider().getExecutor(), null,
							true).getRows();

			// Przekazuje pozycje do bazy zewnetrznej
			DestinyMap rowPos;
			// Both locals are declared once per source row and reassigned for each of its
			// positions.
			String kartotekaSQL ;
			DestinyArray idKartotekaTo ;
		
			// posFrom holds the poz rows of the current source row. The query adds kartoteka
			// fields, the VAT rate whose datado is null, and three feature values cecha1 to cecha3
			// from wystcechkart.
			for (int j = 0; j < posFrom.size(); j++) {
				rowPos = posFrom.getMap(j);

				// The value is reset for every position, so a position without id_kartoteka never
				// carries over the id found for the previous one.
				kartotekaSQL = "null";
				
				// Ustalam z bazy zewnetrznej id_kartoteka

				if (rowPos.getPrimitive("id_kartoteka").hasValue()) {
					// The target lookup runs only when the source position has a kartoteka,
					// passing its kind, unit, names, index, VAT rate and the three feature values.
					idKartotekaTo = externalQueryTo
							.executeExternalSqlRaw(
									"select id_kartoteka from xxx_ptr_get_id_kartoteka("
											+ rowPos.asSQLString(
													"id_rodzajkart",
													SQLDataType.LONG)
											+ ", "
											+ rowPos.asSQLString("id_jm",
													SQLDataType.LONG)
											+ ", "
											+ rowPos.asSQLString("id_defopak",
													SQLDataType.LONG)
											+ ", "
											+ rowPos.asSQLString("indeks",
													SQLDataType.STRING)
											+ ", "
											+ rowPos.asSQLString("nazwaskr",
													SQLDataType.STRING)
											+ ", "
											+ rowPos.asSQLString("nazwadl",
													SQLDataType.STRING)
											+ ", "
											+ rowPos.asSQLString(
													"id_stawkavatwirt",
													SQLDataType.LONG)
											+ ", "
											+ rowPos.asSQLString("cecha1",
													SQLDataType.STRING)
											+ ", "
											+ rowPos.asSQLString("cecha2",
													SQLDataType.STRING)
											+ ", "
											+ rowPos.asSQLString("cecha3",
													SQLDataType.STRING) + ")",
									new DestinyPrimitive(toDatabase), commandRequest.context.getDataProvider().getExecutor(), null, true)
							.getRows();
					// Only the first returned row is read; its id becomes the SQL literal for the
					// kartoteka argument.
					kartotekaSQL = idKartotekaTo.getMap(0).asSQLString("id_kartoteka",
							SQLDataType.LONG);
				}

				// Each position is attached to the first id_nagl returned by XXX_DNY_ADD_NAGL for
				// this source row. lp, the warehouse, the VAT rate and all quantity and money
				// fields are copied unchanged, and the returned rows are discarded.
				externalQueryTo
						.executeExternalSqlRaw(
								"select * from XXX_DNY_POZ_ADD("
										+ idNaglTo.getMap(0).asSQLString(
												"id_nagl", SQLDataType.LONG)
										+ ", "
										+ rowPos.asSQLString("lp",
												SQLDataType.LONG)
										+ ", "
										+ rowPos.asSQLString("id_magazyn",
												SQLDataType.LONG)
										+ ", "
										+ kartotekaSQL
										+ ", "
										+ rowPos.asSQLString("id_stawkavat",
												SQLDataType.LONG)
										+ ", "
										+ rowPos.asSQLString("ilosc",
												SQLDataType.NUMBER)
										+ ", "
										+ rowPos.asSQLString("cenawenetto",
												SQLDataType.NUMBER)
										+ ", "
										+ rowPos.asSQLString("cenawebrutto",
												SQLDataType.NUMBER)
										+ ", "
										+ rowPos.asSQLString("wartwenetto",
												SQLDataType.NUMBER)
										+ ", "
										+ rowPos.asSQLString("wartwebrutto",
												SQLDataType.NUMBER)
										+ ", "
										+ rowPos.asSQLString("bonif1poz",
												SQLDataType.NUMBER)
										+ ", "
										+ rowPos.asSQLString("bonifjestpoz",
												SQLDataType.NUMBER)
										+ ", "
										+ rowPos.asSQLString("wartbonifnetto",
												SQLDataType.NUMBER)
										+ ", "
										+ rowPos.asSQLString("wartbonifbrutto",
												SQLDataType.NUMBER)
										+ ", "
										+ rowPos.asSQLString("cenakart",
												SQLDataType.NUMBER)
										+ ", "
										+ rowPos.asSQLString("cenanetto",
												SQLDataType.NUMBER)
										+ ", "
										+ rowPos.asSQLString("cenabrutto",
												SQLDataType.NUMBER)
										+ ", "
										+ rowPos.asSQLString("wartnetto",
												SQLDataType.NUMBER)
										+ ", "
										+ rowPos.asSQLString("wartvat",
												SQLDataType.NUMBER)
										+ ", "
										+ rowPos.asSQLString("wartbrutto",
												SQLDataType.NUMBER)
										+ ", "
										+ rowPos.asSQLString("wartkart",
												SQLDataType.NUMBER) + ")",
								new DestinyPrimitive(toDatabase), commandRequest.context
										.getDataProvider().getExecutor(), null,
								true).getRows();

			}
		}
	}

}
