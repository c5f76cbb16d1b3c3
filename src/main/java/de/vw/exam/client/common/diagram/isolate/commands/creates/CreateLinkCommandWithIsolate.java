/*
 * Creates a diagram link on the first execute; undo detaches it and redo attaches it again, so no
 * second edge is ever made. canExecute rejects a missing end and a link to the same symbol.
 * execute builds the edge only when linkType is null, which leaves typed links to subclasses.
 */
package de.vw.exam.client.common.diagram.isolate.commands.creates;

import de.vw.exam.client.common.diagram.commands.CreateLinkCommand;

/**
 * Creates a link; undo isolates it (detaches it from its ends), redo attaches the same link again.
 * This class creates the anchor (a link without kind); subclasses create the typed links, leaving
 * the link's ends in {@link #sourceSymbol} and {@link #targetSymbol}.
 */
public abstract class CreateLinkCommandWithIsolate<L, S, T> extends CreateLinkCommand<L, S, T> {

	protected CreateLinkCommandWithIsolate(S source) {
		super(source);
	}

	/** Sets the ends of {@link #link}; null ends detach it. */
	protected abstract void setFromAndTO(S from, T to);

	protected abstract L createEdgeTO();

	/** Whether the link would run from a symbol to itself. */
	protected boolean linkToSelf() {
		// This compares references, so two distinct symbols for the same element still count as
		// different ends.
		return sourceSymbol == targetSymbol;
	}

	@Override
	public boolean canExecute() {
		return sourceSymbol != null && targetSymbol != null && !linkToSelf();
	}

	@Override
	public void execute() {
		if (linkType == null) {
			link = createEdgeTO();
			setFromAndTO(sourceSymbol, targetSymbol);
		}
	}

	@Override
	public void undo() {
		setFromAndTO(null, null);
	}

	@Override
	public void redo() {
		setFromAndTO(sourceSymbol, targetSymbol);
	}
}
