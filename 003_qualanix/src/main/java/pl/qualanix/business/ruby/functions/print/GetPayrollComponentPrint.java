/*
 * Builds a printable payroll layout as a flat list of print component positions. run picks the
 * payroll from the calling edit control, and makeComponents walks its salaries ordered by last and
 * first name. For each salary it adds a title from getMainComponent and a grid from makeSalary,
 * then ends with a summary of totals built by sumSalaries. makeSalary fills a three-block grid
 * through addPayrollComponent, which places caption/value pairs and advances a row-counter list
 * shared by every call for that grid. makeSalary is public and static so the single-salary print
 * can reuse the grid without titles, separators or summary.
 */
package pl.qualanix.business.ruby.functions.print;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.qualanix.business.common.options.ComponentsOfPayroll;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponent;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintComponentPos;
import pl.qualanix.lib.option.definitions.domains.TableDomainPrintGridColumns;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

/**
 * Wydruki list plac
 */
public class GetPayrollComponentPrint implements RubyFunction {
	/**
	 * onlySum depends only on the argument count: any third argument, whatever its value, skips
	 * the per-employee sections and leaves just the summary. arguments[0] and arguments[1] must be
	 * an EditControl and a DestinyUserContext, or the casts throw ClassCastException.
	 */
	public Object run(Object... arguments) throws DestinyGlobalException {
		boolean onlySum = false;
		if(arguments.length > 2)
			onlySum = true;
		return makeComponents(
			(EditControl) arguments[0],
			(DestinyUserContext) (arguments[1]),
			onlySum);
	}
	
	private Object makeComponents(EditControl edit, DestinyUserContext context, Boolean onlySum) throws DestinyGlobalException {
		TableDomainPrintComponent components = new TableDomainPrintComponent(null, context.getDataProvider().getExecutor());
		DestinyPrimitive idPayroll;
		// The payroll id comes from the edit control's own row for one option id, or from its
		// id_payroll field for the other. For any other option nothing is built and null is
		// returned.
		if(edit.getOption().id().asLong() == 8589934691L) {
			// wydruk dla pojedynczej listy plac
			idPayroll = edit.idSysRow();
		} else if(edit.getOption().id().asLong() == 8589934692L) {
			// wydruk dla wypłaty
			idPayroll = edit.field("id_payroll").value();
		} else {
			return null;
		}
		Payroll payroll = new Payroll(null, context.getDataProvider().getExecutor());
		payroll.getById(idPayroll);
		// This order decides the numbering passed as orderNo, which starts at 1 and rises by one
		// per salary.
		List<Salaries> salaries = payroll.getSalariesOrderedByLastFirstName(context.manager);
		Integer orderNo = 1;
		if(!onlySum) {
			// i counts salaries on the current page. With five salaries, the 1st gets no spacer
			// and i becomes 1. The 2nd and 3rd each get a type 55 spacer first; after the 3rd, i
			// reaches 3, so a page position is added and i resets to 0. The 4th starts the new
			// page without a spacer, the 5th gets one, and i ends at 2.
			int i = 0;
			for(Salaries salary : salaries) {
				if(i > 0) {
					TableDomainPrintComponentPos pos = new TableDomainPrintComponentPos(null, context.getDataProvider().getExecutor());
					pos.setIdPrintComponentType(new DestinyPrimitive(55L));
					pos.setMinHeight(new DestinyPrimitive(5));
					components.addPos(pos);
				}
				makeTitleSalary(context, salary, payroll, components, orderNo);
				makeSalary(context, salary, payroll, components);
				if(++i > 2) {
					i = 0;
					components.addPos(getNextPage(context));
				}
				orderNo++;
			}
			// A trailing page position is added only when the last group is partly filled. With an
			// exact multiple of three salaries the loop has already added one, and with no
			// salaries none is added.
			if( i > 0) {
				components.addPos(getNextPage(context));
			}
		}
		// podsumowanie pracownikow
		DestinyMap sum = sumSalaries(context, salaries);
		// The summed map is wrapped in a Salaries object so makeSalary can read the totals exactly
		// as it reads one employee's values.
		Salaries salary = new Salaries(sum, context.getDataProvider().getExecutor());
		// getMainComponent supplies the title's type, height and background with order number 0.
		// Its text is then replaced by the summary heading carrying the payroll number and both
		// dates.
		TableDomainPrintComponentPos title = getMainComponent(context, payroll, salary, 0);
		title.setTextValue(new DestinyPrimitive("<b>Podsumowanie </b>"
					+ "             " + payroll.number().toString() 
					+ " data wyst." + payroll.payrollDate().toString()
					+ " data wypłaty " + payroll.paymentDate().toString()));
		components.addPos(title);
		makeSalary(context, salary, payroll, components);
		return components.getArray();
	}
	
