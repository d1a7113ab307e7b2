// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.flowlevel.graph;

/**
 * Told by the engine when a graph starts and ends.
 */
public interface GraphListener {

    void graphStarted();

    void graphEnded();
}
