package de.vw.exam.client.design.rd.figures;

import de.vw.exam.client.common.diagram.figures.EntityFigure;
import de.vw.exam.client.common.diagram.figures.LabelWithSizeBugFixed;
import de.vw.exam.client.common.diagram.figures.PresentationFigure;
import de.vw.exam.client.common.diagram.figures.id.ITypedIdLabel;
import de.vw.exam.client.common.diagram.figures.id.TypedIdLabel;
import de.vw.exam.client.common.ui.id.text.TypedIdUtil;
import de.vw.exam.client.design.rd.util.RdTools;
import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.client.utilities.util.image.ImageHelper;
import de.vw.exam.shared.ws1.rd.RDMemberTO;
import de.vw.exam.shared.ws1.rd.RDRectangularRefNodeTO;
import de.vw.exam.shared.ws1.types.DisplayTextTO;
import de.vw.exam.shared.ws1.types.ExamExpressionTO;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;

/**
 * General figure for members of a class symbol - i.e. a label with suited image.
 */
public class MemberFigure extends Figure implements EntityFigure, PresentationFigure {

	private RDMemberTO member;
	private final RDRectangularRefNodeTO rdClass;

	private final boolean forAttributePart;
	private boolean shouldPaintLine;
	private TypedIdLabel nameLabel;
	private boolean added = false;

	/**
	 * Designated constructor.
	 * 
	 * @param member
	 *            The member to show.
	 * @param rdClass
	 *            The parent class symbol.
	 * @param forAttributePart
	 *            Should the member be shown in the attribute part?
	 */
	public MemberFigure(final RDMemberTO member, final RDRectangularRefNodeTO rdClass, final boolean forAttributePart) {
		this.member = member;
		this.rdClass = rdClass;
		this.forAttributePart = forAttributePart;
		// Only attribute members start with the one-time repaint pending.
		shouldPaintLine = forAttributePart;

		// Horizontal layout, so the label sits in a single row inside the member.
		setLayoutManager(new ToolbarLayout(true));
	}

	/**
	 * tells, if this member is for the attribute or for the operation part.
	 * 
	 * @return <code>true</code> if for attribute part otherwise <code>false</code>.
	 */
	public boolean isForAttributePart() {
		return forAttributePart;
	}

	/**
	 * creates the image label for this member.
	 * 
	 * @return the image label for this member.
	 */
	protected Image getLabelImage() {
		return ImageHelper.getImage(
				forAttributePart
						? ImageConstants.ATTRIBUTE
						: ImageConstants.OPERATION);
	}

	/**
	 * update this members label.
	 */
	protected void updateLabel() {
		// When the class symbol hides this compartment, the label is detached but kept for reuse.
		if (RdTools.shouldShowChildFigures(rdClass, forAttributePart)) {
			createLabel();
		} else {
			removeLabel();
		}
	}

	/**
	 * Hook for {@link PresentationFigure} - get a presentation for the model.
	 * 
	 * @param model
	 *            The model to create a representation.
	 */
	@Override
	public void updatePresentation(final EObject model) {

		if (!(model instanceof RDMemberTO)) {
			return;
		}

		member = (RDMemberTO) model;
		updateLabel();

	}

	@Override
	protected void paintFigure(Graphics graphics) {
		super.paintFigure(graphics);

		// The grandparent must exist whenever this figure paints. It is read before the flag
		// check.
		final IFigure classfigure = getParent().getParent();

		// the class figure is repainted once after the first paint of an attribute member
		if (shouldPaintLine) {
			// The flag is cleared before repainting because the grandparent's repaint paints this
			// figure again. Clearing it afterwards would loop.
			shouldPaintLine = false;
			classfigure.repaint();
		}
	}

	/**
	 * returns the nameLabel of this labelFigure.
	 * 
	 * @return the nameLabel of this labelFigure.
	 */
	@Override
	public ITypedIdLabel getLabel() {
		return nameLabel;
	}

	/**
	 * creates this members label - is only called if it is allowed to show children.
	 */
	protected void createLabel() {
		// The signature replaces the simple expression when signatures are shown. Both must be
		// DisplayTextTO, or the casts below throw ClassCastException.
		ExamExpressionTO simple = member.getSimple();
		if (RdTools.shouldShowSignatures(rdClass)) {
			simple = member.getSignature();
		}
		if (nameLabel == null) {
			// The image is fixed at creation, which holds because forAttributePart never changes.
			nameLabel = new LabelWithSizeBugFixed(getLabelImage());
		}
		nameLabel.setText(((DisplayTextTO) simple).getDisplayText(),
				TypedIdUtil.convertDisplayTextToSegments((DisplayTextTO) simple, 0));
		if (!added) {
			add(nameLabel);
			added = true;
		}

	}

	/**
	 * removes the nameFigure from the labelFigure.
	 */
	protected void removeLabel() {
		if (nameLabel != null && added) {
			remove(nameLabel);
			added = false;
		}
	}

	/**
	 * Gets the Bounds for the CellEditor
	 * 
	 * @return the Bounds for the CellEditor
	 * @see org.eclipse.draw2d.IFigure#getBounds()
	 */
	public Rectangle getCellEditorRectangle() {
		if (nameLabel == null) {
			return null;
		}
		// A copy, so the caller cannot move the label by editing it.
		return nameLabel.getBounds().getCopy();
	}

	@Override
	public String getFigureId() {
		return null;
	}

	@Override
	public void setFigureId(final String newId) {

	}

}
