package com.hp.PanDevice.HostDataGatherer;

import com.hp.PanUtils.GTrace;
import com.hp.PanUtils.JCoreLogon;

/**
 * Gets a HostDataGatherer object based on environment.
 *
 **/

public class HostDataGathererFactory {

    // Non interface elements
    public final static String NAME = "HostDataGathererFactory";
  
    // This method assumes that the component is on the local host
    public static HostDataGatherer_IF getHostDataGatherer() {
      return HostDataGathererFactory.getHostDataGatherer("localhost");
    }
  
    // This method is a generic factory. It returns an object that allows
    // access to component either in single JVM or JCore environment.
    public static HostDataGatherer_IF getHostDataGatherer(String host) {

	GTrace.trace(null, 2,
		     "begin: "+NAME+".getHostDataGatherer("+host+")");

	HostDataGatherer_IF hdg = null;
	String jcoreStatus = null;

	jcoreStatus = System.getProperty("HOSTDATAGATHERER", "default");


	// Allows device access in single JVM
	if (jcoreStatus.equals("NOJCORE")) {
	    try {
		hdg = new HostDataGatherer();
	    } catch (Exception e) {
		hdg = null;
		GTrace.trace(null, 805306370,
			     NAME+".getHostDataGatherer("+host+") Can't get HostDataGatherer in Non JCore mode: "+e);
	    }
	    
	} else {
	    hdg = (HostDataGatherer_IF)
		JCoreLogon.getJCoreComponent(host, HostDataGatherer_IF.NAME);
	    if (hdg == null) {
		GTrace.trace(null, 805306370,
			     NAME+".getHostDataGatherer("+host+")"+
			     JCoreLogon.getStatusMessage());
	    }
	}

	GTrace.trace(null, 2,
		     "end: "+NAME+".getHostDataGatherer("+host+")");

	return hdg;
    }      
}
