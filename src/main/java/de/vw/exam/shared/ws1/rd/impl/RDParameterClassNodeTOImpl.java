package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDParameterClassNodeTO;

/**
 * Class-style node created for PARAMETER_CLASS elements; it adds nothing.
 */
public class RDParameterClassNodeTOImpl extends RDClassNodeTOImpl implements RDParameterClassNodeTO {
}
