package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDSynchronizationConfigurationNodeTO;

/**
 * Oval node created for SYNCHRONIZATION_CONFIGURATION elements; it adds no features.
 */
public class RDSynchronizationConfigurationNodeTOImpl extends RDOvalRefNodeTOImpl implements RDSynchronizationConfigurationNodeTO {
}
