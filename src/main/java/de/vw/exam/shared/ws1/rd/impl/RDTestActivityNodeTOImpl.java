package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDTestActivityNodeTO;

/**
 * Oval node created for TEST_ACTIVITY elements; it adds nothing to its base.
 */
public class RDTestActivityNodeTOImpl extends RDOvalRefNodeTOImpl implements RDTestActivityNodeTO {
}
