/*
 * Wraps java.util.logging loggers in two small facades: a Tracer to ask whether FINE output is on,
 * and a Logger to write FINE and SEVERE records. Both get their channel from julLogger.
 */
package de.vw.exam.client.utilities.util.log;

import java.util.logging.Level;

/**
 * Logging over java.util.logging. The channel is named after the class of the given object, or after the
 * object itself when it is a Class, so {@code Log.logger(this)} and {@code Log.logger(Foo.class)} meet in
 * the same java.util.logging logger.
 */
public final class Log {

	private Log() {
	}

	/** The tracer of the class of {@code source}: asks whether debug output is wanted before it is built. */
	public static Tracer tracer(Object source) {
		return new Tracer(julLogger(source));
	}

	/** The logger of the class of {@code source}. */
	public static Logger logger(Object source) {
		return new Logger(julLogger(source));
	}

	private static java.util.logging.Logger julLogger(Object source) {
		// A null source fails here with a NullPointerException; a subclass instance logs under the
		// subclass's name, not the declaring class's.
		Class<?> type = source instanceof Class ? (Class<?>) source : source.getClass();
		return java.util.logging.Logger.getLogger(type.getName());
	}

	/** Answers whether debug messages (level FINE) of its channel are logged. */
	public static final class Tracer {
		private final java.util.logging.Logger jul;

		Tracer(java.util.logging.Logger jul) {
			this.jul = jul;
		}

		public boolean isDebug() {
			return jul.isLoggable(Level.FINE);
		}
	}

	/** Writes debug messages (level FINE) and errors (level SEVERE) to its channel. */
	public static final class Logger {
		private final java.util.logging.Logger jul;

		Logger(java.util.logging.Logger jul) {
			this.jul = jul;
		}

		public void debug(String message) {
			// logp names the source class explicitly (the channel name) with no method, so
			// java.util.logging does not infer the caller from the stack.
			jul.logp(Level.FINE, jul.getName(), null, message);
		}

		public void error(String message, Throwable cause) {
			jul.logp(Level.SEVERE, jul.getName(), null, message, cause);
		}
	}
}
