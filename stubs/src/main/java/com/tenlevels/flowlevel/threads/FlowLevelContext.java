// Stands in for the host's flow context, which is not available here.
package com.tenlevels.flowlevel.threads;

import com.tenlevels.flowlevel.blocks.BlockItem;
import com.tenlevels.flowlevel.graph.Graph;

/**
 * The running flow's graph and the block that made the current result. The engine sets both.
 */
public class FlowLevelContext {
    private volatile BlockItem m_currentSampler;
    private volatile Graph m_graphObject;

    public BlockItem getCurrentSampler() {
        return m_currentSampler;
    }

    public void setCurrentSampler(BlockItem currentSampler) {
        m_currentSampler = currentSampler;
    }

    public Graph getGraphObject() {
        return m_graphObject;
    }

    public void setGraphObject(Graph graphObject) {
        m_graphObject = graphObject;
    }
}
