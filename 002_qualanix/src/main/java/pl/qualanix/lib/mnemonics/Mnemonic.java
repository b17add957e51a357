/*
 * Splits a dotted mnemonic such as "a.b(1.5,x).c" into MnemonicElement parts and gives a cursor
 * over them. Dots inside parentheses do not split the text. first must be called before equals or
 * getActElement, because the current element is null until it runs. next, getNext and getRest move
 * through the parts or read ahead from the cursor position.
 */
package pl.qualanix.lib.mnemonics;

import java.util.ArrayList;
import java.util.List;

public class Mnemonic {

	List<MnemonicElement> elements = new ArrayList<MnemonicElement>();
	private MnemonicElement actElement;
	private String mnemonic;
	/**
	 * Cursor index into elements; first() resets it and next() advances it.
	 */
	int i = 0;

        // protects dots inside parameter lists so they survive the split on "."
        private String removeDotsInParams(String mnemonic) {
            boolean proceed = true;
            int indexStart = 0;
            while (proceed) {
                int paramsstart = mnemonic.indexOf("(", indexStart);
                // A "(" at index 0 is not treated as a parameter list. A "(" with no later ")"
                // makes indexOf return -1, and substring then throws.
                if (paramsstart > 0) {
                    String paramsString = mnemonic.substring(paramsstart, mnemonic.indexOf(")", paramsstart));
                    String paramsStringWihoutDots = paramsString.replaceAll("\\.", "<<dot>>");
                    // replace rewrites every copy of this parameter text, not only the one found.
                    // Searching resumes one character after the "(".
                    mnemonic = mnemonic.replace(paramsString, paramsStringWihoutDots);
                    indexStart = paramsstart + 1;
                    
                } else {
                    proceed = false;
                }
            }
            return mnemonic;
        }
        
	public Mnemonic(String mnemonic) {
		this.mnemonic = mnemonic;
                String mnemonicToSplit = removeDotsInParams(mnemonic);
                
		// For "a.b(1.5,x).c" the protected text is "a.b(1<<dot>>5,x).c". The split gives a,
		// b(1<<dot>>5,x) and c, and the loop restores "b(1.5,x)".
		String[] splitted = mnemonicToSplit.split("\\.");

		for (String s : splitted) {
			elements.add(new MnemonicElement(s.replaceAll("<<dot>>", ".")));
		}
	}

	public boolean first() {
		i = 0;
		actElement = elements.get(i);

		return true;
	}

	public boolean hasNext() {
		// Returns false once the cursor is on the last element.
		if (i >= elements.size() - 1) {
			return false;
		} else {
			return true;
		}
	}

	public boolean next() {
		if (hasNext()) {
			i++;
			actElement = elements.get(i);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reads the element after the cursor without moving it; on the last element the list lookup
	 * throws.
	 */
	public MnemonicElement getNext() {
		return elements.get(i+1);
	}
	
	public boolean equals(String s) {
		return actElement.getValue().trim().equalsIgnoreCase(s.trim());
	}

	public MnemonicElement getActElement() {
		return actElement;
	}

	public List<String> getMnemonicParameters() {
		// Moves the cursor back to the first element as a side effect.
		first();
		return getActElement().getParameters();
	}

	/**
	 * Joins the elements after the cursor with dots and leaves the cursor on the last element.
	 * Parameter lists are stripped by getValue, so after first() on "a.b(1).c" the result is
	 * "b.c".
	 */
	public String getRest() {
		StringBuilder sb = new StringBuilder();
		while (next()) {
			sb.append(getActElement().getValue());
			if (hasNext()) {
				sb.append(".");
			}
		}
		String result = sb.toString();
		if (!result.isEmpty() && result.lastIndexOf(".") == result.length() - 1) {
			return result.substring(0, result.length() - 1);
		}
		return result;
	}
}
