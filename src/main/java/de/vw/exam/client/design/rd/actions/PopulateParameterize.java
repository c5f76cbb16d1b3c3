/*
 * Defines the "Populate Parameterize" workbench action with the POP_PMR image; its behaviour is
 * inherited from AbstractPopulateAction.
 */
package de.vw.exam.client.design.rd.actions;

import de.vw.exam.client.utilities.util.image.ImageConstants;

import org.eclipse.ui.IWorkbenchPart;

public class PopulateParameterize
    extends AbstractPopulateAction
{

	public PopulateParameterize(final IWorkbenchPart part)
	{
		super(part, "Populate Parameterize", ImageConstants.POP_PMR);
	}

}
