/*
 * Accepts a selection only when it is a ClassEditPart whose model node is an enum, event,
 * implementation class, interface, mapping class, parameter class or parameter group node; every
 * other object, including null, is rejected.
 */
package de.vw.exam.client.design.rd.properties;

import de.vw.exam.client.design.rd.edit.ClassEditPart;
import de.vw.exam.shared.ws1.rd.RDEnumNodeTO;
import de.vw.exam.shared.ws1.rd.RDEventNodeTO;
import de.vw.exam.shared.ws1.rd.RDImplementationClassNodeTO;
import de.vw.exam.shared.ws1.rd.RDInterfaceNodeTO;
import de.vw.exam.shared.ws1.rd.RDMappingClassNodeTO;
import de.vw.exam.shared.ws1.rd.RDParameterClassNodeTO;
import de.vw.exam.shared.ws1.rd.RDParameterGroupNodeTO;
import de.vw.exam.shared.ws1.rd.RDRectangularRefNodeTO;

import org.eclipse.jface.viewers.IFilter;

/**
 * Selects a class edit part.
 */
public class ClassFilter implements IFilter {

	@Override
	public boolean select(Object toTest) {
		if (toTest instanceof ClassEditPart == false)
			return false;
		final ClassEditPart editpart = (ClassEditPart) toTest;
		final RDRectangularRefNodeTO node = editpart.getCastedModel();
		// A ClassEditPart whose model is any other node type, such as a test suite, falls through
		// to false, and so does a null model, since instanceof is false for null.
		if (node instanceof RDEnumNodeTO || node instanceof RDEventNodeTO
				|| node instanceof RDImplementationClassNodeTO || node instanceof RDInterfaceNodeTO
				|| node instanceof RDMappingClassNodeTO || node instanceof RDParameterClassNodeTO
				|| node instanceof RDParameterGroupNodeTO) {
			return true;
		}
		return false;
	}

}
