// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.flowlevel.flow;

/**
 * Told by the engine when a test starts and ends.
 */
public interface FlowListener {

    void testStarted();

    void testEnded();
}
