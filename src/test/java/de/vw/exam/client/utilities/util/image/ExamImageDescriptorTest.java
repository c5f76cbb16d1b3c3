package de.vw.exam.client.utilities.util.image;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.ImageData;
import org.junit.jupiter.api.Test;

/** Every icon the palette and ImageConstants name is found (outside OSGi: on the class path) and decodes. */
class ExamImageDescriptorTest {

	@Test
	void everyNamedIconLoads() throws Exception {
		List<ExamImageDescriptor> icons = new ArrayList<>();
		for (String n : List.of("note", "anchor")) {
			icons.add(new ExamImageDescriptor("de.vw.exam.client.common.diagram", "icons/dgm/" + n + ".gif"));
		}
		for (String n : List.of("inheritance", "implement", "assignment", "parameterize")) {
			icons.add(new ExamImageDescriptor("de.vw.exam.client.design.rd", "icons/dgm/" + n + ".gif"));
		}
		for (Field f : ImageConstants.class.getFields()) {
			icons.add((ExamImageDescriptor) f.get(null));
		}
		assertEquals(20, icons.size());
		for (ExamImageDescriptor icon : icons) {
			ImageData data = icon.getImageData(100);
			assertNotNull(data, icon.toString());
			assertEquals(0, data.getAlpha(data.width - 1, data.height - 1), icon + " is a transparent placeholder");
		}
	}
}
