/*
 * Oval node created for LEGACY_ADMIN_CASE elements; it adds no features.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDLegacyAdminCaseNodeTO;

public class RDLegacyAdminCaseNodeTOImpl extends RDOvalRefNodeTOImpl implements RDLegacyAdminCaseNodeTO {
}
