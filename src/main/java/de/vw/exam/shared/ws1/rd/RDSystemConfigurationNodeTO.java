/*
 * A rectangular node for system configurations, with no member options.
 */
package de.vw.exam.shared.ws1.rd;

public interface RDSystemConfigurationNodeTO extends RDRectangularRefNodeTO {
}
