/* Stand-in for the component framework: told of the hosts that serve a service. */
package com.hp.jcore.framework;

import java.rmi.Remote;

public interface ServiceChangeListener {

    void serviceAdded(ServiceDescriptor sd, Remote sr);

    void serviceRemoved(ServiceDescriptor sd);
}
