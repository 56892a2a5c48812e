/*
 * A labelled dialog entry with a fixed number, a count starting at zero and a selection flag.
 */
package app.dialog;

public final class ContactItem extends BaseItem {

    public final String number;
    public int count = 0;
    public boolean selected = false;


  public ContactItem(String label, String number) {
    this.label = label;
    this.number = number;
  }


}
