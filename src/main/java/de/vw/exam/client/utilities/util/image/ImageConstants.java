/*
 * Holds one shared descriptor per relation diagram icon, all under the same plug-in id, so equal
 * descriptors elsewhere map to the same image.
 */
package de.vw.exam.client.utilities.util.image;

/** The icons of the relation diagram plug-in. */
public final class ImageConstants {
	/**
	 * Static fields initialise in text order; the descriptors below read PLUGIN, which works
	 * because it is a compile-time constant, so keep it one or declare it above them.
	 */
	private static final String PLUGIN = "de.vw.exam.client.design.rd";

	/**
	 * Each populate icon lives under icons/populate/, e.g. populate("sub") gives the path
	 * "icons/populate/sub.gif".
	 */
	public static final ExamImageDescriptor POP_ALL = populate("all");
	public static final ExamImageDescriptor POP_SUB = populate("sub");
	public static final ExamImageDescriptor POP_SUP = populate("super");
	public static final ExamImageDescriptor POP_ASS = populate("assignment");
	public static final ExamImageDescriptor POP_DPE = populate("implemented");
	public static final ExamImageDescriptor POP_DPT = populate("implementing");
	public static final ExamImageDescriptor POP_PMR = populate("parameterize");
	public static final ExamImageDescriptor POP_CLD = populate("called_by");
	public static final ExamImageDescriptor POP_CLG = populate("calling");

	public static final ExamImageDescriptor ATTRIBUTE = new ExamImageDescriptor(PLUGIN, "icons/obj16/attribute.gif");
	public static final ExamImageDescriptor OPERATION = new ExamImageDescriptor(PLUGIN, "icons/obj16/operation.gif");
	public static final ExamImageDescriptor CLASS = new ExamImageDescriptor(PLUGIN, "icons/obj16/class.gif");
	public static final ExamImageDescriptor RELATION_DIAGRAM = new ExamImageDescriptor(PLUGIN,
			"icons/obj16/relation_diagram.gif");
	/** The 75x66 banner of the new relation diagram wizard. */
	public static final ExamImageDescriptor WIZBAN_NEW_RELATIONDIAGRAM = new ExamImageDescriptor(PLUGIN,
			"icons/wizban/new_relationdiagram.gif");

	private ImageConstants() {
	}

	/**
	 * Builds the path from the name as given; a missing file only shows when the image data is
	 * read.
	 */
	private static ExamImageDescriptor populate(String name) {
		return new ExamImageDescriptor(PLUGIN, "icons/populate/" + name + ".gif");
	}
}
