// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.flowlevel.threads;

/**
 * Gives the context of the running flow. One flow runs at a time here, so all threads share it.
 */
public class FlowLevelContextService {
    private static FlowLevelContext m_context = new FlowLevelContext();

    public static FlowLevelContext getContext() {
        return m_context;
    }
}
