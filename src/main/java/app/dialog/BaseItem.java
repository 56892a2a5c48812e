/*
 * Abstract base for dialog list entries, holding only a public label.
 */
package app.dialog;

abstract public class BaseItem {
  public String label;
}
