/*
 * Adds decree headers for economics event documents dated from a fixed start date onward that have
 * no decree doc yet. Nothing runs unless full accounting is on at that start date. Each document
 * is then looked up among decree docs by a fixed option id and its own id. A missing one gets a
 * header built through the adapter factory, but only if full accounting also holds on the
 * document's own date.
 */
package pl.qualanix.business.common.operation;

import org.joda.time.DateTime;

import pl.qualanix.base.operations.Operation;
import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.Decree;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.business.common.decree.options.DecreeDoc;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBRow;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;

public class OperationFixMissingDecree extends Operation {

	@Override
	public DestinyMap run( DestinyMap data, DestinyUserContext context ) throws DestinyGlobalException {

		DateTime date = new DateTime( 2015,9,1,0,0,0 );

		if( SysConfigCompanyBiz.isFullAccounting( new DestinyPrimitive( date ), context.getDataProvider().getExecutor() ) ) {

			DestinyDBExtStatement statement = new DestinyDBExtStatement( context.getDataProvider().getExecutor() );
			statement.selectDataFrom( "economics_event_doc" ).addWhere( "doc_date", date, StatementConst.WhereOperator.GREATER_OR_EQUAL );

			DestinyDBStatementResult docs = statement.executeSelect();

			docs.getKeys();

			// One DecreeDoc instance is reused for every row's lookup, and exists() is read right
			// after each lookup.
			DecreeDoc decreeDoc = new DecreeDoc( null, context.getDataProvider().getExecutor() );

			for( int  i = 0 ; i < docs.getRowCount();i++ ) {
				DestinyDBRow row = docs.getRow( i );

				decreeDoc.getFirstByIdOptionIdRow( context.manager, new DestinyPrimitive( Long.valueOf( 8589934614L ) ), row.getField( "id" ) );

				if( !decreeDoc.exists() ) {
					EconomicsEventDoc doc = new EconomicsEventDoc( null, context.getDataProvider().getExecutor() );
					doc.get( row.getField( "id" ) );

					// Checked again for each document, because its own date may fall outside full
					// accounting even when the start date qualifies.
					if( SysConfigCompanyBiz.isFullAccounting( doc.getDocumentDate(), context.getDataProvider().getExecutor() ) ) {
						Decree.addHeader( DecreeAdapterFactory.getAdapter( doc, context.getDataProvider().getExecutor(), context.manager ),
								context );
					}
				}
			}

		}
		return null;
	}

}
