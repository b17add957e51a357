/*
 * Assigns and releases document numbers built from an ordered template of numeration elements.
 * getNumber asks getNumerationString for a formatted template and a block search key, both holding
 * the @generator placeholder where the counter goes. It then finds or creates the numeration block
 * for that key, draws or checks the counter through NumerationBlockUtils, and writes the number,
 * formatted number and block id back into the Numeration. getNumber, and deleteNumeration when
 * setLock is true, take a business lock keyed by company and numeration id and release it in
 * finally, so calls that take it for the same numeration run one at a time.
 */
package pl.qualanix.lib.numeration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.SysFieldConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorNumeration;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.locks.BusinessLocks;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysNumeration;
import pl.qualanix.lib.option.definitions.SysNumerationBlock;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.text.StringUtils;

public class NumerationProvider {

    /**
     * Lock message template: getNumber fills it with "D" and deleteNumeration with "U", each
     * followed by the numeration id.
     */
    public static final String NUMERATION_LOCK_ERROR = "Numeracja dokumentu. Kod numeracji %s(%s)";


    /**
     * Business parameter key read in getNumber; when it is true, a new counter value comes from
     * incGeneratorFillHoles instead of incGenerator.
     */
    public static String BUSINESS_PARAM_FILL_NUMERATION_HOLES = "fill_numeration_holes";

    /**
     * Placeholder left in both built strings where the counter value is put later; removing it
     * from numberForSearchGenerator gives the block key.
     */
    private static final String GENERATOR_STRING = "@generator";

    /**
     * Holds what getNumerationString builds: the formatted template, the block search string, the
     * block id filled in later, and the counter padding. minChars 0 and an empty complChar stay
     * when the generator element has no padding parameters.
     */
    private class NumerationNumber {
        public String numberForSearchGenerator;
        public String numberFormatted;
        public long idSysNumerationBlock;
        public int minChars = 0;
        public String complChar = "";
    }

    private static int WAIT_SECONDS = 5;

    private Boolean isNumerationDifferentThanExisting(Numeration existingNumeration, NumerationNumber newNumeration) {
        if(existingNumeration.getIdSysNumerationBlock().asLong()!=newNumeration.idSysNumerationBlock) {
            return true;
        }

        String newNumber =  newNumeration.numberFormatted.replace(GENERATOR_STRING, existingNumeration.getNo().asString());

        if(newNumber.equals(existingNumeration.getFormattedNo().asString())) {
            return false;
        }
        return true;
    }

