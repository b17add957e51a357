/*
 * Holds the outcome of one tax number check as public flags and texts that callers read directly,
 * chiefly isRegistered. One constructor maps a Polish service reply by its code, the other maps
 * the EU validity flag; both start with both flags false and empty strings.
 */
package pl.qualanix.business.common.customer.checkvat;

import javax.xml.datatype.XMLGregorianCalendar;

import pl.qualanix.business.common.customer.checkvat.plwsdl.TKodWeryfikacjiVAT;
import pl.qualanix.business.common.customer.checkvat.plwsdl.TWynikWeryfikacjiVAT;

public class CheckVATResult {

	public boolean isError = false;
	public boolean isRegistered = false;
	public String xml = "";
	public String message = "";
	public String errorMessage = "";
	

	public CheckVATResult(TWynikWeryfikacjiVAT resultPL){
		xml = "";
		// A null reply sets only the error flag and text and returns before getKod is read.
		if ( resultPL == null) {
			isError = true;
			errorMessage = "Brak odpowiedzi serwera. Spróbuj ponownie później.";
			return;
		}

		if ( resultPL.getKod().compareTo(TKodWeryfikacjiVAT.X) == 0 ) {
			isError = true;
			 errorMessage = "Usługa weryfikacji jest wyłączona. Spróbuj ponownie później.";
			 xml = resultPL.getKomunikat();
		}
			
		if ( resultPL.getKod().compareTo(TKodWeryfikacjiVAT.D) == 0 ) {
			isError = true;
			errorMessage = "Błąd weryfikacji. Podana data jest nieprawidłowa.";
			 xml = resultPL.getKomunikat();
		}

		if ( resultPL.getKod().compareTo(TKodWeryfikacjiVAT.I) == 0 ) {
			isError = true;
			errorMessage = "Błąd weryfikacji. Podany NIP jest nieprawidłowy.";
			 xml = resultPL.getKomunikat();
		}

		if ( resultPL.getKod().compareTo(TKodWeryfikacjiVAT.Z) == 0 ) {
			 message = "Podmiot o podanym identyfikatorze podatkowym NIP jest zarejestrowany jako podatnik VAT zwolniony";
			 xml = resultPL.getKomunikat();
		}

		if ( resultPL.getKod().compareTo(TKodWeryfikacjiVAT.C) == 0 ) {
			isRegistered = true;
			message = "Podmiot o podanym identyfikatorze podatkowym NIP jest zarejestrowany jako podatnik VAT czynny";
			 xml = resultPL.getKomunikat();
		}
		
		if ( resultPL.getKod().compareTo(TKodWeryfikacjiVAT.N) == 0 ) {
			message = "Podmiot o podanym identyfikatorze podatkowym NIP nie jest zarejestrowany jako podatnik VAT";
			 xml = resultPL.getKomunikat();
		}	
		
		
	}
	
	/**
	 * Only valid decides the result; the other arguments are not stored. A null valid marks an
	 * error, but its text goes into message, not errorMessage.
	 */
	public CheckVATResult(String countryCode, String tin, XMLGregorianCalendar atDate, Boolean valid, String name, String address){
		
		if(valid == null ){
			isError = true;
			message = "Błąd podczas próby weryfikacji. Spróbuj ponownie później";
			return;
		}
		
		if(valid){
			isRegistered = true;
			message = "Podmiot o podanym identyfikatorze podatkowym NIP jest zarejestrowany jako podatnik VAT UE czynny";
		} else {
			message = "Podmiot o podanym identyfikatorze podatkowym NIP nie jest zarejestrowany jako podatnik VAT UE";	
		}
		
	}
}
