/*
 * Typed property filter for RelationDiagramTO elements of kind RELATION_DIAGRAM, except that a
 * RelationDiagramRootEditPart is always rejected.
 */
package de.vw.exam.client.design.rd.properties;

import de.vw.exam.client.common.properties.filters.BasePropertyFilterTyped;
import de.vw.exam.client.design.rd.edit.RelationDiagramRootEditPart;
import de.vw.exam.shared.ws1.base.RelationDiagramTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;

public class RelationDiagramTOFilter extends BasePropertyFilterTyped<RelationDiagramTO> {

	public RelationDiagramTOFilter() {
		super(RelationDiagramTO.class, ElementKind.RELATION_DIAGRAM);
	}

	@Override
	public boolean select(Object toTest) {
		// The root edit part is turned away before the typed check, even if its model would pass
		// super.select.
		if (toTest instanceof RelationDiagramRootEditPart) {
			return false;
		}
		return super.select(toTest);
	}

}