	/**
	 * Sumuje wartosci wszystkich pracownikow.
	 * @param context
	 * @param salaries
	 * @return
	 */
	private DestinyMap sumSalaries(DestinyUserContext context, List<Salaries> salaries) {
		DestinyMap result = new DestinyMap();
		// Field definitions of the salaries option come from the manager. Only fields with domain
		// 12 are accumulated, keyed by field name; for example, values 100 and 250 for one field
		// across two employees give 350.
		Map<String, SysField> fields = (Map) context.manager.fieldsListByOptionName().get("salaries");
		for(Salaries salary : salaries) {
			for(SysField field : fields.values()) {
				if(field.domain().asLong() == 12L) {
					// The running total is read back from the result map on each pass and stored
					// again, so after each salary the map holds the partial sums.
					DestinyDecimal value = result.getDecimal(field.fieldName().asString()); 
					value = value.add(
							salary.getValues().getDecimal(field.fieldName().asString()));
					result.setParam(field.fieldName().asString(), value.toPrimitive());
				}
			}
		}
		return result;
	}
	
	/**
	 * Generuje tytuł na górze listy płac pracownika
	 * @param context
	 * @param salary
	 * @param payroll
	 * @param components
	 * @param orderNo
	 */
	private void makeTitleSalary(DestinyUserContext context, Salaries salary, Payroll payroll, TableDomainPrintComponent components, Integer orderNo) throws DestinyGlobalException {
		// The title is added before makeSalary adds the grid, which puts the name heading directly
		// above that employee's figures.
		components.addPos(getMainComponent(context, payroll, salary, orderNo));
	}	
	
