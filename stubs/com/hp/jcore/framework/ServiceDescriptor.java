/* Stand-in for the component framework: describes a service and the host that serves it. */
package com.hp.jcore.framework;

import java.util.HashMap;

public class ServiceDescriptor {

    HashMap values = new HashMap();
    String serverHost;

    public void setStringValue(String key, String value) {
        values.put(key, value);
    }

    public String getServerHost() {
        return serverHost;
    }
}
