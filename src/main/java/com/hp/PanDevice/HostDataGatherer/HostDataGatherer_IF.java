/*
 * Remote interface clients call through RMI to list discovered hosts, get a host's DB component,
 * and get the sorted unique port or node WWNs of a host.
 */
package com.hp.PanDevice.HostDataGatherer;

import com.hp.PanDevice.DeviceDB.DB_IF;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

public interface HostDataGatherer_IF extends Remote {


  // Non interface elements
  public final static String NAME = "HostDataGatherer_IF";

  public Vector getUniquePortWWNs(String host) throws RemoteException;
  public Vector getUniqueNodeWWNs(String host) throws RemoteException;

  public String[] scanForHosts()
    throws RemoteException;

  public DB_IF getDBforHost(String hostname)
    throws RemoteException;

}
