/*
 * Abstract base of the class-style nodes, such as enum, event, interface and the other class kinds
 * in RDSupportedElements. It adds per-node switches for attributes, operations and signatures.
 * Each switch is a BooleanOrNull, the same type and name as the diagram-wide switch of
 * RDRelationDiagramCTOImpl.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.rd.RDClassNodeTO;

public abstract class RDClassNodeTOImpl extends RDRectangularRefNodeTOImpl implements RDClassNodeTO {
	public BooleanOrNull getShowAttributes() {
		return (BooleanOrNull) value("showAttributes");
	}

	public void setShowAttributes(BooleanOrNull value) {
		setValue("showAttributes", value);
	}

	public BooleanOrNull getShowOperations() {
		return (BooleanOrNull) value("showOperations");
	}

	public void setShowOperations(BooleanOrNull value) {
		setValue("showOperations", value);
	}

	public BooleanOrNull getShowSignatures() {
		return (BooleanOrNull) value("showSignatures");
	}

	public void setShowSignatures(BooleanOrNull value) {
		setValue("showSignatures", value);
	}
}
