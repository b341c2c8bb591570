/*
 * RMI skeleton that turns an incoming call into a call on a HostDataGatherer. dispatch resolves
 * the operation number, either from the method hash or after checking the interface hash. It then
 * reads the single String argument where there is one, calls the matching server method, and
 * writes the result back to the caller.
 */
package com.hp.PanDevice.HostDataGatherer;

import com.hp.PanDevice.DeviceDB.DB_IF;

import java.util.Vector;

public final class HostDataGatherer_Skel
    implements java.rmi.server.Skeleton
{
    /**
     * The array index is the operation number used by the switch in dispatch, so the order of
     * entries must match the cases there.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("com.hp.PanDevice.DeviceDB.DB_IF getDBforHost(java.lang.String)"),
	new java.rmi.server.Operation("java.util.Vector getUniqueNodeWWNs(java.lang.String)"),
	new java.rmi.server.Operation("java.util.Vector getUniquePortWWNs(java.lang.String)"),
	new java.rmi.server.Operation("java.lang.String scanForHosts()[]")
    };
    
    /**
     * Compared only when the caller sends a non-negative operation number; a different value
     * rejects the call with SkeletonMismatchException.
     */
    private static final long interfaceHash = -1116471819038748151L;
    
    public java.rmi.server.Operation[] getOperations() {
	// Returns a copy so callers cannot change the shared static table.
	return operations.clone();
    }
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.lang.Exception
    {
	// A negative opnum means the caller named the method by its hash; each known hash maps to one
	// table index, and any other hash is rejected.
	if (opnum < 0) {
	    if (hash == 163788905576023955L)
		opnum = 0;
	    else if (hash == 2480956079238480754L)
		opnum = 1;
	    else if (hash == 8113262476543864335L)
		opnum = 2;
	    else if (hash == -8520442674154214004L)
		opnum = 3;
	    else
		throw new java.rmi.UnmarshalException("invalid method hash");
	} else {
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}
	
	// The cast requires the exported object to be a HostDataGatherer; any other type throws
	// ClassCastException.
	HostDataGatherer server = (HostDataGatherer) obj;
	switch (opnum) {
	case 0:
	    {
		String $param_String_1;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_String_1 = (String) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    // The input stream is released in every case, including failed reads, and always
		    // before the server method runs.
		    call.releaseInputStream();
		}
		DB_IF $result = server.getDBforHost($param_String_1);
		try {
		    // Passing true marks a normal return; exceptions thrown by the server method leave
		    // dispatch before any result is written.
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	case 1:
	    {
		String $param_String_1;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_String_1 = (String) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		Vector $result = server.getUniqueNodeWWNs($param_String_1);
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	case 2:
	    {
		String $param_String_1;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $param_String_1 = (String) in.readObject();
		} catch (java.io.IOException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
		} finally {
		    call.releaseInputStream();
		}
		Vector $result = server.getUniquePortWWNs($param_String_1);
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	case 3:
	    {
		// scanForHosts takes no arguments, so the input stream is released without being read.
		call.releaseInputStream();
		String[] $result = server.scanForHosts();
		try {
		    java.io.ObjectOutput out = call.getResultStream(true);
		    out.writeObject($result);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling return", e);
		}
		break;
	    }
	    
	default:
	    // Any operation number outside 0 to 3 is rejected.
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
}
