/* Stand-in for the component framework's discovery: the hosts to look at are listed,
 * comma-separated, in the system property JCORE_HOSTS; a host serves the asked service
 * when its RMI registry on port 1099 answers. */
package com.hp.jcore.framework;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

public class ServiceManager {

    private static final ServiceManager instance = new ServiceManager();
    private int lastKey = 0;

    public static ServiceManager getInstance() {
        return instance;
    }

    public synchronized int addServiceChangeListener(ServiceDescriptor sd,
            ServiceChangeListener listener, long timeout) {
        boolean found = false;
        for (String host : System.getProperty("JCORE_HOSTS", "").split(",")) {
            if (host.trim().isEmpty()) {
                continue;
            }
            ServiceDescriptor hostSd = new ServiceDescriptor();
            hostSd.serverHost = host.trim();
            try {
                Registry registry = LocateRegistry.getRegistry(hostSd.serverHost, Registry.REGISTRY_PORT);
                registry.list();
                listener.serviceAdded(hostSd, registry);
                found = true;
            } catch (Exception e) {
                listener.serviceRemoved(hostSd);
            }
        }
        return found ? ++lastKey : 0;
    }

    public synchronized void removeServiceChangeListener(ServiceDescriptor sd,
            ServiceChangeListener listener) {
        // the listener was told all it will hear within addServiceChangeListener
    }
}