    /**
     * Returns the numeration with its number filled in. It returns it unchanged, with
     * numerationChanged false, when the stored number still fits the template and block.
     * numerationChanged starts true and stays true on the early return for an unknown numeration
     * id.
     */
    public NumerationProviderResult getNumber(Numeration numeration,
                                              SysField field,
                                              DestinyUserContext context,
                                              DestinyManager manager,
                                              DestinyOptionData optionData,
                                              DestinyExecutor executor) throws DestinyGlobalException {
        Long companyId =  manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong();

        NumerationProviderResult result = new NumerationProviderResult();
        result.numeration = numeration;
        result.numerationChanged = true;

        DestinyPrimitive numerationId = numeration.getIdSysNumeration();


        // Set only when a block for the current key already exists; otherwise a new block is
        // inserted once the counter value is chosen.
        Boolean geneneratorBlockExisted = false;

        SysNumeration sysNumeration = new SysNumeration(null, executor);
        sysNumeration.getById(numerationId);
        // With no numeration definition the input comes back untouched, yet numerationChanged is
        // still true.
        if (!sysNumeration.exists()) {
            result.numeration = numeration;
            return result;
        }


         // The template is built before the lock, so mnemonics are resolved from the option data
         // as it stands on this call.
         NumerationNumber numerationNumber = getNumerationString(optionData, sysNumeration, manager, executor);

        SysNumerationBlock numerationBlock = new SysNumerationBlock(null, executor);

        // Shortcut taken before locking: a number exists, the numeration id is unchanged, the same
        // block is found, and the formatted template with the stored number equals the stored
        // formatted number.
        if(numeration.getNo().hasValue() && numeration.getIdSysNumeration().asLong() == numeration.getOldIdSysNumeration().asLong()) {
            // The block key is the search string without the placeholder; for example,
            // "FV/@generator" gives the key "FV/".
            numerationBlock.getByIdNumeration(numerationId,new DestinyPrimitive(
                    numerationNumber.numberForSearchGenerator.replace(GENERATOR_STRING, "")));


            if(numerationBlock.id().asLong() == numeration.getIdSysNumerationBlock().asLong() &&
                    numerationNumber.numberFormatted.replace(GENERATOR_STRING, numeration.getNo().asString()).equals(numeration.getFormattedNo().asString())) {
                result.numeration = numeration;
                result.numerationChanged = false;
                return result;
            }
        }

        // From here on, getNumber calls for the same company and numeration id wait for each
        // other. The block is looked up again under the lock, since another call may have created
        // or advanced it after the shortcut check.
        BusinessLocks.setLockAndWait(companyId,
                BusinessLocks.NUMERATION_LOCK_TYPE,
                numerationId.asLong(),
                String.format(NUMERATION_LOCK_ERROR, "D", numerationId.asString()),
                context.user.getSysUser());
        try {

            numerationBlock.getByIdNumeration(numerationId,new DestinyPrimitive(numerationNumber
                    .numberForSearchGenerator.replace(GENERATOR_STRING, "")));


            DestinyPrimitive generatorNumber;

            if (numerationBlock.exists()) {

                // The found block id is copied in so that isNumerationDifferentThanExisting
                // compares against the block this key maps to.
                numerationNumber.idSysNumerationBlock = numerationBlock.id().asLong();

                if((!isNumerationDifferentThanExisting(numeration, numerationNumber))) {
                    result.numerationChanged = false;
                    return result;
                }




                geneneratorBlockExisted = true;
                NumerationBlockUtils numerationBlockUtils = new NumerationBlockUtils();

                Boolean blocksAreTheSame = (numeration.getIdSysNumerationBlock().asLong() == numerationBlock.id().asLong());

                // A fresh counter value is drawn when the document moves from another block or has
                // no positive number yet. Otherwise the number already on the document is reused
                // after a uniqueness check.
                if ((numeration.getIdSysNumerationBlock().asLong() > 0 && !blocksAreTheSame) ||  numeration.getNo().asLong()<=0) {
                    if(optionData.getBusinessParams().getPrimitive(BUSINESS_PARAM_FILL_NUMERATION_HOLES).asBoolean()) {
                        generatorNumber =
                                numerationBlockUtils.incGeneratorFillHoles(manager, optionData.def, field, context, numerationBlock);
                    } else {
                        generatorNumber =
                                numerationBlockUtils.incGenerator(manager, optionData.def, field, context, numerationBlock);
                    }

                    // When leaving an earlier block, that block is loaded and passed to
                    // decGenerator with the old number; this happens after the new value is drawn
                    // from the new block.
                    if(!blocksAreTheSame && numeration.getIdSysNumerationBlock().hasValue()) {
                        SysNumerationBlock oldNumerationBlock = new SysNumerationBlock(null, executor);
                        oldNumerationBlock.get(numeration.getIdSysNumerationBlock());
                        numerationBlockUtils.decGenerator(manager, optionData.def, field, context, oldNumerationBlock, numeration.getNo());
                    }

                } else {

                    // To keep an existing number in the same block, a generator entry with that
                    // number in this block must not exist; if one does, the error names the field
                    // and the full formatted number.
                    Boolean generatorExists = NumerationBlockUtils.generatorExists(optionData.id, optionData.def, field, executor, numeration.getNo(), numerationBlock.id());

                    if (generatorExists)
                        throw new DestinyGlobalException(new ErrorNumeration("Błąd podczas nadawania numeru dla pola \""+
                                field.title().asString()+"\", wybrany numer \""+numerationNumber.numberFormatted.replace(GENERATOR_STRING, numeration.getNo().asString())+"\" już istnieje"));

                    // Passes setLock false because this call already holds the lock for this
                    // numeration id; the old block's counter may step back if the kept number
                    // equals its current value.
                    if(numeration.getIdSysNumerationBlock().asLong()>0) {
                        deleteNumeration(numeration, optionData.def, context, manager, executor, false);
                    }

                    generatorNumber = numeration.getNo();
                }

            } else if (numeration.getNo().asLong()>0 && numeration.getIdSysNumerationBlock().asLong()<=0) {

                // No block exists for this key yet. If the document carries a positive number and
                // no block, that number seeds the new block; otherwise the new block starts at 1.
                generatorNumber = numeration.getNo();

            }  else
                generatorNumber = new DestinyPrimitive(1);






            // The new block stores the key, the chosen counter value as its generator and the
            // current time as its last used date. It must be inserted before numerationBlock.id()
            // is read below.
            if (!geneneratorBlockExisted) {
                numerationBlock.setBlock(new DestinyPrimitive(numerationNumber.numberForSearchGenerator.replace(GENERATOR_STRING, "")));
                numerationBlock.setBlockGen(generatorNumber);
                numerationBlock.setLastUsedDate(new DestinyPrimitive(new DateTime()));
                numerationBlock.setNumeration(sysNumeration);
                numerationBlock.insert(context);
            }

            // Pads the counter text with complChar up to minChars characters; with the defaults, 0
            // and "", no padding is requested.
            String generatorFormatted = StringUtils.fillChars(generatorNumber.asString(),
                    numerationNumber.complChar,
                    numerationNumber.minChars);


            numerationNumber.numberFormatted = numerationNumber.numberFormatted.replace(GENERATOR_STRING, generatorFormatted);


            // The stored no is the padded text rather than the raw counter, and that text is what
            // the shortcut and isNumerationDifferentThanExisting put back into the template.
            numeration.setNo(new DestinyPrimitive(generatorFormatted));
            numeration.setFormattedNo(new DestinyPrimitive(numerationNumber.numberFormatted));
            numeration.setIdSysNumerationBlock(numerationBlock.id());

        } catch (DestinyGlobalException e) {
            // DestinyGlobalException passes through unchanged, so its error keeps its own message;
            // any other exception is wrapped in an ErrorNumeration.
            throw e;
        } catch (Exception e) {
            DestinyGlobalException ex = new DestinyGlobalException(new ErrorNumeration(e));
            throw ex;
        } finally {
            // Releases the lock on every exit after setLockAndWait, including the early return
            // when the number is unchanged.
            BusinessLocks.modifyLock(
                    companyId,
                    BusinessLocks.NUMERATION_LOCK_TYPE,
                    numerationId.asLong(),
                    BusinessLocks.LOCK_OPERATION.UNSET,
                    context.user.getSysUser());

        }

        return result;
    }


