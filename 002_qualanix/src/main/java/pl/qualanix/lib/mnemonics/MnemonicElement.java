/*
 * Holds one dot-separated part of a mnemonic, such as fmt("a", b). getValue returns the name
 * before the parentheses. getParameters returns the comma-separated arguments inside them with
 * double quotes removed.
 */
package pl.qualanix.lib.mnemonics;

import java.util.ArrayList;
import java.util.List;

public class MnemonicElement {
    
    private String value;
    
    public String getValue(){
        // Parameters are stripped only when both "(" and ")" are present; otherwise the raw text
        // is returned.
        if(value.contains("(") && value.contains(")")){
            return value.substring(0,value.indexOf("("));
        }
        return value;
    }
    
    public MnemonicElement(String value){
        this.value = value;
    }
    
    public List<String> getParameters(){
        List<String> paramsList = new ArrayList<String>();
        String tmpValue = "";
        if(value.contains("(") && value.contains(")")){
            // Takes everything from the first "(" and removes every parenthesis in it. For
            // fmt("a", b) this gives the list a and " b", because the space after the comma is
            // kept.
            tmpValue = value.substring(value.indexOf("("));
            tmpValue = tmpValue.replace("(", "").replace(")", "");
            String[] params = tmpValue.split(",");
            for(int i = 0; i < params.length; i++){
                String param = params[i];
                param = param.replace("\"", "");
                paramsList.add(param);
            };
        }
        
        return paramsList;
    }
    
}
