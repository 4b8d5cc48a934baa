package app.widget.decoration.sticky;

/**
 * Gives a sticky decoration the label of the group each position belongs to; null for no header.
 */
public interface LabelProvider {
    String getLabel(int position);
}
