package com.elvonia.log;

/**
 * Receives the log lines of a manager (see StatsManager, ComponentManager).
 */
public interface LogCallback {
	void log(String message);
}
