/*
 * A checked exception carrying only a message, so callers must catch or declare it.
 */
package de.vw.exam.client.rpc.api.exception;

/** A failure reported by the client's server, e.g. an unknown element id. */
public class ExamException extends Exception {

	private static final long serialVersionUID = 1L;

	public ExamException(String message) {
		super(message);
	}
}