    /**
     * Takes and releases the numeration lock around the delete.
     */
    public void deleteNumeration(Numeration numeration,
                                 SysOption optionDef,
                                 DestinyUserContext context,
                                 DestinyManager manager,
                                 DestinyExecutor executor) throws DestinyGlobalException {

        deleteNumeration(numeration, optionDef, context, manager, executor, true);


    }

    /**
     * Steps a block's counter back only when the document's number equals that block's current
     * generator value, so only the latest number issued can be handed out again. Pass setLock
     * false only when the caller already holds the lock for this numeration id.
     */
    public void deleteNumeration(Numeration numeration,
                                 SysOption optionDef,
                                 DestinyUserContext context,
                                 DestinyManager manager,
                                 DestinyExecutor executor,
                                 Boolean setLock) throws DestinyGlobalException {

        if(setLock) {
            BusinessLocks.setLockAndWait(manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong(),
                    BusinessLocks.NUMERATION_LOCK_TYPE,
                    numeration.getIdSysNumeration().asLong(),
                    String.format(NUMERATION_LOCK_ERROR, "U", numeration.getIdSysNumeration().asString()),
                    context.user.getSysUser());
        }

        try {
            NumerationBlockUtils numerationBlockUtils = new NumerationBlockUtils();
            // Modyfikacja numery , zmniejszenie wartości numeratora jesli jest połączony z ostatnim numerem
            if (optionDef.hasDomain(15L, SysFieldConst.DOMAIN_TYPE.TABLE_DOMAIN)) {
                // Each field with that domain is handled with the same single block id and number
                // taken from the document.
                Map<String, SysField> fields = optionDef.fields;

                for (String s : fields.keySet()) {
                    SysField field = fields.get(s);

                    if (field.hasDomain(15L, SysFieldConst.DOMAIN_TYPE.TABLE_DOMAIN)) {
                        if (numerationBlockUtils.generatorValue(numeration.getIdSysNumerationBlock(), executor).asLong() ==
                                numeration.getNo().asLong()) {
                            SysNumerationBlock sysNumerationBlock = new SysNumerationBlock(null, executor);
                            sysNumerationBlock.getById(numeration.getIdSysNumerationBlock());
                            // A block id that no longer loads a row is skipped without an error.
                            if (sysNumerationBlock.exists()) {
                                numerationBlockUtils.decGenerator(manager, optionDef, field, context, sysNumerationBlock, numeration.getNo());
                            }
                        }
                    }
                }
            }

        } catch (DestinyGlobalException ex) {
            throw ex;
        } finally {
            // Releases the lock only when this call took it.
            if(setLock) {
                BusinessLocks.modifyLock(
                    manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong(),
                    BusinessLocks.NUMERATION_LOCK_TYPE,
                    numeration.getIdSysNumeration().asLong(),
                    BusinessLocks.LOCK_OPERATION.UNSET, context.user.getSysUser());
            }
        }



    }


