/*
 * Holds the mutable state of one export run: the input rows, target file, export definition, view
 * data, user context and the result collector. It also holds the running order number and named
 * integer counters that mnemonics read and change while values are produced. A Builder fills the
 * fields. The mnemonic provider is created on first request, with an ExportMnemonicHandler bound
 * to this same context, so counter mnemonics update this object's map.
 */
package pl.qualanix.lib.export;

import java.util.HashMap;
import java.util.Map;

import org.jruby.embed.LocalContextScope;
import org.jruby.embed.ScriptingContainer;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.definitions.SysFileExport;
import pl.qualanix.lib.scriptengine.ScriptExecutorEngine;
import pl.qualanix.lib.user.DestinyUserContext;

public class ExportContext {
	
	private DestinyArray rows;
	private int orderNum = 0;
	/**
	 * Counter values are keyed by the name as written in the mnemonic, and they persist for the
	 * life of the context.
	 */
	private Map<String,Integer> counters = new HashMap<String,Integer>();
	private MnemonicProvider mnemonicProvider;
	private String fileName; 
	private SysFileExport exportDefinition;
	private ViewData viewData;
	private DestinyUserContext userContext;
	private ExportResult exportResult;
	private boolean saveToFileLocal = false;
	
	
	
	public boolean isSaveToFileLocal() {
		return saveToFileLocal;
	}

	public void setSaveToFileLocal(boolean saveToFileLocal) {
		this.saveToFileLocal = saveToFileLocal;
	}

	public static class Builder {
		/**
		 * build returns this same instance rather than a copy, so setters called after build still
		 * change the built context.
		 */
		private ExportContext obj = new ExportContext();
				
		public Builder setRows(DestinyArray rows) {
			obj.rows = rows;
			return this;
		}		
		
		public Builder setFileName(String fileName) {
			obj.fileName = fileName;
			return this;
		}
		
		public Builder setExportDefinition(SysFileExport exportDefinition) {
			obj.exportDefinition = exportDefinition;
			return this;
		}
		
		public Builder setViewData(ViewData viewData) {
			obj.viewData = viewData;			
			return this;
		}
		
		public Builder setUserContext(DestinyUserContext userContext) {
			obj.userContext = userContext;			
			return this;
		}
		
		public Builder setExportResult(ExportResult exportResult) {
			obj.exportResult = exportResult;			
			return this;
		}
		
		public ExportContext build() {
			return obj;
		}
	}	
	
	public MnemonicProvider getMnemonicProvider() {			
		// The provider is created lazily on first use and then reused, so all mnemonics in one
		// export share its script engine and handler.
		if (mnemonicProvider == null) {
			newMnemonicProvider();
		}
		return mnemonicProvider;		
	}
	
	public SysFileExport getExportDefinition() {
		return exportDefinition;
	}
	
	public DestinyUserContext getUserContext() {
		return userContext;
	}
	
	public int getOrderNum() {
		return orderNum;
	}
	
	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}	
	
	public String getFileName() {
		return fileName;
	}
	
	public DestinyArray getRows() {
		return rows;
	}
	
	public Map<String, Integer> getCounters() {
		return counters;
	}
	
	public ViewData getViewData() {
		return viewData;
	}
	
	/**
	 * A name never initialised reads as 0, so incCounter("x", 2) on a fresh context stores 2.
	 */
	public Integer getCounterValue(String name) {
		Integer value = getCounters().get(name); 
		return value != null ? value : 0;
	}
	
	public void initCounter(String name, int value) {		
		getCounters().put(name, value);
	}
	
	public void incCounter(String name, int value) {
		int counterValue = getCounterValue(name);
		getCounters().put(name, counterValue + value);
	}
	
	public void decCounter(String name, int value) {
		int counterValue = getCounterValue(name);
		getCounters().put(name, counterValue - value);
	}
	
	private void newMnemonicProvider() {
		mnemonicProvider = new MnemonicProvider();
		ScriptExecutorEngine scriptExecutorEngine = new ScriptExecutorEngine();
		// The handler gets this context, which lets its counter and order-number mnemonics use
		// this run's state.
		scriptExecutorEngine.setProvidedContainer(new ScriptingContainer(LocalContextScope.THREADSAFE));
		mnemonicProvider.setScriptExecutorEngine(scriptExecutorEngine);
		mnemonicProvider.addCustomHandler(new ExportMnemonicHandler(this, userContext));		
	}
	
	public ExportResult getExportResult() {
		return exportResult;
	}
	
	
}
