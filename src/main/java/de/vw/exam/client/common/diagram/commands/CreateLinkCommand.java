/*
 * Generic base of link creation commands. The source is fixed when the command is made, while the
 * target and the link type are set afterwards, so both can still be null until the link is ended.
 */
package de.vw.exam.client.common.diagram.commands;

import org.eclipse.gef.commands.Command;

/**
 * Creates a link of {@link #linkType} from a source to a target symbol. The source's node policy
 * makes it when the link starts; the target's node policy sets the target when it ends.
 *
 * @param <L> the link type
 * @param <S> the source symbol type
 * @param <T> the target symbol type
 */
public abstract class CreateLinkCommand<L, S, T> extends Command {

	/** The created link, once executed. */
	protected L link;
	/** The kind of link, null for the anchor to a note. */
	protected Object linkType;
	protected S sourceSymbol;
	protected T targetSymbol;

	protected CreateLinkCommand(S source) {
		super("Create Link");
		// The source never changes after construction, since no setter exists for it.
		this.sourceSymbol = source;
	}

	public void setTarget(T target) {
		this.targetSymbol = target;
	}

	public void setLinkType(Object linkType) {
		this.linkType = linkType;
	}
}
