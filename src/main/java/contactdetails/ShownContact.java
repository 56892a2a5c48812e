package contactdetails;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The contact that the Amber contact details screen shows: its name, the key of its address book
 * entry (the screen's "contactId") and the keys of its numbers in the app's contacts (their
 * processed numbers), first the number that the screen was opened for.
 */
public final class ShownContact {
    public String name;
    public String contactKey;
    public final Set<String> accountKeys = new LinkedHashSet<>();
}
