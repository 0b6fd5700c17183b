/*
 * Checks FileTag's HTML by running each configured tag against a mock page context and searching
 * the mock response body for expected fragments.
 */
package org.garteVan;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

public class FileTagTest {

	/**
	 * Always sets the name to "photo", so the expected ids below derive from it, such as
	 * "file_photo" for the file input.
	 */
	private String render(FileTag tag) throws Exception {
		MockPageContext context = new MockPageContext();
		tag.setJspContext(context);
		tag.setName("photo");
		tag.doTag();
		return ((MockHttpServletResponse) context.getResponse()).getContentAsString();
	}

	@Test
	public void writesFieldsAndScript() throws Exception {
		FileTag tag = new FileTag();
		tag.setValue(1234L);
		tag.setAction("upload.do");
		tag.setSwf("uploadify.swf");
		String html = render(tag);
		assertTrue(html.contains("<input type=\"file\" name=\"file_photo\" id=\"file_photo\" />"));
		assertTrue(html.contains("<input type=\"hidden\" name=\"photo\" id=\"photo\" value=\"1234\" />"));
		assertTrue(html.contains("swf : 'uploadify.swf',"));
		assertTrue(html.contains("uploader : 'upload.do',"));
	}

	@Test
	public void writesZeroWithoutValue() throws Exception {
		// No value is set here, so the hidden field is expected to carry "0".
		assertTrue(render(new FileTag()).contains("value=\"0\""));
	}
}
