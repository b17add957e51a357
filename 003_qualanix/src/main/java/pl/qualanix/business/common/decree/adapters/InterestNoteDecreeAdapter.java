/*
 * Adapts an interest note to the decree adapter contract by wrapping the incoming map in an
 * InterestNote, which supplies the values and the document number. The option definition is looked
 * up under the option name the note itself reports rather than under a fixed name.
 */
package pl.qualanix.business.common.decree.adapters;

import pl.qualanix.business.common.options.InterestNote;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class InterestNoteDecreeAdapter extends AbstractDecreeAdapter
{
    InterestNote interestNote;

    protected InterestNoteDecreeAdapter(final DestinyMap doc, final DestinyExecutor executor, final DestinyManager manager)
    {
        super(executor, manager);
        interestNote = new InterestNote(doc, executor);
    }

    @Override
    public DestinyMap getData()
    {
        return interestNote.getValues();
    }

    @Override
    public DestinyPrimitive getNumber() throws DestinyGlobalException
    {
        return interestNote.documentNumber();
    }

    @Override
    public SysOption getOptionDef() {
        return manager.optionsListByName().get(interestNote.getOptionName());
    }
}
