/*
 * Walks every sale position once and writes values derived from its good, with business-save logic
 * switched off. Prints a running count of bonus updates, then the final count, to standard output.
 */
package pl.qualanix.business.common.operation;

import java.util.List;

import pl.qualanix.base.operations.Operation;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class OperationFillBonusValues extends Operation {

	// fills missing bonus values and alcohol content of sale positions from their goods
	@Override
	public DestinyMap run( DestinyMap data, DestinyUserContext context ) throws DestinyGlobalException {
		SalePos positions = new SalePos( null, context.getDataProvider().getExecutor() );

		List<SalePos> all = positions.getAll();

		DestinyPrimitive zawartoscAlkoholuGood;

		int i = 0;

		for( SalePos e : all ) {

			DestinyPrimitive zawartoscAlkoholu;

			zawartoscAlkoholu = e.getValues().getPrimitive( "zawartosc_alkoholu" );

			// Applies only when the position lacks bonusValue1, its good has one, and quantity is
			// above zero. The new value is quantity times the good's bonus; for example, 3 units
			// at 2.50 gives 7.50.
			if( !e.bonusValue1().hasValue() && e.good().bonusValue1().hasValue() && e.quantity().asDD().biggerThan( 0 ) ) {
				DestinyDecimal multiply = e.quantity().asDD().multiply( e.good().bonusValue1().asDD() );
				e.setBonusValue1( multiply.toPrimitive() );
				e.setNoBusinessSave( true );
				e.update( context );
				// Counts bonus updates only, not alcohol-content fills.
				System.out.println( ++i );
			}

			// Runs independently of the bonus branch and has no quantity check. It writes the
			// good's value times quantity, and persists through save rather than update.
			if( !zawartoscAlkoholu.hasValue() ) {
				zawartoscAlkoholuGood = e.good().getValues().getPrimitive( "zawartosc_alkoholu" );
				if( zawartoscAlkoholuGood.hasValue() ) {
					e.getValues().setParam( "zawartosc_alkoholu", zawartoscAlkoholuGood.asDD().multiply( e.quantity().asDD() ).toPrimitive() );
					e.setNoBusinessSave( true );
					e.save( context );
				}
			}

		}
		System.out.println( i );
		return null;
	}
}
