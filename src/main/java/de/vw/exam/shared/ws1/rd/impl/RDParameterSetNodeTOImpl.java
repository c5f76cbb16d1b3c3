package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDParameterSetNodeTO;

/**
 * Oval node created for PARAMETER_SET elements; it adds nothing to its base.
 */
public class RDParameterSetNodeTOImpl extends RDOvalRefNodeTOImpl implements RDParameterSetNodeTO {
}
