package logging;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Static facade that forwards each call to every tree in trees. While trees is empty, every call
 * does nothing.
 */
public final class Logger {
	private static final LogTree[] EMPTY_TREES = new LogTree[0];

	private static final List<LogTree> PLANTED_TREES = new ArrayList<>();
	/**
	 * volatile, so an assigned array becomes visible to all threads. Each loop reads the field
	 * once and iterates that array.
	 */
	static volatile LogTree[] trees = EMPTY_TREES;

	public static void debug(String message, Object... args) {
		BROADCAST_TREE.debug(message, args);
	}


	public static void error(String message, Object... args) {
		BROADCAST_TREE.error(message, args);
	}

	public static void error(Throwable t) {
		BROADCAST_TREE.error(t);
	}

	/** Set a one-time tag for use on the next logging call by the current thread. */
	public static LogTree tag(String tag) {
		// Sets a thread-local tag in each tree, used by that tree's next log call on this thread.
		// Returning the broadcast tree allows tag(...).debug(...).
		for (LogTree tree : trees) {
			tree.explicitTag.set(tag);
		}
		return BROADCAST_TREE;
	}


	/** Base class for a log destination. */
	public abstract static class LogTree {
		/** Explicit tag set for use in the next logging call made by the current thread. */
		final ThreadLocal<String> explicitTag = new ThreadLocal<>();

		/**
		 * Returns the tag and clears it, so a tag applies to one call only.
		 */
		String consumeTag() {
			String explicitTag = this.explicitTag.get();
			if (explicitTag != null) {
				this.explicitTag.remove();
			}
			return explicitTag;
		}

		public void debug(String message, Object... args) {
			log(Log.DEBUG, null, message, args);
		}

		public void error(String message, Object... args) {
			log(Log.ERROR, null, message, args);
		}

		public void error(Throwable t) {
			// A null message means the output is just the stack trace.
			log(Log.ERROR, t, null);
		}

		/** Return whether a message at {@code priority} or {@code tag} should be logged. */
		protected boolean isLoggable(String tag, int priority) {
			return isLoggable(priority);
		}

		/** Return whether a message at {@code priority} should be logged. */
		@Deprecated
		protected boolean isLoggable(int priority) {
			return true;
		}

		private void log(int priority, Throwable t, String message, Object... args) {
			// Consume the tag even when the message is not logged.
			String tag = consumeTag();


			// Subclasses may filter on the tag as well as the priority.
			if (!isLoggable(tag, priority)) {
				return;
			}

			// An empty message counts as null. With no throwable as well, nothing is logged.
			if (message != null && message.length() == 0) {
				message = null;
			}
			if (message == null) {
				if (t == null) {
					return; // Swallow message if it's null and there's no throwable.
				}
				message = stackTraceToString(t);
			} else {
				// Formats only when args are given, so a lone "%" passes through untouched. ("%d
				// items", 3) gives "3 items".
				if (args != null && args.length > 0) {
					message = formatMessage(message, args);
				}
				if (t != null) {
					// The stack trace follows the message on a new line.
					message += "\n" + stackTraceToString(t);
				}
			}

			log(priority, tag, message, t);
		}

		protected String formatMessage(String message, Object[] args) {
			return String.format(message, args);
		}

		private String stackTraceToString(Throwable t) {
			// 256 is only the starting capacity, and the buffer grows as needed.
			StringWriter sw = new StringWriter(256);
			PrintWriter pw = new PrintWriter(sw, false);
			t.printStackTrace(pw);
			pw.flush();
			return sw.toString();
		}

		/**
		 * Write a log message to its destination. Called for all level-specific methods by default.
		 *
		 * @param priority Log level. See {@link Log} for constants.
		 * @param tag Explicit tag. May be {@code null}.
		 * @param message Formatted log message. May not be {@code null}.
		 * @param t Accompanying exceptions. May be {@code null}.
		 */
		protected abstract void log(int priority, String tag, String message, Throwable t);
	}

	private static final LogTree BROADCAST_TREE = new LogTree() {
		@Override
		public void debug(String message, Object... args) {
			for (LogTree tree : trees) {
				tree.debug(message, args);
			}
		}

		@Override public void error(String message, Object... args) {
			for (LogTree tree : trees) {
				tree.error(message, args);
			}
		}

		@Override public void error(Throwable t) {
			for (LogTree tree : trees) {
				tree.error(t);
			}
		}

		@Override protected void log(int priority, String tag, String message, Throwable t) {
			// This tree only fans out through its overridden debug and error. Any path that
			// reaches the base log method throws.
			throw new AssertionError("Missing override for log method.");
		}
	};
}
