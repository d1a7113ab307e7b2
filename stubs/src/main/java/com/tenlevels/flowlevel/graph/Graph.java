// Stands in for the host's graph object, which is not available here.
package com.tenlevels.flowlevel.graph;

/**
 * The graph, the flow that is run.
 */
public class Graph {
    private String m_graphName;

    public Graph(String graphName) {
        m_graphName = graphName;
    }

    public String getGraphName() {
        return m_graphName;
    }
}
