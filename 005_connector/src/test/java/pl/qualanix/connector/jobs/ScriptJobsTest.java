/*
 * Runs Ruby scripts stored as sys_script rows through the connector and checks what they return.
 * Most tests go through the two private helpers at the bottom: script inserts the row and returns
 * its id, and run sends the "script" execute order with JSON parameters. Each test then reads
 * "result" or "msg_err_details" from the reply. Other paths are covered too: the test_script
 * command on a chosen row, Functions.run, DestinyOptionFactory and the packages a script imports.
 * Script text travels inside a JSON string, so quotes and newlines are written escaped.
 */
package pl.qualanix.connector.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pl.qualanix.lib.protocol.message.DestinyMessage;

/**
 * Ruby scripts kept in sys_script: run by id (order "script") and by test_script on a row, the
 * registered functions they call (Functions.run) and the option classes they make by name
 * (DestinyOptionFactory).
 */
public class ScriptJobsTest extends ConnectorJobTest {

	/**
	 * Sent as id_sys_option with the test_script command, naming the option whose row the script
	 * loads through the factory.
	 */
	private static final long CUSTOMER = 8589934594L;

	@Test(timeout = 60000)
	public void scriptCallsFunctionsAndReadsItsArguments() throws Exception {
		insert("customer", "\"name\":\"Biuro Saldo\",\"tin\":\"5252525252\"");
		// The Java escape \\\" becomes \" in the JSON, and so a plain double quote in the Ruby
		// source. The days between the two dates are 31 + 28 = 59. The SQL lookup returns the
		// customer's tin. The parameter "40" plus 2 gives 42.
		long script = script("$result = Functions.run('days_between_dates', '2026-01-01', '2026-03-01').to_s + ' ' + "
				+ "Functions.run('get_one_sql_value', $context, 'tin', 'customer c', 'c', \\\"c.tin = '5252525252'\\\").asString() + ' ' + "
				+ "($args[0].asInt() + 2).to_s");
		assertEquals("59 5252525252 42", run(script, "{\"a\":\"40\"}").getData().getPrimitiveAsString("result"));

		// A function name that is not registered makes the reply fail, and its error details name
		// the function.
		DestinyMessage unknown = run(script("$result = Functions.run('nie_ma_funkcji', 1)"), "{}");
		assertFalse(unknown.isSuccess());
		assertTrue(unknown.toJson(), unknown.getData().getPrimitiveAsString("msg_err_details").contains("Nie odnaleziono funkcji nie_ma_funkcji"));
	}

	@Test(timeout = 60000)
	public void valueInWordsSpellsTheAmount() throws Exception {
		DestinyMessage reply = run(script("$result = Functions.run('value_in_words', $context, '1519.56')"), "{}");
		assertTrue(reply.toJson(), reply.isSuccess());
		String words = reply.getData().getPrimitiveAsString("result");
		// The Polish wording of the integer part is checked only as a substring, so the text
		// around it (the grosze part) may vary.
		assertTrue(words, words.contains("tysi\u0105c pi\u0119\u0107set dziewi\u0119tna\u015bcie"));

		// English (language 391) and German (392)
		long other = script("$result = [['303', 391], ['2000000000', 391], ['3', 392], ['21', 392], ['1000', 392], ['2000000000', 392]]"
				+ ".map { |v, l| Functions.run('value_in_words', $context, v, l) }.join('| ')");
		assertEquals("three hundred three and 0/100| two billion and 0/100| drei und 0/100| einundzwanzig und 0/100| ein tausend und 0/100| zwei milliarden und 0/100",
				run(other, "{}").getData().getPrimitiveAsString("result"));
	}

