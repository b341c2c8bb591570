/* Stand-in for the component framework's start: serves components in an RMI registry
 * on port 1099 of one host address.
 * Usage: ComponentMgr <host address> <component class>... */
package com.hp.jcore.framework;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

public class ComponentMgr {

    public static void main(String[] args) throws Exception {
        InetAddress address = InetAddress.getByName(args[0]);
        System.setProperty("java.rmi.server.hostname", args[0]);
        Registry registry = LocateRegistry.createRegistry(Registry.REGISTRY_PORT, null,
                port -> new ServerSocket(port, 50, address));
        ComponentMgr mgr = new ComponentMgr();
        for (int i = 1; i < args.length; i++) {
            ServerComponent component = (ServerComponent)
                Class.forName(args[i]).getDeclaredConstructor().newInstance();
            component.initialize(new ComponentInfo(), mgr);
            registry.rebind(component.getName(), component.getServerInterface());
            Runtime.getRuntime().addShutdownHook(new Thread(component::shutdown));
        }
    }
}
