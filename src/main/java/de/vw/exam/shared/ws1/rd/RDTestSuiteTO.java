/*
 * The referred suite element, which holds the metadata and test group member lists its node can
 * show.
 */
package de.vw.exam.shared.ws1.rd;

import org.eclipse.emf.common.util.EList;

/** The referred element of a test suite node. */
public interface RDTestSuiteTO extends RDReferredMainElementTO {
	EList<RDMemberTO> getMetadata();

	EList<RDMemberTO> getTestgroups();
}
