/*
 * Rectangular node created for TEST_SUITE elements, with its own BooleanOrNull switches for
 * metadata, test groups and details. RDRelationDiagramCTOImpl has no switches of these names, so
 * these three have no diagram-wide counterpart.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.rd.RDTestSuiteNodeTO;

public class RDTestSuiteNodeTOImpl extends RDRectangularRefNodeTOImpl implements RDTestSuiteNodeTO {
	public BooleanOrNull getShowMetadata() {
		return (BooleanOrNull) value("showMetadata");
	}

	public void setShowMetadata(BooleanOrNull value) {
		setValue("showMetadata", value);
	}

	public BooleanOrNull getShowTestGroups() {
		return (BooleanOrNull) value("showTestGroups");
	}

	public void setShowTestGroups(BooleanOrNull value) {
		setValue("showTestGroups", value);
	}

	public BooleanOrNull getShowDetails() {
		return (BooleanOrNull) value("showDetails");
	}

	public void setShowDetails(BooleanOrNull value) {
		setValue("showDetails", value);
	}
}
