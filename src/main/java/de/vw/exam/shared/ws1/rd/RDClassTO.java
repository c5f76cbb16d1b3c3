/*
 * The referred element that holds the attribute and operation member lists that class-like nodes
 * can show.
 */
package de.vw.exam.shared.ws1.rd;

import org.eclipse.emf.common.util.EList;

/** The referred element of the class-like nodes (RDClassNodeTO). */
public interface RDClassTO extends RDReferredMainElementTO {
	EList<RDMemberTO> getAttributes();

	EList<RDMemberTO> getOperations();
}
