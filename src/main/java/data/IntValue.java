/*
 * A mutable int holder, so a value can be shared and changed through a reference.
 */
package data;

public class IntValue {
	public int value;
}
