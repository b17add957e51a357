/*
 * Names the separators that can end a line; getTerminator returns the literal, so COMMA gives ","
 * and NONE gives an empty string.
 */
package pl.qualanix.enums;

public class DestinyStringBuilderConst {
    
    
    public static enum LineTerminator {
        NEW_LINE("\n"),
        COMMA(","),
        SPACE(" "),
        NONE(""); 
        
        private String terminator;
        private LineTerminator(String term) {
            terminator = term;
        }

        public String getTerminator() {
            return terminator;
        }       
    };
    
}
