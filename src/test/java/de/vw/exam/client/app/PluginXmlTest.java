/*
 * Checks that every class named in plugin.xml, plus the bundle activator named in the manifest,
 * loads and is assignable to the type expected for it. Each attribute that can hold a class name
 * is looked up by tag and attribute in EXPECTED. An attribute with no entry fails the test, so a
 * new kind of class reference needs a new entry there. Both files are read relative to the working
 * directory.
 */
package de.vw.exam.client.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.commands.IHandler;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleActivator;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/** Every class plugin.xml and the manifest name exists and has the type the workbench casts it to. */
class PluginXmlTest {
	/**
	 * Keys take the form "tag@attribute", for example "view@class", and map to the type the named
	 * class must extend or implement.
	 */
	private static final Map<String, Class<?>> EXPECTED = new HashMap<>();

	static {
		EXPECTED.put("run@class", IApplication.class);
		EXPECTED.put("perspective@class", IPerspectiveFactory.class);
		EXPECTED.put("view@class", IViewPart.class);
		EXPECTED.put("editor@class", IEditorPart.class);
		EXPECTED.put("editor@contributorClass", IEditorActionBarContributor.class);
		EXPECTED.put("wizard@class", INewWizard.class);
		EXPECTED.put("command@defaultHandler", IHandler.class);
		EXPECTED.put("propertySection@class", ISection.class);
		EXPECTED.put("propertySection@filter", IFilter.class);
		EXPECTED.put("input@type", EditPart.class);
		EXPECTED.put("page@class", IWorkbenchPreferencePage.class);
	}

	@Test
	void namedClassesHaveTheirTypes() throws Exception {
		// The "*" wildcard returns every element at any depth, in document order.
		NodeList all = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse("plugin.xml")
				.getElementsByTagName("*");
		int checked = 0;
		for (int i = 0; i < all.getLength(); i++) {
			Element element = (Element) all.item(i);
			NamedNodeMap attributes = element.getAttributes();
			for (int j = 0; j < attributes.getLength(); j++) {
				String attribute = attributes.item(j).getNodeName();
				// String.matches must match the whole attribute name, so "classic" would not
				// count; attributes such as id are skipped.
				if (!attribute.matches("class|contributorClass|defaultHandler|filter|type")) {
					continue;
				}
				String key = element.getTagName() + "@" + attribute;
				assertTrue(EXPECTED.containsKey(key), "unchecked class attribute " + key);
				assertType(EXPECTED.get(key), attributes.item(j).getNodeValue());
				checked++;
			}
		}
		// Exactly 20 class attributes are expected, so adding or removing one in plugin.xml means
		// changing this number too.
		assertEquals(20, checked);
		try (InputStream in = new FileInputStream("META-INF/MANIFEST.MF")) {
			assertType(BundleActivator.class, new Manifest(in).getMainAttributes().getValue("Bundle-Activator"));
		}
	}

	private static void assertType(Class<?> expected, String className) throws ClassNotFoundException {
		// The class is loaded without being initialized, so no static initializer of a plugin
		// class runs; only assignability is checked.
		Class<?> type = Class.forName(className, false, PluginXmlTest.class.getClassLoader());
		assertTrue(expected.isAssignableFrom(type), className + " is no " + expected.getName());
	}
}
