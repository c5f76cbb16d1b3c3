/*
 * Referred element that also carries its attributes and operations as RDMemberTO lists.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDClassTO;
import de.vw.exam.shared.ws1.rd.RDMemberTO;

import org.eclipse.emf.common.util.EList;

public class RDClassTOImpl extends RDReferredMainElementTOImpl implements RDClassTO {
	public EList<RDMemberTO> getAttributes() {
		return values("attributes");
	}

	public EList<RDMemberTO> getOperations() {
		return values("operations");
	}
}
