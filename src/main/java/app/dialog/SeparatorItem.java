/*
 * Labelled dialog entry that adds no fields of its own to the base.
 */
package app.dialog;

public final class SeparatorItem extends BaseItem {

      }
