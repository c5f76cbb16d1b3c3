package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDTestCaseNodeTO;

/**
 * Oval node created for TEST_CASE elements; it adds no features.
 */
public class RDTestCaseNodeTOImpl extends RDOvalRefNodeTOImpl implements RDTestCaseNodeTO {
}
