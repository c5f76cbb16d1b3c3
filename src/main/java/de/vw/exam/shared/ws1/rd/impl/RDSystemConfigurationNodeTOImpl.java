package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDSystemConfigurationNodeTO;

/**
 * Rectangular node created for SYSTEM_CONFIGURATION elements; it adds nothing.
 */
public class RDSystemConfigurationNodeTOImpl extends RDRectangularRefNodeTOImpl implements RDSystemConfigurationNodeTO {
}
