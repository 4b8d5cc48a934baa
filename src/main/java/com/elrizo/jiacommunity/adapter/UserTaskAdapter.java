package com.elrizo.jiacommunity.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.UserTask;

public class UserTaskAdapter extends BaseQuickAdapter<UserTask, BaseViewHolder> {

    public UserTaskAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, UserTask task) {
        TextView tvTaskName = baseViewHolder.getView(R.id.tv_user_task_name);
        TextView tvTaskBrief = baseViewHolder.getView(R.id.tv_user_task_brief);
        TextView tvTaskAction = baseViewHolder.getView(R.id.tv_user_task_action);

        tvTaskName.setText(task.getTaskName());
        tvTaskBrief.setText(task.getTaskBrief());

        // Any isFinished value above zero shows the task's own finished text on a grey background;
        // otherwise the task's not-finished text is shown on blue. The label strings come from the
        // task object, not from resources.
        if (task.getIsFinished() > 0) {
            tvTaskAction.setText(task.getFinish());
            tvTaskAction.setBackgroundResource(R.drawable.shape_solid_grey_middle_radius9);
        } else {
            tvTaskAction.setText(task.getNotFinish());
            tvTaskAction.setBackgroundResource(R.drawable.shape_solid_blue_radius9);
        }
    }
}
