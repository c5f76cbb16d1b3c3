package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.shared.ws1.base.ModelElementTO;

/** An edit part whose node stands for a model element. */
public interface IRefElementTOEditPart {

	/** @return the model element the node refers to */
	ModelElementTO getRefElementTO();
}
