/*
 * A rectangular node with three three-state options for its suite's metadata, its test groups and
 * its details section.
 */
package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;

/** A test suite node; its ref is an RDTestSuiteTO. */
public interface RDTestSuiteNodeTO extends RDRectangularRefNodeTO {
	BooleanOrNull getShowMetadata();

	void setShowMetadata(BooleanOrNull value);

	BooleanOrNull getShowTestGroups();

	void setShowTestGroups(BooleanOrNull value);

	BooleanOrNull getShowDetails();

	void setShowDetails(BooleanOrNull value);
}
