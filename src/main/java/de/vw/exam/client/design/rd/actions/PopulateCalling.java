/*
 * Defines the "Populate Calling" workbench action with the POP_CLG image; its behaviour is
 * inherited from AbstractPopulateAction.
 */
package de.vw.exam.client.design.rd.actions;

import de.vw.exam.client.utilities.util.image.ImageConstants;

import org.eclipse.ui.IWorkbenchPart;

public class PopulateCalling
    extends AbstractPopulateAction
{

	public PopulateCalling(final IWorkbenchPart part)
	{
		super(part, "Populate Calling", ImageConstants.POP_CLG);
	}

}
