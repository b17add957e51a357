/*
 * Recalculates prices on a goods or service item after one of its fields changes. A changed net
 * price updates the gross price, and a changed gross price updates the net price, using the VAT
 * rate of the good. The margin fields are then either derived from the prices or, when the
 * purchase price or margin was changed, used to derive the net price and from it the gross price.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.options.Good;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.math.MathCurrencyUtils;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

/**
 * Funkcja odpalana przy zmianie wartosci w pozycji towaru/usługi
 */

public class GoodItemEdit implements RubyFunction {

	@Override
	public Object run(Object... arguments) throws DestinyGlobalException {

		// Unlike the other functions here, the context comes first and the edit control second.
		DestinyUserContext context = (DestinyUserContext) arguments[0];
		EditControl editControl = (EditControl) arguments[1];
		return runEdit(context, editControl);
	}

	private Object runEdit(DestinyUserContext context, EditControl edit) throws DestinyGlobalException {

		// A margin of 100 or more is replaced with 99 before any calculation, so later steps read
		// the capped value.
		if (edit.field("margin_percent").value().hasValue() && edit.field("margin_percent").value().asDD().biggerOrEqual(100)) {
			edit.field("margin_percent").value(new DestinyPrimitive(99));
		}

		//po zmianie ceny netto w polu ceny brutto auto przeliczenie
		if ("net_price".equals(edit.changedData())){
			this.calculateTotPriceFromNet(edit, context);
		} else if ("tot_price".equals(edit.changedData())){
			this.calculateNetPriceFromTot(edit, context);
		}

		if (!edit.isFieldChanged("user_purchase_price") && !edit.isFieldChanged("margin_percent")) {
			if ("net_price".equals(edit.changedData()) || "tot_price".equals(edit.changedData()) && edit.field("user_purchase_price").value().hasValue()) {

				//wylicz marze procentowa w towarze, po zmianie ceny netto
				DestinyPrimitive userPurchasePrice = edit.field("user_purchase_price").value();
				//wyliczenie marzy %
				DestinyDecimal marginPercent = userPurchasePrice.asDD().divide(edit.field("net_price").value().asDD(), 4).multiply(new DestinyDecimal(100), 4);
				marginPercent = new DestinyDecimal(100).subtract(marginPercent);
				edit.field("margin_calculated").value(edit.field("net_price").value().asDD().subtract(userPurchasePrice.asDD()));

				edit.field("margin_percent").value(marginPercent);
			}
		} else if (edit.field("margin_percent").value().hasValue()) {
			// wylicz cene netto z marzy, jesli zmieniono cene zakupu lub marze
			DestinyPrimitive userPurchasePrice = edit.field("user_purchase_price").value();
			DestinyPrimitive priceWithMargin = FunctionCalcPriceWithMarginFromHundred.calculatePrice(userPurchasePrice.asDD(), edit.field("margin_percent").value().asDD(), 4);

			// The net price is written before calculateTotPriceFromNet runs, because that method
			// reads the new net price from the field.
			edit.field("net_price").value(priceWithMargin);
			edit.field("margin_calculated").value(priceWithMargin.asDD().subtract(userPurchasePrice.asDD()));
			this.calculateTotPriceFromNet(edit, context);
		}

		return null;
	}


	/**
	 * Loads the good by id_good for its VAT rate, takes the VAT contained in the gross price and
	 * subtracts it to get the net price.
	 */
	private void calculateNetPriceFromTot(EditControl edit, DestinyUserContext context) throws DestinyGlobalException{
		Good good = new Good(null, context.getDataProvider().getExecutor());
		good.get(edit.field("id_good").value());
		DestinyDecimal vat = MathCurrencyUtils.grossVatCount(edit.field("tot_price").value().asDD(), good.vatRate().value().asDD(), this.getPricePrecistion(edit, "tot_price"));

		edit.field("net_price").value(edit.field("tot_price").value().asDD().subtract(vat));
	}

	/**
	 * Loads the good by id_good for its VAT rate and adds the VAT computed on the net price to get
	 * the gross price.
	 */
	private void calculateTotPriceFromNet(EditControl edit, DestinyUserContext context) throws DestinyGlobalException{
		Good good = new Good(null, context.getDataProvider().getExecutor());
		//po zmianie ceny netto w polu ceny brutto auto przeliczenie

		good.get(edit.field("id_good").value());

		DestinyDecimal vat = MathCurrencyUtils.netVatCount(edit.field("net_price").value().asDD(), good.vatRate().value().asDD(), this.getPricePrecistion(edit, "net_price"));

		edit.field("tot_price").value(edit.field("net_price").value().asDD().add(vat));

	}

	/**
	 * Funkcja do wylicznia i okreslenie precyzji cen w danej pozycji (od 4 do 10)
	 *
	 * @param edit edytowana pozycja
	 * @param field pole bazowe - auto określenie precyzji
	 * @throws DestinyGlobalException
	 */
	private int getPricePrecistion(EditControl edit, String field) throws DestinyGlobalException{
		// The precision follows the decimals of the field's current value: 2 decimals give 4, 12
		// give 10, and 6 stay 6.
		int pricePrecision = edit.field(field).value().asDD().getScale();
		if (pricePrecision > 10) {
			pricePrecision = 10;
		}
		if (pricePrecision < 4) {
			pricePrecision = 4;
		}

		return  pricePrecision;
	}

}
