/*
 * Keeps a static registry that maps the function names scripts use to RubyFunction classes, and
 * dispatches calls by name. registerPlatformFunctions fills the shared map and must run before run
 * or runDefault can find those names. register can add or replace entries at any time. Each
 * dispatch creates a fresh instance of the registered class and passes the caller's arguments
 * straight through, so an implementation keeps no state between calls. run fails on an unknown
 * name, while runDefault turns an unknown name into the given default value.
 */
package pl.qualanix.ruby;

import java.util.HashMap;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorScript;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.ruby.functions.FormatDate;
import pl.qualanix.ruby.functions.FormatPrecision;
import pl.qualanix.ruby.functions.FunctionAddMonth;
import pl.qualanix.ruby.functions.FunctionCheckRowStatus;
import pl.qualanix.ruby.functions.FunctionContext;
import pl.qualanix.ruby.functions.FunctionGetAsDateTime;
import pl.qualanix.ruby.functions.FunctionGetSQLinFromDomainTable;
import pl.qualanix.ruby.functions.FunctionIdInBranch;
import pl.qualanix.ruby.functions.FunctionOptionData;
import pl.qualanix.ruby.functions.FunctionSplitTextCount;
import pl.qualanix.ruby.functions.FunctionSumTableDomain;
import pl.qualanix.ruby.functions.FunctionTranslate;
import pl.qualanix.ruby.functions.FunctionsCheckUniqueness;
import pl.qualanix.ruby.functions.ReplaceDiacriticalMarks;
import pl.qualanix.ruby.functions.SampleEditControl;
import pl.qualanix.ruby.functions.Script;
import pl.qualanix.ruby.functions.StringReplace;

public class Functions {
    /**
     * Shared by all callers of this class; a name registered twice keeps only the last class.
     */
    private static Map<String, Class<? extends RubyFunction>> functions = new HashMap<String, Class<? extends RubyFunction>>();

    /**
     * The raw Class parameter lets any class be stored. A class that does not implement
     * RubyFunction, or that lacks an accessible no-argument constructor, fails only when it is
     * run, and the failure comes back as a wrapped error.
     */
    public static void register(String functionName, Class functionClass) {
        functions.put(functionName, functionClass);
    }

    /**
     * Registers the eighteen built-in names; calling it again just puts the same classes back.
     */
    public static void registerPlatformFunctions() {
        register("test", TestFunction.class);
        register("sample_edit_control", SampleEditControl.class);
        register("format_number", FormatPrecision.class);
        register("format_date", FormatDate.class);
        register("get_as_datetime", FunctionGetAsDateTime.class);
        register("str_replace", StringReplace.class);
        register("script",Script.class);
        register("check_uniq",FunctionsCheckUniqueness.class);
        register("get_sqlin_from_domain_field",FunctionGetSQLinFromDomainTable.class);
        register("replace_diacritical_marks",ReplaceDiacriticalMarks.class);
        register("add_month", FunctionAddMonth.class);
        register("id_in_branch", FunctionIdInBranch.class);
        register("sum_table", FunctionSumTableDomain.class);
        register("translate", FunctionTranslate.class);
        register("context", FunctionContext.class);
        register("option_data", FunctionOptionData.class);
        register("check_row_status", FunctionCheckRowStatus.class);
        register("split_text_count", FunctionSplitTextCount.class);
    }

	public static Object run(String functionName, Object ...arguments) throws DestinyGlobalException {
        if (functions.containsKey(functionName)) {
            Class<? extends RubyFunction> functionClass = functions.get(functionName);
            try {
                // A new instance is made for every call through the no-argument constructor.
                RubyFunction rubyFunction = functionClass.newInstance();
                return rubyFunction.run(arguments);
            } catch (DestinyGlobalException e) {
                throw e;
            } catch (Exception e) {
                throw new DestinyGlobalException(
                    new ErrorScript(
                        e,
                        "Błąd tworzenia funkcji " + functionName + ", wyjątek: " + e.getMessage(),
                        functionName
                    )
                );
            }
        } else {
            throw new DestinyGlobalException (
                new ErrorScript("Nie odnaleziono funkcji " + functionName)
            );
        }
	}

    /**
     * Dispatches the same way as run; only the unknown-name case differs.
     */
    public static Object runDefault(String functionName,Object defaultReturn, Object ...arguments) throws DestinyGlobalException {
        if (functions.containsKey(functionName)) {
            Class<? extends RubyFunction> functionClass = functions.get(functionName);
            try {
                RubyFunction rubyFunction = functionClass.newInstance();
                return rubyFunction.run(arguments);
            } catch (DestinyGlobalException e) {
                throw e;
            } catch (Exception e) {
                throw new DestinyGlobalException(
                    new ErrorScript(
                        e,
                        "Błąd tworzenia funkcji " + functionName + ", wyjątek: " + e.getMessage(),
                        functionName
                    )
                );
            }
        } else {
            // An unknown name returns the default: a DestinyObject as it is, anything else wrapped
            // in a DestinyPrimitive. So a plain 0 comes back as a primitive holding 0.
            if (defaultReturn instanceof DestinyObject)
                return (DestinyObject) defaultReturn;
            else
                return new DestinyPrimitive(defaultReturn);
                
        }
    }
}
