/*
 * Property filter that accepts an object when it is of the given type, or adapts to it, and the
 * result is a ModelElementTO of the configured ElementKind.
 */
package de.vw.exam.client.common.properties.filters;

import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.viewers.IFilter;

/**
 * Selects the objects of a type (directly or as an adapter) that are model elements of one kind,
 * e.g. the relation diagram elements of a list.
 */
public class BasePropertyFilterTyped<T> implements IFilter {

	private final Class<T> type;
	private final ElementKind kind;

	protected BasePropertyFilterTyped(Class<T> type, ElementKind kind) {
		this.type = type;
		this.kind = kind;
	}

	@Override
	public boolean select(Object toTest) {
		// Adapters.adapt returns the object itself when it already has the type, otherwise it asks
		// its adapters; a null result fails the instanceof test and rejects the object.
		T t = Adapters.adapt(toTest, type);
		return t instanceof ModelElementTO && ((ModelElementTO) t).getType() == kind;
	}
}
