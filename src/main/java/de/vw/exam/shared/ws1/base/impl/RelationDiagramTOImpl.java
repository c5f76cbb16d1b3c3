/*
 * A relation diagram element that fixes its kind when it is created.
 */
package de.vw.exam.shared.ws1.base.impl;

import de.vw.exam.shared.ws1.base.RelationDiagramTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;

public class RelationDiagramTOImpl extends ModelElementTOImpl implements RelationDiagramTO {
	/**
	 * Every new instance reports RELATION_DIAGRAM unless setType later overrides it.
	 */
	public RelationDiagramTOImpl() {
		setType(ElementKind.RELATION_DIAGRAM);
	}
}
