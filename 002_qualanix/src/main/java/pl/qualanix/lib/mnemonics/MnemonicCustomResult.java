/*
 * Result of a custom mnemonic lookup: a success flag, false by default, and its text, empty by
 * default.
 */
package pl.qualanix.lib.mnemonics;

public class MnemonicCustomResult {
    
    public Boolean success = false;
    public String result = "";
    
    public MnemonicCustomResult(){
        
    }

    public MnemonicCustomResult(Boolean success, String result) {
        this.success = success;
        this.result = result;
    }
    
    
    
}
