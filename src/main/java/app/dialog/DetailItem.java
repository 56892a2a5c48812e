/*
 * Labelled dialog entry that carries a description text and a visibility flag.
 */
package app.dialog;

public final class DetailItem extends BaseItem {

  public String description;
  public boolean visible;

}
