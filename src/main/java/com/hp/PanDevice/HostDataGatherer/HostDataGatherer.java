/*
 * Finds which hosts run the host agent service and reads unique WWN values from a host's remote DB
 * component. scanForHosts registers this object as a service-change listener with the
 * ServiceManager, sleeps for a configured wait while serviceAdded and serviceRemoved update
 * hostSet, then unregisters and copies out the host names. hostSet is shared between those
 * callbacks and scanForHosts, and every access to it is synchronized on the set itself.
 * getUniquePortWWNs and getUniqueNodeWWNs both go through getUniqueKey, which fetches the DB with
 * getDBforHost and walks every uid and lun for one field.
 */
package com.hp.PanDevice.HostDataGatherer;

import com.hp.PanDevice.DeviceDB.DB_IF;
import com.hp.PanUtils.ConfigParams.PanConfigParams;
import com.hp.PanUtils.GTrace;
import com.hp.PanUtils.JCoreLogon;
import com.hp.jcore.framework.ServiceChangeListener;
import com.hp.jcore.framework.ServiceDescriptor;
import com.hp.jcore.framework.ServiceManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

/**  HostDataGatherer
 * is a device that gathers information from the hosts via the DB
 **/

public class HostDataGatherer extends UnicastRemoteObject 
			      implements HostDataGatherer_IF, 
					 ServiceChangeListener 
{

    // Non interface elements
    public final static String NAME = "HostDataGatherer";

    /**
     * Holds InetAddress objects, so a host reported twice by discovery is stored once.
     */
    private HashSet hostSet = new HashSet(32);

  public HostDataGatherer () 
    throws RemoteException
  {

    GTrace.trace(this, 2,
		 "HostDataGatherer() constructor called.");
  }



    /**
 	    * Get the DB component of the given host.
 	    *
 	    * @return DB_IF - the host's DB, or null if it could not be obtained.
 	    */
    public DB_IF getDBforHost(String hostname)
	throws RemoteException
    {
	try {
	    
	    // The DB is looked up on the given host under the fixed component name "DB_IfServer".
	    return (DB_IF)JCoreLogon.getJCoreComponent(hostname, "DB_IfServer");

	    

	} catch (OutOfMemoryError oome) {
	    // An OutOfMemoryError during lookup becomes a null DB, which getUniqueKey treats as a host
	    // to skip.
	    return null;
	}
    }

    private Vector getUniqueKey(String host, String key)
	throws RemoteException
    {
	
	// The TreeSet drops repeated values and keeps them in String order, so a WWN seen on two luns
	// is returned once.
	TreeSet uniqueKeys = new TreeSet();
	try {
	    DB_IF db = getDBforHost(host);
	    // An unreachable DB gives an empty Vector rather than an exception, so callers cannot tell
	    // it apart from a host with no WWNs.
	    if (db == null) {
		GTrace.trace(this, 268435458,
			     NAME+".getUniqueKey() Skipping Host: "+host);
		return new Vector();
	    }
	    Vector uids = db.getUidList();
	    Iterator dev = uids.iterator();
	    while (dev.hasNext()) {
		String uid = (String)dev.next();
		// Luns are read by index from 0 to num_luns - 1; a count of zero reads nothing for that
		// uid.
		int num_luns = db.getUidNumLuns(uid);
		
		for(int lun=0; lun < num_luns; lun++) {
		    String wwn = db.getUidLunIndexField(uid, lun, key);
		    if (wwn != null) {
			// Empty values and the "unknown field selector value" reply (compared ignoring case)
			// are not real WWNs and are left out.
			if ((wwn.length() > 0) &&
			    (!wwn.equalsIgnoreCase("unknown field selector value"))) {
			    uniqueKeys.add(wwn);
			}
		    }
		}
	    }
	      
	} catch (RemoteException re) {
	    GTrace.trace(this, 268435458,
			 NAME+".getUniqueKey() Remote Exception on DB: "+re);
	    // The failure is logged and then passed on to the remote caller unchanged.
	    throw re;
	}

	// create a list of unique keys as Strings
	// of the Hex wwn

	if (uniqueKeys.size() > 0)  {
	    // A tailSet starting at the first element is the whole set, so the Vector holds every key
	    // in sorted order.
	    return (new Vector(uniqueKeys.tailSet(uniqueKeys.first())));
	} else {
	    return new Vector();
	}
    }    

    public Vector getUniquePortWWNs(String host)
	throws RemoteException
    {
	return getUniqueKey(host, "originatorPortWWN");
    }    

    public Vector getUniqueNodeWWNs(String host)
	throws RemoteException
    {
	return getUniqueKey(host, "originatorNodeWWN");
    }    



      /**
 	    * Scan for Hosts that have discovered itself.
 	    *
 	    * @return String[] - an array of String objects.
 	    */
    public String[] scanForHosts()
 	throws RemoteException
    {
	GTrace.trace(this, 2,
		     NAME+"scanForHosts().. start");

	//OVSAM change: if running on a
	//Open SAM environment, return
	//localhost.
	String[] strLocalhost = new String[1];
	// This one-element array is the fallback result whenever discovery is skipped or cannot start.
	strLocalhost[0] = "localhost";
	String sam = 
	    PanConfigParams.getKeyValue("INSTALLED_IN_OPEN_SAM", "false");
	// With INSTALLED_IN_OPEN_SAM set to true (ignoring case), discovery is skipped and only
	// localhost is returned.
	if (sam.equalsIgnoreCase("true")) {
	    GTrace.trace(this, 2,
		     NAME+"OVSAM environment. Returning localhost");
	    return strLocalhost;
	}

	ServiceManager sm = ServiceManager.getInstance();
	ServiceDescriptor sd = new ServiceDescriptor();
	sd.setStringValue("SERVICE_NAME","HP SAN Manager HostAgent");

	String timeout = 
	PanConfigParams.getKeyValue("HOSTDATAGATHERER_WAIT_TIME","5000");
	// The wait is in milliseconds and defaults to 5000; a non-integer setting makes
	// Integer.parseInt throw NumberFormatException.
	long delay_time = Integer.parseInt(timeout);

	GTrace.trace(this, 2,
		     NAME+"calling addServiceChangeListener()");
	// Registration must come before the sleep, because hosts are collected only through the
	// serviceAdded callbacks that arrive while this listener is registered.
	int discover_key = sm.addServiceChangeListener(sd, this, 60000L); 

	/* if the discover_key is zero, the Host Agent
	 * service could not be found
	 */

	if (discover_key == 0) {

	    GTrace.trace(this, 2,
		     NAME+"No Hosts obtained. Returning localhost");
	    return strLocalhost;
	}


	try {
	    // An interrupt ends the wait early and the scan goes on with whatever hosts have arrived
	    // so far.
	    Thread.sleep(delay_time);
	} catch (InterruptedException ie) {

	}

	GTrace.trace(this, 2,
		     NAME+"calling removeServiceChangeListener()");
	// The listener is removed before the set is read, so no further callbacks change it during the
	// copy.
	sm.removeServiceChangeListener(sd, this);


	String[] ret;
	// The lock keeps the array size and the iteration consistent if a callback arrives at the same
	// moment; getHostName may perform a reverse DNS lookup while the lock is held.
	synchronized(hostSet) {
	    ret = new String[hostSet.size()];
	    int i = 0;
	    Iterator hostList = hostSet.iterator();
	    while(hostList.hasNext()) {
		ret[i] = ((InetAddress)hostList.next()).getHostName();
		i++;
	    }
	    GTrace.trace(this, 2,
		     NAME+"scanForHosts()..end");
	}
	return ret;
    }
    


    public void serviceAdded(ServiceDescriptor sd, Remote sr) {

	try {

	    synchronized (hostSet) {
		String ip = sd.getServerHost();
		// A host string that cannot be resolved throws UnknownHostException, which is logged, and
		// the host is ignored.
		InetAddress inet = InetAddress.getByName(ip);
		GTrace.trace(this, 2,
			     NAME+".serviceAdded() Adding Host: "+inet);
		hostSet.add(inet);
	    }
	    
	} catch (UnknownHostException uhe) {
	    GTrace.trace(this, 536870914,
			 NAME+".serviceAdded() Bad Host in Discovery: "+uhe);
	}
    }

    public void serviceRemoved(ServiceDescriptor sd) {

	try {

	    synchronized (hostSet) {
		String ip = sd.getServerHost();
		InetAddress inet = InetAddress.getByName(ip);
		GTrace.trace(this, 2,
			     NAME+".serviceRemoved() Removing Host: "+inet);
		// Removal matches by InetAddress equality, so it removes the entry that serviceAdded
		// stored for the same resolved address.
		hostSet.remove(inet);
	    }
	    
	} catch (UnknownHostException uhe) {
	    GTrace.trace(this, 536870914,
			 NAME+".serviceRemoved() Bad Host in Discovery: "+uhe);
	}
    }

  
}
