package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDParameterGroupNodeTO;

/**
 * Class-style node created for PARAMETER_GROUP elements; it adds no features.
 */
public class RDParameterGroupNodeTOImpl extends RDClassNodeTOImpl implements RDParameterGroupNodeTO {
}
