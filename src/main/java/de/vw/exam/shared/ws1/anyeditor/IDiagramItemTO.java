package de.vw.exam.shared.ws1.anyeditor;

import org.eclipse.emf.ecore.EObject;

/** An item of a diagram: a node or an edge. */
public interface IDiagramItemTO extends EObject {
}
