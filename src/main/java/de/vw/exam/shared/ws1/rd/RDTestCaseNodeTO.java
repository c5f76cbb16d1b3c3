/*
 * An oval node for test cases; its ref is an RDTestFlowTO.
 */
package de.vw.exam.shared.ws1.rd;

public interface RDTestCaseNodeTO extends RDOvalRefNodeTO {
}
