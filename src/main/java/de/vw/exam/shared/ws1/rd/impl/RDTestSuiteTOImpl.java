/*
 * Test suite element with two member lists, metadata and test groups, which pair by name with the
 * showMetadata and showTestGroups switches of its node.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDMemberTO;
import de.vw.exam.shared.ws1.rd.RDTestSuiteTO;

import org.eclipse.emf.common.util.EList;

public class RDTestSuiteTOImpl extends RDReferredMainElementTOImpl implements RDTestSuiteTO {
	public EList<RDMemberTO> getMetadata() {
		return values("metadata");
	}

	public EList<RDMemberTO> getTestgroups() {
		return values("testgroups");
	}
}
