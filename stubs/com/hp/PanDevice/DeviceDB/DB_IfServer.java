/* Stand-in for a host agent: the component that serves the host's device DB as DB_IF,
 * read from the device file that the system property DB_IF_FILE names, a properties
 * file with keys uid.lun.field, such as dev1.0.originatorPortWWN=... */
package com.hp.PanDevice.DeviceDB;

import com.hp.jcore.framework.ComponentInfo;
import com.hp.jcore.framework.ComponentMgr;
import com.hp.jcore.framework.ServerComponent;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.rmi.Remote;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

public class DB_IfServer extends ServerComponent implements DB_IF {

    private final Properties devices = new Properties();

    public String getName() {
        return "DB_IfServer";
    }

    public void initialize(ComponentInfo info, ComponentMgr mgr) {
        super.initialize(info, mgr);
        try (FileInputStream in = new FileInputStream(System.getProperty("DB_IF_FILE"))) {
            devices.load(in);
            UnicastRemoteObject.exportObject(this, 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Remote getServerInterface() {
        return this;
    }

    public void shutdown() {
        try {
            UnicastRemoteObject.unexportObject(this, true);
        } catch (IOException e) {
            // already gone
        }
    }

    public Vector getUidList() {
        TreeSet uids = new TreeSet();
        for (String key : devices.stringPropertyNames()) {
            uids.add(key.split("\\.", 3)[0]);
        }
        return new Vector(uids);
    }

    public int getUidNumLuns(String uid) {
        int numLuns = 0;
        for (String key : devices.stringPropertyNames()) {
            String[] parts = key.split("\\.", 3);
            if (parts[0].equals(uid)) {
                numLuns = Math.max(numLuns, Integer.parseInt(parts[1]) + 1);
            }
        }
        return numLuns;
    }

    public String getUidLunIndexField(String uid, int lun, String field) {
        return devices.getProperty(uid + "." + lun + "." + field, "unknown field selector value");
    }
}