	@Test(timeout = 60000)
	public void testScriptRunsOnTheSelectedRowThroughTheOptionFactory() throws Exception {
		long customer = insert("customer", "\"name\":\"Apteka Zdrowie\",\"tin\":\"1110001111\"");
		// Each \\n becomes a newline in the script. The row id comes from $optionData, which the
		// test_script command fills from id_row.
		long script = script("c = Java::PlQualanixLibOption::DestinyOptionFactory.createInstance('customer', "
				+ "$optionData.getOptionData().getPrimitive('id'), $context.getDataProvider().getExecutor())\\n"
				+ "$result = 'Klient: ' + c.getValues().getPrimitiveAsString('name') + ', NIP ' + c.tin().asString()");
		// test_script returns the script's $result in "msg", not in "result" as the script order
		// does.
		DestinyMessage reply = send("{\"order\":{\"id\":\"command\",\"action\":\"execute\",\"data\":{\"name\":\"test_script\",\"id\":27}},"
				+ "\"data\":{\"id_sys_script\":" + script + ",\"id_sys_option\":" + CUSTOMER + ",\"id_row\":" + customer + "}}");
		assertEquals(reply.toJson(), "Klient: Apteka Zdrowie, NIP 1110001111", reply.getData().getPrimitiveAsString("msg"));
	}

	@Test(timeout = 60000)
	public void optionFactorySavesANewRowAndRefusesAnUnknownName() throws Exception {
		// The good is built from an empty DestinyMap, given a name, saved with the script's
		// context, and its new id is returned as a string.
		long script = script("g = Java::PlQualanixLibOption::DestinyOptionFactory.createInstance('good', DestinyMap.new(), "
				+ "$context.getDataProvider().getExecutor())\\ng.getValues().setParam('name', DestinyPrimitive.new('Podkladka M6'))\\n"
				+ "g.save($context)\\n$result = g.id().asString()");
		String id = run(script, "{}").getData().getPrimitiveAsString("result");
		// A separate select by id shows that the row was really saved; rows are keyed by their id
		// as a string.
		DestinyMessage goods = send("{\"order\":{\"id\":\"option\",\"action\":\"select\",\"data\":{\"name\":\"good\",\"where\":\"id = " + id + "\"}}}");
		assertEquals("Podkladka M6", goods.getData().getMapParam("rows").getMapParam(id).getPrimitiveAsString("name"));

		// The constant alias lets the script use the short name; the unknown option name is
		// refused with a mapping error.
		DestinyMessage unknown = run(script("DestinyOptionFactory = Java::PlQualanixLibOption::DestinyOptionFactory\\n"
				+ "DestinyOptionFactory.createInstance('nie_ma_opcji', DestinyMap.new(), nil)"), "{}");
		assertTrue(unknown.toJson(), unknown.getData().getPrimitiveAsString("msg_err_details").contains("Brak mapowania tabeli nie_ma_opcji"));
	}

	@Test(timeout = 60000)
	public void scriptImportsEveryListedPackage() throws Exception {
		// TimeUnit and AtomicInteger resolve only if both listed packages are imported: 120
		// seconds is 2 minutes, and AtomicInteger(7) prints as 7.
		long script = insert("sys_script", "\"script_name\":\"test\",\"script\":\"$result = TimeUnit::SECONDS.toMinutes(120).to_s + ' ' + AtomicInteger.new(7).to_s\","
				+ "\"packages\":[{\"value\":\"java.util.concurrent\"},{\"value\":\"java.util.concurrent.atomic\"}]");
		DestinyMessage reply = run(script, "{}");
		assertEquals(reply.toJson(), "2 7", reply.getData().getPrimitiveAsString("result"));
	}

	private static long script(String text) throws Exception {
		// The text is spliced into the JSON without escaping, so callers pass it already escaped.
		return insert("sys_script", "\"script_name\":\"test\",\"script\":\"" + text + "\"");
	}

	private static DestinyMessage run(long script, String params) throws Exception {
		// params goes under user_data.script_params; in the first test its first value was read by
		// the script as $args[0].
		return send("{\"order\":{\"id\":\"script\",\"action\":\"execute\",\"data\":{\"id\":" + script + ",\"user_data\":{\"script_params\":" + params + "}}}}");
	}
}
