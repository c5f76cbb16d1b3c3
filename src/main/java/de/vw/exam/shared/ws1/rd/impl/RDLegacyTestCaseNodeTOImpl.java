/*
 * Oval node created for LEGACY_TEST_CASE elements; it adds nothing to its base.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDLegacyTestCaseNodeTO;

public class RDLegacyTestCaseNodeTOImpl extends RDOvalRefNodeTOImpl implements RDLegacyTestCaseNodeTO {
}
