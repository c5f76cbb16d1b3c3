/*
 * Oval node that RDSupportedElements creates for ADMIN_CASE elements; it adds nothing.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDAdminCaseNodeTO;

public class RDAdminCaseNodeTOImpl extends RDOvalRefNodeTOImpl implements RDAdminCaseNodeTO {
}
