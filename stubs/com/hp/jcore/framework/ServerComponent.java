/* Stand-in for the component framework: the base of a component that ComponentMgr starts. */
package com.hp.jcore.framework;

import java.rmi.Remote;

public abstract class ServerComponent {

    public void initialize(ComponentInfo info, ComponentMgr mgr) {
    }

    public abstract String getName();

    public abstract Remote getServerInterface();

    public abstract void shutdown();
}
