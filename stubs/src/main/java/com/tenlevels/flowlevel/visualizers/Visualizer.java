// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.flowlevel.visualizers;

import com.tenlevels.flowlevel.blocks.BlockResult;

/**
 * Shows the results that a listener element hands it.
 */
public interface Visualizer {

    void add(BlockResult result);

    boolean isStats();
}
