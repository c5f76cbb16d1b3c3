/*
 * Class-style node created for MAPPING_CLASS elements; it adds no features.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDMappingClassNodeTO;

public class RDMappingClassNodeTOImpl extends RDClassNodeTOImpl implements RDMappingClassNodeTO {
}