    private NumerationNumber getNumerationString(DestinyOptionData optionData, SysNumeration numeration,
                                            DestinyManager manager, DestinyExecutor executor) throws DestinyGlobalException {

        NumerationNumber numerationNumber = new NumerationNumber();
        StringBuilder numberForSearchGenerator = new StringBuilder();
        StringBuilder formattedNumber = new StringBuilder();

        MnemonicProvider mnemonicProvider = new MnemonicProvider();

        DestinyArray numerationElements = numeration.getNumerationElements();

        // sort numerationElements
        DestinyMap orderNumbers = new DestinyMap();
        // Order numbers are sorted as strings, so "10" comes before "2".
        List<String> ints = new ArrayList<String>();

        for(int i=0;i<numerationElements.size();i++) {
            DestinyMap element = numerationElements.getMap(i);
            DestinyPrimitive orderNumber = element.getPrimitive("ordernumber");
            orderNumbers.setParam(orderNumber.asString(), element);
            ints.add(orderNumber.asString());

        }

        Collections.sort(ints);


        // Holds the current element's text and is reassigned on each pass.
        String stringToAppend = "";

        for(int i=0;i<ints.size();i++) {

            DestinyMap numerationElement = orderNumbers.getMapParam(ints.get(i));
            DestinyPrimitive element = numerationElement.getPrimitive("element");


            String numerationElementString = element.asString();


            if(numerationElementString.equals(GENERATOR_STRING)) {
                stringToAppend = GENERATOR_STRING;
                if(numerationElement.hasParameter("min_chars")
                        &&
                        numerationElement.hasParameter("compl_char")) {
                    numerationNumber.complChar = numerationElement.getPrimitiveAsString("compl_char");
                    numerationNumber.minChars = numerationElement.getPrimitive("min_chars").asInt();
                }
            } else {
                numerationElementString = mnemonicProvider.replaceMnemonics(numerationElementString,optionData.getOptionData(), optionData.def,  manager, executor, new DestinyPrimitive(""));

                String mnemonic = mnemonicProvider.getMnemonic(numerationElementString, optionData,   manager, executor, new DestinyPrimitive(""));

                stringToAppend = mnemonic;

                if(numerationElement.hasParameter("min_chars")
                        &&
                        numerationElement.hasParameter("compl_char")) {
                    stringToAppend = StringUtils.fillChars(stringToAppend,
                            numerationElement.getPrimitiveAsString("compl_char"),
                            numerationElement.getPrimitive("min_chars").asInt());
                }
            }

            // An element whose text comes out empty adds nothing, not even its separator.
            if(!stringToAppend.equals("")) {

                if(numerationElement.hasParameter("separator")) {
                    formattedNumber.append(numerationElement.getPrimitive("separator").asString());
                    if(!numerationElement.hasParameter("not_for_gen")) {
                        numberForSearchGenerator.append(numerationElement.getPrimitive("separator").asString());
                    }
                }

                if(!numerationElement.hasParameter("dont_format")) {
                    formattedNumber.append(stringToAppend);
                }

                if(!numerationElement.hasParameter("not_for_gen")) {
                    numberForSearchGenerator.append(stringToAppend);
                }

            }
        }

        // For example, a prefix element "FV" followed by the generator with separator "/" gives
        // the formatted string "FV/@generator" and the same search string, whose key is "FV/".
        numerationNumber.numberFormatted = formattedNumber.toString();
        numerationNumber.numberForSearchGenerator = numberForSearchGenerator.toString();
        return numerationNumber;
    }


}
