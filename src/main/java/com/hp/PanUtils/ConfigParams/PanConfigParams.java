package com.hp.PanUtils.ConfigParams;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**  PanConfigParams
 * reads the product's settings file: config/PanConfigParams.properties
 * under the working directory, or the file that the system property
 * PAN_CONFIG_FILE names.
 **/

public class PanConfigParams {

    public static String getKeyValue(String key, String defaultValue) {
	Properties props = new Properties();
	String file = System.getProperty("PAN_CONFIG_FILE",
					 "config/PanConfigParams.properties");
	try (FileInputStream in = new FileInputStream(file)) {
	    props.load(in);
	} catch (IOException ioe) {
	    return defaultValue;
	}
	return props.getProperty(key, defaultValue);
    }
}
