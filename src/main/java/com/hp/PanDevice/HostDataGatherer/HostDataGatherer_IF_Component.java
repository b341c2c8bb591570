/*
 * Wraps a HostDataGatherer as a framework server component. initialize creates and exports the
 * remote object, getServerInterface hands it out, and shutdown drops the reference.
 */
package com.hp.PanDevice.HostDataGatherer;

import com.hp.PanUtils.GTrace;
import com.hp.jcore.framework.ComponentInfo;
import com.hp.jcore.framework.ComponentMgr;
import com.hp.jcore.framework.ServerComponent;

import java.rmi.Remote;
import java.rmi.RemoteException;

public class HostDataGatherer_IF_Component
     
  extends ServerComponent
{

  // Non interface elements
  public final static String NAME = "HostDataGatherer_IF_Component";

  private HostDataGatherer m_remoteSvr = null;

  /****************************************************************************
   * Constructor.
   */

  public HostDataGatherer_IF_Component()
  {
    super();
  }


  public String getName()
  {
    // Matches HostDataGatherer_IF.NAME, the name the factory uses to look the component up.
    return "HostDataGatherer_IF";
  }


  public Remote getServerInterface()
  {
// Returns null before initialize runs, after shutdown, or if construction failed.
if ( m_remoteSvr == null ) {
	  GTrace.trace(this, 2, NAME + ".getServerInterface() - m_remoteSvr = null.");
} else {
	  GTrace.trace(this, 2, NAME + ".getServerInterface() - m_remoteSvr != null.");
}
    return m_remoteSvr;
  }


  public void initialize(ComponentInfo info, ComponentMgr mgr)
  {
    super.initialize(info, mgr);

    try {
GTrace.trace(this, 2, NAME + ".initialize() trying.");
      // Constructing a UnicastRemoteObject exports it; a RemoteException here leaves the field
      // null.
      m_remoteSvr = new HostDataGatherer();
    } catch ( RemoteException e ) {
GTrace.trace(this, 2, NAME + ".initialize() catching.");
      m_remoteSvr = null;
    }
  }

  public void shutdown()
  {
    // Set the server object reference to null which will allow 
    // garbage collection to occur.
    m_remoteSvr = null;
  }
}
