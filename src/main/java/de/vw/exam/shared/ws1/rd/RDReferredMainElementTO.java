/*
 * Adds an icon stereotype id and a visible flag, which is a plain boolean with no unset state.
 */
package de.vw.exam.shared.ws1.rd;

/** An element of a context pool; a node's ref. */
public interface RDReferredMainElementTO extends RDReferredElementTO {
	String getIconStereotypeId();

	void setIconStereotypeId(String value);

	boolean isVisible();

	void setVisible(boolean value);
}
