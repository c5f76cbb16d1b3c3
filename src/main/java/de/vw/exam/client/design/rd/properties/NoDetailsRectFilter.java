/*
 * Accepts a selection only when it is a ClassEditPart whose model node is a classification
 * dimension, classification value or system configuration node; every other object, including
 * null, is rejected.
 */
package de.vw.exam.client.design.rd.properties;

import de.vw.exam.client.design.rd.edit.ClassEditPart;
import de.vw.exam.shared.ws1.rd.RDClassificationDimensionNodeTO;
import de.vw.exam.shared.ws1.rd.RDClassificationValueNodeTO;
import de.vw.exam.shared.ws1.rd.RDRectangularRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDSystemConfigurationNodeTO;

import org.eclipse.jface.viewers.IFilter;

/**
 * Selects a rect part that is a classification dimension,
 * a classification value or a system configuration.
 */
public class NoDetailsRectFilter implements IFilter {

	@Override
	public boolean select(Object toTest) {
		if (toTest instanceof ClassEditPart == false)
			return false;
		final ClassEditPart editpart = (ClassEditPart) toTest;
		final RDRectangularRefNodeTO node = editpart.getCastedModel();
		// A null model fails all three instanceof checks and yields false.
		if (node instanceof RDClassificationDimensionNodeTO || node instanceof RDClassificationValueNodeTO
				|| node instanceof RDSystemConfigurationNodeTO)
			return true;
		return false;
	}

}
