/*
 * Accepts only UsecaseEditPart instances, without inspecting their model; null and any other
 * object give false.
 */
package de.vw.exam.client.design.rd.properties;

import de.vw.exam.client.design.rd.edit.UsecaseEditPart;

import org.eclipse.jface.viewers.IFilter;

/**
 * Selects a use case.
 */
public class UseCaseFilter implements IFilter {

	@Override
	public boolean select(Object toTest) {
		if (toTest instanceof UsecaseEditPart)
			return true;
		return false;
	}

}
