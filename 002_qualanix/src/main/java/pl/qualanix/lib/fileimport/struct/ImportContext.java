/*
 * Holds the file import definition for one import and lazily creates a MnemonicProvider the first
 * time one is requested.
 */
package pl.qualanix.lib.fileimport.struct;

import org.jruby.embed.LocalContextScope;
import org.jruby.embed.ScriptingContainer;

import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.definitions.SysFileImport;
import pl.qualanix.lib.scriptengine.ScriptExecutorEngine;

/**
 * container for data used during import
 * 
 */
public class ImportContext {
	private MnemonicProvider mnemonicProvider;//lazy loaded
	private SysFileImport importDefinition;

	/**
	 * @param importDefinition the importDefinition to set
	 */
	public ImportContext(SysFileImport importDefinition) {
		this.importDefinition = importDefinition;
	}

	/**
	 * @return the importDefinition
	 */
	public SysFileImport getImportDefinition() {
		return importDefinition;
	}
	
	public MnemonicProvider getMnemonicProvider() {
		// Built only once per context; later calls return the same instance.
		if (mnemonicProvider == null) {
			newMnemonicProvider();
		}
		return mnemonicProvider;
	}
	/**
	 * Each provider gets its own ScriptExecutorEngine, backed by a new JRuby ScriptingContainer
	 * with THREADSAFE local context scope, in which all threads share one runtime.
	 */
	private void newMnemonicProvider() {
		mnemonicProvider = new MnemonicProvider();
		ScriptExecutorEngine scriptExecutorEngine = new ScriptExecutorEngine();
		scriptExecutorEngine.setProvidedContainer(new ScriptingContainer(LocalContextScope.THREADSAFE));
		mnemonicProvider.setScriptExecutorEngine(scriptExecutorEngine);
	}
}
