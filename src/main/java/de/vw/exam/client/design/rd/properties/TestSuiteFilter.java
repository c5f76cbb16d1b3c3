/*
 * Accepts a selection only when it is a ClassEditPart whose model node is an RDTestSuiteNodeTO.
 */
package de.vw.exam.client.design.rd.properties;

import de.vw.exam.client.design.rd.edit.ClassEditPart;
import de.vw.exam.shared.ws1.rd.RDRectangularRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDTestSuiteNodeTO;

import org.eclipse.jface.viewers.IFilter;

/**
 * Selects a test suite.
 */
public class TestSuiteFilter implements IFilter {

	@Override
	public boolean select(Object toTest) {
		if (toTest instanceof ClassEditPart) {
			final ClassEditPart editpart = (ClassEditPart) toTest;
			final RDRectangularRefNodeTO node = editpart.getCastedModel();
			// Any other model, or a null one, falls through to the final false.
			if (node instanceof RDTestSuiteNodeTO)
				return true;
		}
		return false;
	}

}
