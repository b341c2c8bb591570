package com.hp.PanDevice.DeviceDB;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**  DB_IF
 * is the remote interface of a host's device DB
 **/

public interface DB_IF extends Remote {

    public Vector getUidList() throws RemoteException;

    public int getUidNumLuns(String uid) throws RemoteException;

    public String getUidLunIndexField(String uid, int lun, String field)
	throws RemoteException;

}
