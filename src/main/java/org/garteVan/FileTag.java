/*
 * Renders a JSP simple tag as an upload form fragment: a file input named "file_" plus the name
 * attribute, a hidden input holding a numeric value, and a script that attaches the jQuery
 * uploadify plugin to the file input. The container sets the attributes through the setters before
 * calling doTag. After an upload, the script copies the server's returned value into the hidden
 * input, or sets it to 0.
 */
package org.garteVan;

import java.io.IOException;
import java.text.MessageFormat;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.SimpleTagSupport;

public class FileTag extends SimpleTagSupport {
	
	private String name;
	
	private Long value;
	
	private String action;
	
	private String swf;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getValue() {
		// An unset value reads as 0, so the hidden input never renders "null".
		if (value == null) {
			return 0L;
		}
		return value;
	}

	public void setValue(Long value) {
		this.value = value;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getSwf() {
		return swf;
	}

	public void setSwf(String swf) {
		this.swf = swf;
	}

	public void doTag() throws JspException, IOException {
		JspWriter out = this.getJspContext().getOut();
		
		String name = this.getName();
		Long value = this.getValue();
		String fileName = "file_" + name;
		
		out.println(MessageFormat.format("<input type=\"file\" name=\"{0}\" id=\"{0}\" />", fileName));
		// String.valueOf keeps MessageFormat from applying locale number grouping; 12345 would
		// otherwise print as 12,345.
		out.println(MessageFormat.format("<input type=\"hidden\" name=\"{0}\" id=\"{0}\" value=\"{1}\" />", name, String.valueOf(value)));
		out.println("<script type=\"text/javascript\">");
		out.println("\t$(document).ready(function() {");
		// In MessageFormat patterns a doubled single quote prints one quote and '{' prints a
		// literal brace, so name "x" yields $('#file_x').uploadify({.
		out.println(MessageFormat.format("\t\t$(''#{0}'').uploadify('{'", fileName));
		out.println(MessageFormat.format("\t        swf : ''{0}'',", this.getSwf()));
		out.println(MessageFormat.format("\t        uploader : ''{0}'',", this.getAction()));
		out.println("\t        auto : true,");
		out.println("\t        removeCompleted : false,");
		out.println("\t        fileSizeLimit : '0',");
		out.println("\t        onUploadSuccess : function (file, data, response) {");
		out.println("\t        \tvar res = eval('(' + data + ')');");
		// A missing or falsy result resets the hidden field to 0 instead of keeping an earlier
		// value.
		out.println("\t\t\t\tif (res && res.result) {");
		out.println(MessageFormat.format("\t\t\t\t\t$(''#{0}'').val(res.value);", name));
		out.println("\t\t\t\t} else {");
		out.println(MessageFormat.format("\t\t\t\t\t$(''#{0}'').val(0);", name));
		out.println("\t\t\t\t}");
		out.println("\t        }");
		out.println("\t    });");
		out.println("\t})");
		out.println("</script>");
	}
}
