/*
 * Abstract base of the oval node kinds, such as test cases and parameter sets; it adds no
 * features.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDOvalRefNodeTO;

public abstract class RDOvalRefNodeTOImpl extends RDRefNodeTOImpl implements RDOvalRefNodeTO {
}
