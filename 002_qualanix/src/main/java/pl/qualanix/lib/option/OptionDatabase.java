/*
 * Typed entry point for loading options of one class. Each call creates a fresh instance of
 * optionClass through its (DestinyMap, DestinyExecutor) constructor, with null data and the stored
 * executor, and delegates the lookup to it. The single-id get returns that instance after getById
 * fills it, and the other variants return the instance's result lists.
 */
package pl.qualanix.lib.option;

import java.util.List;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class OptionDatabase<T>
{
	private DestinyExecutor executor;

	private Class<T> optionClass;

	public OptionDatabase(DestinyExecutor executor, Class<T> optionClass)
	{
		this.executor = executor;
		this.optionClass = optionClass;
	}

	/**
	 * Any failure while creating the instance is wrapped in a DestinyGlobalException. That
	 * includes a missing constructor, a constructor that throws, or a class that is not a
	 * DestinyOption, since the cast sits inside the try.
	 */
	private T getOption() throws DestinyGlobalException
	{
		DestinyOption option = null;
		try
		{
			option = (DestinyOption) this.optionClass
					.getConstructor(new Class[] { DestinyMap.class, DestinyExecutor.class }).newInstance(null, this.executor);
		}
		catch (Exception e)
		{
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
		}

		return (T) option;
	}

	public T get(DestinyPrimitive id) throws DestinyGlobalException
	{
		DestinyOption option = (DestinyOption) getOption();
		option.getById(id);
		return (T) option;
	}

	/**
	 * For example, get(42) becomes get(new DestinyPrimitive(42L)).
	 */
	public T get(long id) throws DestinyGlobalException
	{
		return get(new DestinyPrimitive(Long.valueOf(id)));
	}

	public List<T> get(String field, DestinyPrimitive value) throws DestinyGlobalException
	{
		DestinyOption option = (DestinyOption) getOption();
		return option.get(field, value);
	}

	public List<T> get(StatementWhereBuilder whereBuilder) throws DestinyGlobalException
	{
		DestinyOption option = (DestinyOption) getOption();
		return option.get(whereBuilder);
	}

	public List<T> get(StatementWhereBuilder whereBuilder, String orderCol, DestinyExecutorConst.ORDER_TYPE orderType)
		throws DestinyGlobalException
	{
		DestinyOption option = (DestinyOption) getOption();
		return option.get(whereBuilder, orderCol, orderType);
	}

	/**
	 * With no filter, every row comes back through getAll.
	 */
	public List<T> get() throws DestinyGlobalException
	{
		DestinyOption option = (DestinyOption) getOption();
		return option.getAll();
	}
}
