package au.com.cytania.framework.ui.aspects.execution;

import au.com.cytania.framework.ui.nodes.FrameworkNode;

import org.aspectj.lang.annotation.Aspect;

/**
 * Provides access to the node for renaming an execution test suite.
 */
@Aspect
public class RenameExecutionTestSuiteAspect extends ExecutionAspect {
    /**
     * Accessor for the node.
     * @return The node.
     */
    public FrameworkNode getNode() {
        // Exposes the node field inherited from ExecutionAspect so other code can reach it through
        // this aspect.
        return this.node;
    }

}
