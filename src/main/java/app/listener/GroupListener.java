package app.listener;

import app.widget.decoration.sticky.LabelProvider;

/**
 * The group name of each position, which is the label the sticky decoration draws.
 */
public interface GroupListener extends LabelProvider {

    String getGroupName(int position);

    @Override
    default String getLabel(int position) {
        return getGroupName(position);
    }
}
