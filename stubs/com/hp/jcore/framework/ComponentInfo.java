/* Stand-in for the component framework: what it hands a component; nothing is read from it. */
package com.hp.jcore.framework;

public class ComponentInfo {
}
