package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDParameterTableNodeTO;

/**
 * Oval node created for PARAMETER_TABLE elements; it adds nothing to its base.
 */
public class RDParameterTableNodeTOImpl extends RDOvalRefNodeTOImpl implements RDParameterTableNodeTO {
}
