/*
 * Collects the outcome of an export run. It records which file path each exported row went to,
 * which paths failed to save with their exception, and file names mapped to content.
 * isAllSuccessful and getFailedSavesMsg are derived only from the failed-save map.
 */
package pl.qualanix.lib.export;

import java.util.HashMap;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class ExportResult {

	/**
	 * Keys are the row maps themselves, so a row added twice keeps only its last path.
	 */
	private Map<DestinyMap, String> exportedRows = new HashMap<DestinyMap, String>();
	
	private Map<String, DestinyGlobalException> failedSaves = new HashMap<String, DestinyGlobalException>();
	
	private Map<String, String> exportFiles = new HashMap<String, String>();
	
	public ExportResult() {}
	
	public Map<String, String> getExportFiles() {
		return exportFiles;
	}
	
	public void addExportFile(String filename, String content) {
		this.exportFiles.put(filename, content);
	}
	
	/**
	 * Stores the given maps themselves, and later additions through this object change them.
	 * exportFiles still starts empty.
	 */
	public ExportResult(Map<DestinyMap, String> exportedRows, Map<String, DestinyGlobalException> failedSaves) {
		this.exportedRows = exportedRows;
		this.failedSaves = failedSaves;		
	}
	
	public boolean isAllSuccessful() {
		return failedSaves.isEmpty();
	}
	
	public Map<DestinyMap, String> getExportedRowsWithFileNames() {
		return exportedRows;
	}
	
	public Map<String, DestinyGlobalException> getFailedSaves() {
		return failedSaves;
	}
	
	/**
	 * Builds a fixed header followed by one "name - message" line per failed path, each ending in
	 * a <br> tag. Order follows the HashMap and is not stable.
	 */
	public String getFailedSavesMsg() {
		StringBuilder sb = new StringBuilder();
		sb.append("Nieudało zapisać się następujących plików:<br>");
		for (String fileName : this.getFailedSaves().keySet()) {
			sb.append(fileName)
			.append(" - ")
			.append(this.getFailedSaves().get(fileName).getMessage())
			.append("<br>");
		}
		return sb.toString();
	}	
	
	void addExportedRow(DestinyMap row, String path) {
		exportedRows.put(row, path);
	}
	
	/**
	 * Every row of the array is mapped to the same path.
	 */
	void addExportedOptionRows(DestinyArray optionRows, String path) {
		for (int i=0;i<optionRows.size();i++) {
			exportedRows.put(optionRows.getMap(i), path);
		}
	}
	
	void addFailedSave(String path, DestinyGlobalException exception) {
		failedSaves.put(path, exception);
	}
 
}