	/**
	 * Generuje wiersze z zagregowaniami wartociami w liscie placy.
	 * @param context
	 * @param salary
	 * @param payroll
	 * @param components
	 */
	public static void makeSalary(DestinyUserContext context, Salaries salary, Payroll payroll, TableDomainPrintComponent components) throws DestinyGlobalException {
		// tabela na dole
		TableDomainPrintComponentPos mainGrid = getGrid(context);
		// The grid position is placed in the outer list first; its cells go into the separate
		// gridComponents list attached via setComponents.
		components.addPos(mainGrid);
		TableDomainPrintComponent gridComponents = new TableDomainPrintComponent(null, context.getDataProvider().getExecutor());
		mainGrid.setIdPrintGridStyle(new DestinyPrimitive(154L));
		mainGrid.setComponents(gridComponents);
		// gridPos holds the next free row for each of the three blocks (index 0 for block 1, and
		// so on), all starting at row 1. addPayrollComponent reads and advances it, so each block
		// stacks its rows independently of the others.
		ArrayList<Integer> gridPos = new ArrayList<Integer>();
		gridPos.add(1);
		gridPos.add(1);
		gridPos.add(1);
		// pierwsza kolumna
		// skladniki wynagrodzenia
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Godz. do przepracowania"), salary.getValues().getPrimitive("il_godz_do"), false, 1, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Godz. przepracowane"), salary.getValues().getPrimitive("il_godz_pracy"), false, 1, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Ilość godzin 50"), salary.getValues().getPrimitive("il_godz_nad50"), false, 1, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Ilość godzin 100"), salary.getValues().getPrimitive("il_godz_nad100"), false, 1, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Ilość godz. nocnych"), salary.getValues().getPrimitive("il_godz_noc"), false, 1, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Płaca zasadnicza"), salary.getValues().getPrimitive("pl_zas"), false, 1, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Płaca podstawowa"), salary.getValues().getPrimitive("pl_pod"), false, 1, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Wynagr. nadgodz."), salary.getValues().getPrimitive("wyn_nadgodziny"), false, 1, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Dodatek nadgodz."), salary.getValues().getPrimitive("dod_nadgodziny"), false, 1, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Godziny nocne"), salary.getValues().getPrimitive("nocne"), false, 1, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Premia procentowa"), salary.getValues().getPrimitive("premia_proc"), false, 1, gridPos);
		// skladniki wynagrodzenia uzytkownika
		makeDefinitionComponent(context, 8589934922L, gridComponents, salary, payroll, 1, gridPos);
		makeDefinitionComponent(context, 8589935702L, gridComponents, salary, payroll, 1, gridPos);
		makeDefinitionComponent(context, 8589934926L, gridComponents, salary, payroll, 1, gridPos);
		// wyrownanie do najnizszej 
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Wyrównanie do najniższej"), salary.getValues().getPrimitive("wyrow_najniz"), false, 1, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Urlop"), salary.getValues().getPrimitive("urlopy_sum"), false, 1, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Ekw. urlopowy"), salary.getValues().getPrimitive("wart_ekw_url"), false, 1, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Chorobowe zakładowe"), salary.getValues().getPrimitive("chor_zak_sum"), false, 1, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Brutto pracodawcy"), salary.getValues().getPrimitive("gross_fin_employer"), true, 1, gridPos);
		// swiadczenia dla pracownika
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Zasiłki"), salary.getValues().getPrimitive("zasilki_sum"), false, 1, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Samochód służbowy"), salary.getValues().getPrimitive("sw_rzecz_samoch"), false, 1, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Świadczenia rzeczowe"), salary.getValues().getPrimitive("sw_rzecz"), false, 1, gridPos);
		makeDefinitionComponent(context, 8589935691L, gridComponents, salary, payroll, 1, gridPos);
		// brutto
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Brutto"), salary.getValues().getPrimitive("gross"), true, 1, gridPos);
		// druga kolumna
		// podstawy zus
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Podstawa fund. ZUS"), salary.getValues().getPrimitive("podst_zus"), false, 2, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Podstawa em/rent"), salary.getValues().getPrimitive("podst_em_rent"), false, 2, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Fundusz emerytalny"), salary.getValues().getPrimitive("fun_em_pr"), false, 2, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Fundusz rentowy"), salary.getValues().getPrimitive("fun_ren_pr"), false, 2, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Fundusz chorobowy"), salary.getValues().getPrimitive("fun_chor"), false, 2, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Suma skł. sp. pracownika"), salary.getValues().getPrimitive("zus_51_pr"), false, 2, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Podstawa zdrowotnego"), salary.getValues().getPrimitive("podst_zdrow"), false, 2, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Zdrowotne"), salary.getValues().getPrimitive("zus_52"), false, 2, gridPos);
		// koszty i podstawa podatku
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Koszty"), salary.getValues().getPrimitive("koszty"), false, 2, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Podstawa podatku"), salary.getValues().getPrimitive("podst_podat"), false, 2, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Ulga"), salary.getValues().getPrimitive("ulga"), false, 2, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Podatek naliczony"), salary.getValues().getPrimitive("podat_naliczony"), false, 2, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Zdrowotne odł. od pod."), salary.getValues().getPrimitive("zus_52_tax"), false, 2, gridPos);
		// podatek i podatek ryczałt
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Podatek należny"), salary.getValues().getPrimitive("tax"), true, 2, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Podatek PIT-8AR"), salary.getValues().getPrimitive("tax_lump"), true, 2, gridPos);
		// kolumna 3
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Netto"), salary.getValues().getPrimitive("net"), true, 3, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Komornik"), salary.getValues().getPrimitive("komornik"), false, 3, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Pożyczka"), salary.getValues().getPrimitive("loan"), false, 3, gridPos);
		makeDefinitionComponent(context, 8589935237L, gridComponents, salary, payroll, 3, gridPos);
		makeDefinitionComponent(context, 8589935236L, gridComponents, salary, payroll, 3, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Inne dodatki"), salary.getValues().getPrimitive("add_net"), true, 3, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Do wypłaty"), salary.getValues().getPrimitive("do_wyplaty"), true, 3, gridPos);
		// kolumna 3 suma kolumna druga
		gridPos.set(2, gridPos.get(2) + 1);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Fund. emer. pracodawcy"), salary.getValues().getPrimitive("fun_em_pl"), false, 3, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Fund. rent. pracodawcy"), salary.getValues().getPrimitive("fun_ren_pl"), false, 3, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Fundusz wypadkowy"), salary.getValues().getPrimitive("fun_wyp"), false, 3, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Suma skł. społ.pracodawcy"), salary.getValues().getPrimitive("zus_51_pl"), false, 3, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Fundusz pracy"), salary.getValues().getPrimitive("fun_prac"), false, 3, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("FGŚP"), salary.getValues().getPrimitive("fgsp"), false, 3, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Fundusz emeryt. pomost."), salary.getValues().getPrimitive("fun_em_pom"), false, 3, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Suma skł. pracodawcy"), salary.getValues().getPrimitive("zus_pl"), false, 3, gridPos);
		addPayrollComponent(context, gridComponents, new DestinyPrimitive("Koszt pracodawcy"), salary.getValues().getPrimitive("employer_cost"), true, 3, gridPos);
	}
	
	/**
	 * Skladniki definiowane przez uzytkownika.
	 * @param context
	 * @param componentType
	 * @param gridComponents
	 * @param salary
	 * @param payroll
	 * @param col
	 * @param gridPos
	 */
	private static void makeDefinitionComponent(DestinyUserContext context, long componentType, TableDomainPrintComponent gridComponents, Salaries salary, Payroll payroll, int col, ArrayList<Integer> gridPos) throws DestinyGlobalException {
		// Components are looked up by the given type, the payroll's agreement worker form and its
		// template id. Only those flagged payroll_single_print are printed, captioned by
		// title_print and valued from the salaries field named by getSysFieldSalariesName, never
		// in bold.
		List<ComponentsOfPayroll> payrollComponents = ComponentsOfPayroll.getUserComponents(
				new DestinyPrimitive(componentType), payroll.idAgreementWorkerForm(),
				payroll.payrollTemplate().id(), context);
		for(ComponentsOfPayroll comp : payrollComponents) {
			if(comp.getValues().getPrimitive("payroll_single_print").asBoolean()) {
				addPayrollComponent(context, gridComponents,
						comp.getValues().getPrimitive("title_print"), 
						salary.getValues().getPrimitive(comp.getSysFieldSalariesName(context)),
						false,
						col,
						gridPos);
			}
		}
	}
	
	private static void addPayrollComponent(DestinyUserContext context, TableDomainPrintComponent gridComponents,
			DestinyPrimitive caption, DestinyPrimitive numeric, boolean bold, int col, ArrayList<Integer> gridPos) {
		// A missing value adds nothing and leaves the block's row counter unchanged.
		if(!numeric.hasValue())
			return;
		// Each block spans three grid columns: caption at x, value at x+1, and the third as a gap.
		// col 1 gives x=1, col 2 gives x=4, col 3 gives x=7 with its value at 8, matching the
		// eight columns built by getGrid.
		int x = (col - 1) * 3 + 1;
		int y = gridPos.get(col - 1);
		gridComponents.addPos(
				getGridPos(context, caption.toString(), x, y, 59L, bold));
		gridComponents.addPos(
				getGridPos(context, numeric.asDD().toCurrencyString(), x + 1, y, 61L, bold));
		// Advancing only this block's counter keeps the other blocks' row positions untouched.
		gridPos.set(col - 1, y + 1);
	}

	
	/**
	 * On top of payroll sheet.
	 * @param context
	 * @param payroll
	 * @param salary
	 * @param orderNo
	 * @return
	 */
	private TableDomainPrintComponentPos getMainComponent(DestinyUserContext context, Payroll payroll, Salaries salary, Integer orderNo) throws DestinyGlobalException {
		// Builds a type 54 header with minimum height 5.5 and background 147. Its text bolds the
		// order number and the worker's last and first names through markup, then adds the payroll
		// number, issue date and payment date; the bold flag itself stays false.
		TableDomainPrintComponentPos component = new TableDomainPrintComponentPos(null, context.getDataProvider().getExecutor());
		component.setIdPrintComponentType(new DestinyPrimitive(54L));
		component.setMinHeight(new DestinyPrimitive(5.5));
		component.setBold(new DestinyPrimitive(false));
		component.setTextValue(new DestinyPrimitive("<b>" + orderNo.toString() + ". "
				+ salary.worker().lastName().asString() + " "
				+ salary.worker().firstName().asString() + "</b>"
				+ "          " + payroll.number().toString() 
				+ " data wyst. " + payroll.payrollDate().toString()
				+ " data wypłaty " + payroll.paymentDate().toString()));
		component.setIdPrintBackgroundType(new DestinyPrimitive(147L));
		return component;
	}
	
	/**
	 * Each grid cell is a type 54 position at grid coordinates x and y, with vertical alignment 67
	 * and font size 9.
	 */
	private static TableDomainPrintComponentPos getGridPos(DestinyUserContext context, String text, int x, int y, long horzAlign, boolean bold) {
		TableDomainPrintComponentPos pos = new TableDomainPrintComponentPos(null, context.getDataProvider().getExecutor());
		pos.setIdPrintComponentType(new DestinyPrimitive(54L));
		pos.setX(new DestinyPrimitive(x));
		pos.setY(new DestinyPrimitive(y));
		pos.setIdHorizontalAlign(new DestinyPrimitive(horzAlign));
		pos.setIdVerticalAlign(new DestinyPrimitive(67L));
		pos.setBold(new DestinyPrimitive(bold));
		pos.setFontSize(new DestinyPrimitive(9));
		pos.setTextValue(new DestinyPrimitive(text));
		return pos;
	}
	
	private static TableDomainPrintComponentPos getGrid(DestinyUserContext context) {
		TableDomainPrintComponentPos pos = new TableDomainPrintComponentPos(null, context.getDataProvider().getExecutor());
		pos.setIdPrintComponentType(new DestinyPrimitive(56L));
		// 3 kolumny na lewo 1 informacja 2 wartosc
		TableDomainPrintGridColumns columns = new TableDomainPrintGridColumns(null);
		columns.newRow();
		columns.setIdColumnType(new DestinyPrimitive(64L));
		columns.setPercent(new DestinyPrimitive(21));
		columns.newRow();
		columns.setIdColumnType(new DestinyPrimitive(64L));
		columns.setPercent(new DestinyPrimitive(10));
		columns.newRow();
		columns.setIdColumnType(new DestinyPrimitive(64L));
		columns.setPercent(new DestinyPrimitive(3));
		// kolumny w srodku 1 informacja 2 wartosc
		columns.newRow();
		columns.setIdColumnType(new DestinyPrimitive(64L));
		columns.setPercent(new DestinyPrimitive(21));
		columns.newRow();
		columns.setIdColumnType(new DestinyPrimitive(64L));
		columns.setPercent(new DestinyPrimitive(10));
		columns.newRow();
		columns.setIdColumnType(new DestinyPrimitive(64L));
		columns.setPercent(new DestinyPrimitive(3));
		// kolumny na prawo 1 informacja 2 wartosc
		columns.newRow();
		columns.setIdColumnType(new DestinyPrimitive(64L));
		columns.setPercent(new DestinyPrimitive(21));
		columns.newRow();
		columns.setIdColumnType(new DestinyPrimitive(64L));
		columns.setPercent(new DestinyPrimitive(10));
		pos.setGridColumns(columns);
		return pos;
	}
	
	/**
	 * Nowa strona.
	 * @param context
	 * @return
	 */
	private TableDomainPrintComponentPos getNextPage(DestinyUserContext context) {
		// Returns a bare type 70 position with no coordinates or text. makeComponents inserts it
		// after every third salary and after a partly filled last group.
		TableDomainPrintComponentPos pos = new TableDomainPrintComponentPos(null, context.getDataProvider().getExecutor());
		pos.setIdPrintComponentType(new DestinyPrimitive(70L));
		return pos;
	}
}
