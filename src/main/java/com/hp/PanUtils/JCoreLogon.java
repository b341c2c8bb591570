package com.hp.PanUtils;

import java.rmi.Naming;

/**  JCoreLogon
 * reaches a component that the framework serves on a host.
 **/

public class JCoreLogon {

    private static String statusMessage = "";

    /**
     * Get the remote object served on the host under the name.
     *
     * @return Object - the component, or null if it could not be reached;
     *                  getStatusMessage() then tells why.
     */
    public static Object getJCoreComponent(String host, String name) {
	try {
	    return Naming.lookup("//" + host + "/" + name);
	} catch (Exception e) {
	    statusMessage = "Can't reach " + name + " on " + host + ": " + e;
	    return null;
	}
    }

    public static String getStatusMessage() {
	return statusMessage;
    }
}
