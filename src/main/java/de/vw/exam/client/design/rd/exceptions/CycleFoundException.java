package de.vw.exam.client.design.rd.exceptions;

import de.vw.exam.shared.ws1.base.ModelElementTO;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * Exception is thrown if a cycle is detected for a newly created relation
 * 
 */
public class CycleFoundException extends Exception {
    /**
     * The leading space is needed because the relation name is prepended. For example,
     * "Inheritance" gives "Inheritance cycle found between ".
     */
    private static final String MESSAGE = " cycle found between ";
    private final ModelElementTO element1;
    private final ModelElementTO element2;

    /**
     * Constructor
     * 
     * @param relationName
     *            the name of the relation
     * @param element1
     *            the first model element of the cycle
     * @param element2
     *            the last model element of the cycle.
     */
    public CycleFoundException(String relationName, ModelElementTO element1, ModelElementTO element2) {
        super(relationName + MESSAGE);
        this.element1 = element1;
        this.element2 = element2;
    }

    /**
     * @return the first element of the cycle
     */
    public ModelElementTO getElement1() {
        return this.element1;
    }

    /**
     * @return the second element of the cycle
     */
    public ModelElementTO getElement2() {
        return this.element2;
    }

    /**
     * Open a message box for details of this exception.
     * 
     * @param shell
     *            the {@link Shell}
     */
    public void openMessageBox(Shell shell) {
        if (shell == null) {
            // Without a shell, the full message is thrown as a RuntimeException instead of being
            // shown.
            throw new RuntimeException(this.getMessage());
        }

        MessageBox mb = new MessageBox(shell, SWT.OK | SWT.ICON_ERROR);
        mb.setText("Cycle Found");
        mb.setMessage(this.getMessage());
        mb.open();
    }

    /**
     * Open a message box for details of this exception with the {@link Display} of the current thread.
     */
    public void openMessageBox() {
        // Display.getCurrent() is null off the UI thread, so calling this from any other thread
        // throws.
        if (Display.getCurrent() == null) {
            throw new RuntimeException(this.getMessage());
        }

        // getActiveShell() can be null when no shell is active, and the overload then throws.
        this.openMessageBox(Display.getCurrent().getActiveShell());
    }

    @Override
    /**
     * Appends the details of both elements of the cycle to the message
     */
    public String getMessage() {
        String ret = super.getMessage();
        // The details are rebuilt on every call and placed after a line break.
        ret += "\n" + CycleFoundException.getDetailString(this.element1) + " <-> "
                + CycleFoundException.getDetailString(this.element2);
        return ret;
    }

    /**
     * @param entity
     *            the given ModelElementTO
     * @return a string describing the ModelElementTO in a human read able format
     */
    public static String getDetailString(ModelElementTO entity) {
        if (entity == null) {
            // A null element contributes an empty string. A non-null element must have a non-null
            // type and name.
            return "";
        }
        String type = entity.getType().getName();
        String id = entity.getId();
        String name = entity.getName().getDisplayText();
        return "type = " + type + " : id = " + id + " : name = " + name;
    }
}
