/*
 * Pairs a public name string with a value string as a ListItem.
 */
package script;

import app.model.list.ListItem;

public class NameValue extends ListItem {
	public String name;
	public String value;
	
	public NameValue(String name, String value) {
		this.name = name;
		this.value = value;
	}
	
}
