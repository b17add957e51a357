/*
 * Checked base exception for gateway failures, carrying the gateway's numeric status and
 * description alongside the message. getExceptionReason groups the status by hundreds into a
 * reason category, and getStatusAsText maps known codes to fixed Polish messages.
 * getShortDescription shortens the description for display.
 */
package pl.qualanix.lib.edeklaracje.exceptions;

import pl.qualanix.enums.EDekExceptionReason;

public class EDeklaracjeSenderException extends Exception {
    /**
     * Status number as reported by the gateway; the subclasses pass it in from the call's status
     * holder.
     */
    private int statusNum;
    private String description;

    public EDeklaracjeSenderException(String message, int statusNum, String description) {
        super(message);
        this.statusNum = statusNum;
        this.description = description;
    }

    public int getStatusNum() {
        return statusNum;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Cuts a description longer than 200 characters to its first 200 and adds "..", so a
     * 250-character text becomes 202 characters; text of 200 characters or fewer is returned
     * unchanged.
     */
    public String getShortDescription() {
        if(description.length() > 200) {
            return description.substring(0, 200) + "..";
        } else {
            return description;
        }

    }

    /**
     * All ranges include both ends: 100–199, 200–299, 300–399 and 400–499 each map to one
     * category. For example, 411 gives DOCUMENT_INVALID and 200 gives
     * DOCUMENT_CORRECT_OR_NEED_INTERACTION. Anything else, including 0, negative values and 500 or
     * above, gives UNKNOWN.
     */
    public EDekExceptionReason getExceptionReason() {
        if (getStatusNum() >= 100 && getStatusNum() <= 199) {
            return EDekExceptionReason.JSON_ERROR_OR_SERVER_FAULT;
        } else if (getStatusNum() >= 200 && getStatusNum() <= 299) {
            return EDekExceptionReason.DOCUMENT_CORRECT_OR_NEED_INTERACTION;
        } else if (getStatusNum() >= 300 && getStatusNum() <= 399) {
            return EDekExceptionReason.DOCUMENT_DURING_DATA_PROCESSING;
        } else if (getStatusNum() >= 400 && getStatusNum() <= 499) {
            return EDekExceptionReason.DOCUMENT_INVALID;
        } else {
            return EDekExceptionReason.UNKNOWN;
        }
    }


    /**
     * Only codes 100, 101, 200, 300–303 and 400–419 have text. These messages report success,
     * processing states or rejection reasons. Any other code, such as 102 or 420, returns an empty
     * string, not null.
     */
    public String getStatusAsText() {
        switch (getStatusNum()) {
            case 100:
                return "Błędny komunikat SOAP";
            case 101:
                return "Proszę o ponowne przesłanie dokumentu";
            case 200:
                return "Przetwarzanie dokumentu zakończone poprawnie, pobierz UPO";
            case 300:
                return "Brak dokumentu";
            case 301:
                return "Dokument w trakcie przetwarzania, sprawdź wynik następnej weryfikacji dokumentu";
            case 302:
                return "Dokument wstępnie przetworzony, sprawdź wynik następnej weryfikacji dokumentu";
            case 303:
                return "Dokument w trakcie weryfikacji podpisu, sprawdź wynik następnej weryfikacji dokumentu";
            case 400:
                return "Przetwarzanie dokumentu zakończone błędem";
            case 401:
                return "Weryfikacja negatywna - dokument niezgodny ze schematem xsd";
            case 402:
                return "Brak aktualnego pełnomocnictwa/upoważnienia do podpisywania deklaracji";
            case 403:
                return "Dokument z niepoprawnym podpisem";
            case 404:
                return "Dokument z nieważnym certyfikatem";
            case 405:
                return "Dokument z odwołanym certyfikatem";
            case 406:
                return "Dokument z certyfikatem z nieobsługiwanym dostawcą";
            case 407:
                return "Dokument z certyfikatem z nieprawidłową ścieżką";
            case 408:
                return "Dokument zawiera błędy uniemożliwiające jego przetworzenie";
            case 409:
                return "Dokument zawiera niewłaściwą ilość i/lub rodzaj elementów";
            case 410:
                return "Złożony dokument (zeznanie) bez podpisu nie może być korektą";
            case 411:
                return "Weryfikacja negatywna - w systemie jest już złożony dokument (zeznanie) z takim identyfikatorem podatkowym";
            case 412:
                return "Weryfikacja negatywna - niezgodność danych informacyjnych (np.niezgodność NIP, numeru PESEL, daty urodzenia, nazwiska, pierwszego imienia z danymi w zeznaniu)";
            case 413:
                return "Dokument z certyfikatem bez wymaganych atrybutów";
            case 414:
                return "Weryfikacja negatywna - błąd danych identyfikacyjnych";
            case 415:
                return "Zawartość załącznika niezgodna z deklarowaną listą plików";
            case 416:
                return "Dla tego typu deklaracji załącznik binarny nie jest dozwolony";
            case 417:
                return "Wniosek VAT-REF wymaga przynajmniej jednej z pozycji: VATRefundApplication lub ProRataRateAdjustment";
            case 418:
                return "Dla złożonej deklaracji wymagane jest użycie podpisu kwalifikowanego";
            case 419:
                return "Brak zaznaczenia celu złożenia formularza jako korekty deklaracji (zeznania) lub brak uzasadnienia przyczyny złożenia korekty deklaracji (zeznania)";
        }

        return "";
    }
}
