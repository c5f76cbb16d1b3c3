/*
 * Base for commands that put a new symbol on a diagram. The creating policy passes the target
 * diagram, the type, the bounds and the source object through init, and subclasses read them
 * through the protected fields and getters and keep the result in symbol.
 */
package de.vw.exam.client.common.diagram.commands;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;

/**
 * Creates a symbol on a diagram. The diagram's layout policy fills it from the create request.
 */
public abstract class CreateCommand extends Command {

	/**
	 * Null until init is called, like the other inputs.
	 */
	private EObject diagram;
	/**
	 * This field is private with a protected getter, while subclasses read the type and bounds
	 * fields directly.
	 */
	private Object modelCreationRequiredObject;
	/** What is created: the request's new object type, e.g. an element kind. */
	protected Object symbolTypeIdentifier;
	/** Where the symbol goes (width and height -1: size from content), or null. */
	protected Rectangle bounds;
	/** The created symbol, once executed. */
	protected EObject symbol;

	protected CreateCommand(String label) {
		super(label);
	}

	/**
	 * @param diagram the diagram the symbol is created on
	 * @param symbolTypeIdentifier what is created
	 * @param bounds where it goes, or null
	 * @param modelCreationRequiredObject what it is created from (a model element, a class), or null
	 */
	public void init(EObject diagram, Object symbolTypeIdentifier, Rectangle bounds,
			Object modelCreationRequiredObject) {
		// init must run before the command executes; calling it again replaces all four values,
		// nulls included.
		this.diagram = diagram;
		this.symbolTypeIdentifier = symbolTypeIdentifier;
		this.bounds = bounds;
		this.modelCreationRequiredObject = modelCreationRequiredObject;
	}

	public EObject getDiagram() {
		return diagram;
	}

	protected Object getModelCreationRequiredObject() {
		return modelCreationRequiredObject;
	}
}
