/*
 * An oval node for parameter tables that adds nothing to RDOvalRefNodeTO.
 */
package de.vw.exam.shared.ws1.rd;

public interface RDParameterTableNodeTO extends RDOvalRefNodeTO {
}
