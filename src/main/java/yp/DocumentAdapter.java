/*
 * An array adapter of DocumentItem rows that shows each item's name instead of its toString text.
 */
package yp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import kq.DocumentItem;

/** The file chooser's list: one row a document, with its name. */
public class DocumentAdapter extends ArrayAdapter<DocumentItem> {

    public DocumentAdapter(Context context, List<DocumentItem> items, int rowLayout) {
        super(context, rowLayout, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of the row layout must be a TextView, since the base view is cast to it. The
        // base first fills the row with toString, which the next line replaces with the name.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).name);
        return row;
    }
}
