package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDTestSequenceNodeTO;

/**
 * Oval node created for TEST_SEQUENCE elements; it adds nothing to its base.
 */
public class RDTestSequenceNodeTOImpl extends RDOvalRefNodeTOImpl implements RDTestSequenceNodeTO {
}
