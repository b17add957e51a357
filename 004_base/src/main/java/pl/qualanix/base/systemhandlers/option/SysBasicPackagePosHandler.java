/*
 * Keeps a package's revision in step with its positions. After a successful insert or update of a
 * package position, the parent package's "rev" column is recomputed and written. This runs only
 * when the manager's company id equals DestinyConst.DB_NUMBER_PACKAGE_DATABASE; other databases
 * never bump. Before a position insert runs, a supplied "rev" value is reset to 0.
 */
package pl.qualanix.base.systemhandlers.option;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.DestinyConst;
import pl.qualanix.lib.block.DestinyOptionBlockObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysBasicPackage;
import pl.qualanix.lib.option.definitions.SysBasicPackagePos;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

public class SysBasicPackagePosHandler extends BaseOptionHandler {

    @Override
    public void afterInsert(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;

        //bump package version database only
        if (response.success && context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() == DestinyConst.DB_NUMBER_PACKAGE_DATABASE.longValue()) {
            bumpPackage(context, optionData);
        }
    }

    @Override
    public void afterUpdate(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;

        //bump package version database only
        if (response.success && context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() == DestinyConst.DB_NUMBER_PACKAGE_DATABASE.longValue()) {
            bumpPackage(context, optionData);
        }
    }

    /**
     * Shared by both after-hooks: resolves the position's parent package, computes its current
     * revision and writes it.
     */
    private void bumpPackage(DestinyUserContext context, DestinyOptionData optionData) throws DestinyGlobalException {
        // The position is built from the saved option data, and sysBasicPackage() resolves its
        // parent package from it.
        SysBasicPackagePos packagePos = new SysBasicPackagePos(optionData.getOptionData(), context.getDataProvider().getExecutor());
        SysBasicPackage mainPackage = packagePos.sysBasicPackage();

        DestinyOptionData optionDataPackage = new DestinyOptionData();
        // The package's values are wrapped as insert-shaped option data so the platform utility
        // can build the option block for the package option.
        optionDataPackage.prepareInsertOptionData(mainPackage.getOptionName(), context.manager, mainPackage.getValues());
        DestinyOptionBlockObject optionBlock = DestinyPlatformManager.getInstance().getUtility().getOptionBlock(mainPackage.getOptionName(),
                context.manager, context.getDataProvider().getExecutor(), optionDataPackage);

        // The revision is derived from the block's string form and the package option's name,
        // within the caller's context.
        DestinyPrimitive optionRev = DestinyPlatformManager.getInstance().getUtility().getOptionRev(optionBlock.block.asString(),
                mainPackage.getOptionName(), context);

        DestinyDBExtStatement s = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        // Only the "rev" column of the single package row matched by id is written, with a plain
        // statement rather than a save of the package.
        s.setTableName(mainPackage.getOptionName())
                .addUpdate("rev", optionRev)
                .addWhere("id", mainPackage.id())
                .executeUpdate();
    }

    @Override
    public Boolean beforeInsertExecute(HandlerResponse response, DestinyDBExtStatement statement) throws DestinyGlobalException {

        // Only when "rev" is already among the insert values is it overwritten with 0; an insert
        // without "rev" is left untouched.
        if (statement.getInsertValues().hasParameter("rev")) {
            statement.addInsert("rev", new DestinyPrimitive(Long.valueOf(0)));
        }

        // Returns true in every case, including when "rev" was reset.
        return true;
    }
}
