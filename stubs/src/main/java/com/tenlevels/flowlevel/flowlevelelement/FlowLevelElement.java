// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.flowlevel.flowlevelelement;

import com.tenlevels.flowlevel.gui.AbstractFlowLevelGuiComponent;
import com.tenlevels.flowlevel.visualizers.Visualizer;

/**
 * An element of a flow, configured through string properties and shown in its own GUI.
 */
public interface FlowLevelElement {

    String getPropertyAsString(String name);

    void setVisualizer(Visualizer visualizer);

    AbstractFlowLevelGuiComponent createGuiInterface();
}
