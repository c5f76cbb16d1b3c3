/*
 * A single holder keeps the connected server. srv throws an ExamException whenever nothing is
 * connected, so callers handle a missing connection in the same way as a server error.
 */
package de.vw.exam.client.rpc.api;

import de.vw.exam.client.rpc.api.exception.ExamException;

/** Holds the connected {@link ExamServer}; the application connects it at start. */
public enum ExamServerRepo {
	INSTANCE;

	/**
	 * The field is volatile, so a connect made on one thread is seen by calls to srv on other
	 * threads.
	 */
	private volatile ExamServer server;

	/** @return the connected server */
	public ExamServer srv() throws ExamException {
		// The field is read once into a local, so the null check and the returned value refer to
		// the same server even if a connect runs in between.
		ExamServer s = server;
		if (s == null) {
			throw new ExamException("Not connected to a server");
		}
		return s;
	}

	/** Connects the given server (null disconnects). */
	public void connect(ExamServer server) {
		this.server = server;
	}
}
