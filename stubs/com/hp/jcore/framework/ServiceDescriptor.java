/* Stand-in for the component framework: describes a service and the host that serves it. */
package com.hp.jcore.framework;

public class ServiceDescriptor {

    String serverHost;

    public void setStringValue(String key, String value) {
        // the discovery stand-in looks at every host in JCORE_HOSTS, whatever the service
    }

    public String getServerHost() {
        return serverHost;
    }
}
