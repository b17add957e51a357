/*
 * Adds typed row wrappers to a table domain. The concrete subclass's generic argument names the
 * position class, which is found by reflection and instantiated through its (DestinyMap,
 * DestinyExecutor) constructor. One reused wrapper follows the current row and is rebuilt on each
 * wrapValues. getPos and the criteria searches build fresh wrappers over maps in the array.
 */
package pl.qualanix.lib.option.definitions.domains;

import com.google.common.base.Predicate;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public abstract class DestinyPositionedTableDomain<T extends DestinyTableDomainPosition> extends DestinyTableDomain {

	private Class<T> persistentClass;

	@SuppressWarnings("unchecked")
	private Class<T> _getPersistentClass() {
		// Works only when the runtime class directly extends this class with a concrete type
		// argument; otherwise the cast or the class cast fails.
		final ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
		return (Class<T>) parameterizedType.getActualTypeArguments()[0];
	}

	protected Class<T> getPersistentClass() {
		if (persistentClass == null) {
			persistentClass = _getPersistentClass();
		}
		return persistentClass;
	}

	public DestinyPositionedTableDomain(final DestinyArray array, final DestinyExecutor executor) {
		super(array, executor);
	}

	/**
	 * Neither this field nor persistentClass has an initializer, so values set while the
	 * superclass constructor calls wrap survive into the finished object.
	 */
	protected T wrapped;

	/**
	 * Any reflection failure is printed and logged, and then null is returned, so callers get null
	 * instead of an exception.
	 */
	protected T createWrapped(final DestinyMap values) {
		T result = null;

		try {
			result = getPersistentClass().getConstructor(DestinyMap.class, DestinyExecutor.class).newInstance(values, executor);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			DestinyLoggerFactory.getLogger().debug(e);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			DestinyLoggerFactory.getLogger().debug(e);
		} catch (InstantiationException e) {
			e.printStackTrace();
			DestinyLoggerFactory.getLogger().debug(e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			DestinyLoggerFactory.getLogger().debug(e);
		}

		return result;
	}

	@Override
	public void wrapValues(final DestinyMap values) {
		super.wrapValues(values);
		if (wrapped == null) {
			wrapped = createWrapped(values);
		} else {
			// clear() is empty in DestinyTableDomainPosition; subclasses can override it to drop
			// state cached for the previous row before the new map is wrapped.
			wrapped.clear();
			wrapped.wrap(values);
		}
	}

	/**
	 * Builds a new wrapper each call and does not move the current row.
	 */
	public T getPos(final int index) {
		return createWrapped(array.getMap(index));
	}

	public void addPos(final T position) {
		array.addMapParam(position.getValues());
	}

	public void addAndWrap(final T position) {
		addPos(position);
		wrap(size() - 1);
	}

	public T getFirstByCriteriaOrNull(final Predicate<T> predicate) {
		// One wrapper is moved across the rows. The match returned still wraps that row's map, so
		// its setters write into the array.
		final T position = createWrapped(null);
		for (int i = 0; i < size(); i++) {
			position.wrap(array.getMap(i));
			if (predicate.apply(position)) {
				return position;
			}
		}
		return null;
	}

	public T getFirstByCriteriaOrEmpty(final Predicate<T> predicate) {
		final T result = getFirstByCriteriaOrNull(predicate);
		if (result == null) {
			// A wrapper over a fresh empty map that is not in the array.
			return createWrapped(null);
		} else {
			return result;
		}
	}

}
