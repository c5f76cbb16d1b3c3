/*
 * Editor input for one model element kept on the server. Name and image come from the element's
 * IWorkbenchAdapter, and the tooltip puts the label of the element's kind before the name.
 * Equality and hash go by element id alone, so the workbench finds the editor that is already open
 * for the same element.
 */
package de.vw.exam.client.common.editor.input;

import de.vw.exam.client.common.adapter.ExamAdapterManager;
import de.vw.exam.client.common.ui.EnumPresentation;
import de.vw.exam.shared.ws1.base.ModelElementTO;

import java.util.Objects;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.model.IWorkbenchAdapter;

/** The input of an editor of a model element; two inputs of the same element id are equal, so the element opens once. */
public class ExamElementEditorInput implements IEditorInput {

	private final ModelElementTO element;

	public ExamElementEditorInput(ModelElementTO element) {
		this.element = element;
	}

	public ModelElementTO getElement() {
		return element;
	}

	/** @return false: the element lives on the server, so the input is not kept in the recent files */
	@Override
	public boolean exists() {
		return false;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return workbenchAdapter().getImageDescriptor(element);
	}

	@Override
	public String getName() {
		return workbenchAdapter().getLabel(element);
	}

	@Override
	public String getToolTipText() {
		// E.g. an element named X of a kind labelled Class gives "Class X".
		return EnumPresentation.getLabel(element.getType()) + " " + getName();
	}

	private IWorkbenchAdapter workbenchAdapter() {
		return (IWorkbenchAdapter) ExamAdapterManager.getAdapter(element, IWorkbenchAdapter.class);
	}

	@Override
	public IPersistableElement getPersistable() {
		// With no persistable, the workbench does not restore this editor after a restart.
		return null;
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		// Only the element itself is offered: a request for a type the element does not implement
		// yields null, and adapter factories are not consulted.
		return adapter.isInstance(element) ? adapter.cast(element) : null;
	}

	@Override
	public boolean equals(Object o) {
		// Two inputs whose elements both have a null id are equal as well, since Objects.equals
		// treats two nulls as equal.
		return o instanceof ExamElementEditorInput
				&& Objects.equals(element.getId(), ((ExamElementEditorInput) o).element.getId());
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(element.getId());
	}
}
